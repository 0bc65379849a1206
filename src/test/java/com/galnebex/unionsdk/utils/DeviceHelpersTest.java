package com.galnebex.unionsdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {
    private static final String[] CAMERA_AND_MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private AskingActivity activity;

    /** Records the permissions it was asked to explain. */
    public static class AskingActivity extends Activity {
        final List<String> rationale = new ArrayList<>();

        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            rationale.add(permission);
            return false;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
    }

    @Test
    public void asksOnlyForMissingPermissionsAndHandlesOnlyTheLatestCode() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SimplePermissionUtils.requestPermission(activity, CAMERA_AND_MIC);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, first.requestedPermissions);
        SimplePermissionUtils.requestPermission(activity, CAMERA_AND_MIC);
        int latest = shadowOf(activity).getLastRequestedPermission().requestCode;
        assertEquals(first.requestCode + 1, latest);

        int[] deniedMic = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        SimplePermissionUtils.onRequestPermissionsResult(activity, first.requestCode, CAMERA_AND_MIC, deniedMic);
        assertTrue(activity.rationale.isEmpty());
        SimplePermissionUtils.onRequestPermissionsResult(activity, latest, CAMERA_AND_MIC, deniedMic);
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), activity.rationale);
    }

    @Test
    public void asksNothingWhenAllAreGranted() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA_AND_MIC);
        SimplePermissionUtils.requestPermission(activity, CAMERA_AND_MIC);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void cutoutModeMakesBarsTranslucentAndHidesNavigation() {
        DeviceUtils.set_CUTOUT_MODE(activity);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0);
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }
}
