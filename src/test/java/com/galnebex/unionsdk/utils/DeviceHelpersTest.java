/*
 * Tests SimplePermissionUtils and DeviceUtils.set_CUTOUT_MODE under Robolectric. Grants are set on
 * the shadow application, and what the code asked Android for is read back from the activity's
 * shadow. Results records the listener's callbacks, and AskingActivity records which permissions
 * the code asked to explain. The permission tests check two things: only missing permissions are
 * requested, and only a result carrying the most recent request code reaches a listener.
 */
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {
    /**
     * The order matters: the grant-result arrays below match these two entries by position.
     */
    private static final String[] CAMERA_AND_MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private AskingActivity activity;

    /** Records the permissions that a listener was told of. */
    static class Results implements PermissionListener {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();

        @Override
        public void permissionGranted(String[] permissions) {
            granted.addAll(Arrays.asList(permissions));
        }

        @Override
        public void permissionDenied(String[] permissions) {
            denied.addAll(Arrays.asList(permissions));
        }
    }

    /** Records the permissions it was asked to explain. */
    public static class AskingActivity extends Activity {
        final List<String> rationale = new ArrayList<>();

        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            rationale.add(permission);
            // Returning false means no explanation is ever due, so the list only shows which
            // permissions were asked about.
            return false;
        }
    }

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window for the
        // cutout test.
        activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
    }

    @Test
    public void asksOnlyForMissingPermissionsAndHandlesOnlyTheLatestCode() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Results old = new Results();
        SimplePermissionUtils.requestPermission(activity, CAMERA_AND_MIC, old);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // Camera is already granted, so the request holds only the microphone.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, first.requestedPermissions);
        Results results = new Results();
        SimplePermissionUtils.requestPermission(activity, CAMERA_AND_MIC, results);
        int latest = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Each request takes a code one above the last, so the first listener's code is now stale.
        assertEquals(first.requestCode + 1, latest);

        int[] deniedMic = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // A result under the stale code must reach no listener and trigger no rationale query,
        // even though it is well formed.
        SimplePermissionUtils.onRequestPermissionsResult(activity, first.requestCode, CAMERA_AND_MIC, deniedMic);
        assertTrue(activity.rationale.isEmpty());
        assertTrue(old.granted.isEmpty() && old.denied.isEmpty() && results.granted.isEmpty());
        SimplePermissionUtils.onRequestPermissionsResult(activity, latest, CAMERA_AND_MIC, deniedMic);
        // Only the denied permission is asked about, and the camera, granted at index 0, is not.
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), activity.rationale);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), results.granted);
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), results.denied);
    }

    @Test
    public void asksNothingWhenAllAreGrantedAndReportsThemGranted() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA_AND_MIC);
        Results results = new Results();
        SimplePermissionUtils.requestPermission(activity, CAMERA_AND_MIC, results);
        // With nothing missing, no request goes to Android and the listener hears of the grant at
        // once, in the given order.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList(CAMERA_AND_MIC), results.granted);
    }

    @Test
    public void cutoutModeDrawsIntoCutoutMakesBarsTranslucentAndHidesNavigation() {
        DeviceUtils.set_CUTOUT_MODE(activity);
        // layoutInDisplayCutoutMode exists from API 28, so this needs Robolectric at that level or
        // above.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0);
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }
}
