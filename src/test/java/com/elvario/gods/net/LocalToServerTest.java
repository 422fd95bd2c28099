/*
 * Checks that LocalToServer posts a purchase's fee report to feeUrl and logs the outcome under its
 * tag, with the local AppServer acting as the fee server. report points feeUrl at a path, then
 * runs a report with fee type 3 and the item strings. It idles the main looper so the task's
 * result is delivered, and returns the logged messages.
 */
package com.elvario.gods.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LocalToServerTest {
    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
        // Background work runs inline, so idling the looper is enough for the log line to appear.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static List<String> report(String path) {
        LocalToServer.feeUrl = AppServer.url(path);
        new LocalToServer().LocalToServer(3, RuntimeEnvironment.getApplication(), new String[] {"40钻", "2"});
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("LocalToServer").stream().map(log -> log.msg).toList();
    }

    @Test
    public void purchaseReportsTheFeeToTheFeeServer() {
        assertEquals(List.of("计费上报成功: {\"result\":\"1\",\"feetype\":\"3\"}"), report("/fee"));
        String request = AppServer.requests.get(0);
        // stginfo is the two item strings joined with a comma and form-encoded; only the presence
        // of mac is checked, not its value.
        assertTrue(request, request.startsWith("POST /fee ") && request.contains("feetype=3&")
                && request.contains("stginfo=40%E9%92%BB%2C2") && request.contains("ver=1.0&") && request.contains("mac="));
    }

    @Test
    public void failedFeeReportIsLoggedAsFailed() {
        // The 404 from /missing yields HTTP_ERROR in the failure message.
        assertEquals(List.of("计费上报失败: HTTP_ERROR"), report("/missing"));
    }
}
