/*
 * Runs DownLoadRunnable on its own thread against Robolectric's DownloadManager. Each test first
 * waits for the one enqueued request. The test then moves that request through DownloadManager
 * statuses by hand and watches what the runnable reports to a main-looper handler, expecting the
 * thread to end once a final status is reached.
 */
package com.galnebex.unionsdk.platform.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galnebex.unionsdk.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownLoadRunnableTest {
    /**
     * Never actually fetched, because the DownloadManager is Robolectric's and opens no
     * connection.
     */
    private static final String URL = "http://127.0.0.1/game.apk";
    private final List<String> statuses = new ArrayList<>();
    private Activity activity;
    private Thread runner;

    @Before
    public void startDownload() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The runnable reports in a loop, so a status is only recorded when it differs from the
        // last one. For example, PENDING reported three times is kept as a single "1".
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                String status = String.valueOf(msg.what);
                if (statuses.isEmpty() || !statuses.get(statuses.size() - 1).equals(status)) {
                    statuses.add(status);
                }
            }
        };
        // The runnable blocks while it polls the download, so it runs on its own thread while the
        // test drives the main looper.
        runner = new Thread(new DownLoadRunnable(activity, URL, handler));
        runner.start();
    }

    private ShadowDownloadManager.ShadowRequest request() {
        ShadowDownloadManager manager = shadowOf(activity.getSystemService(DownloadManager.class));
        // The runnable enqueues from its own thread, so the test waits until exactly one request
        // exists.
        TestSupport.until(() -> manager.getRequestCount() == 1);
        return shadowOf(manager.getRequest(0));
    }

    /**
     * Sets a final status, requires the thread to end within 5 seconds, then waits until that
     * status has reached the handler.
     */
    private void finish(ShadowDownloadManager.ShadowRequest request, int status) throws InterruptedException {
        request.setStatus(status);
        runner.join(5000);
        assertFalse(runner.isAlive());
        TestSupport.until(() -> statuses.contains(String.valueOf(status)));
    }

    @Test
    public void enqueuesIntoDownloadsAndReportsUntilSuccessful() throws Exception {
        ShadowDownloadManager.ShadowRequest request = request();
        assertEquals(URL, request.getUri().toString());
        // The file goes into the public Download directory under the exact name the test expects.
        assertTrue(request.getDestination().getPath(),
                request.getDestination().getPath().endsWith("/Download/216b170ec9ec192a3d93cfaffb760d9a.apk"));
        request.setStatus(DownloadManager.STATUS_PENDING);
        TestSupport.until(() -> !statuses.isEmpty());
        // Robolectric's cursor gives the sizes only through getLong, so the percentage reads 0 here.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        TestSupport.until(() -> statuses.size() == 2);
        finish(request, DownloadManager.STATUS_SUCCESSFUL);
        // 1, 2 and 8 are DownloadManager's PENDING, RUNNING and SUCCESSFUL codes, passed through
        // as msg.what.
        assertEquals(Arrays.asList("1", "2", "8"), statuses);
    }

    @Test
    public void failedDownloadStopsTheLoop() throws Exception {
        // A failed download also ends the polling loop, and the FAILED code reaches the handler.
        finish(request(), DownloadManager.STATUS_FAILED);
    }
}
