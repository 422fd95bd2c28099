/*
 * Drives the payment plugin's background task against the local AppServer and checks three things:
 * the result handed to its callback, the progress dialog text, and how many requests were sent.
 * Each case runs synchronously: the executor override runs background work inline, and idling the
 * main looper delivers the completion step. Further cases cover the permission check, the
 * request's form encoding and digest, and native loading when the assets hold no library.
 */
package com.bramelio.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Looper;

import com.bramelio.plugin.b.b.a.a;
import com.bramelio.plugin.b.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
    /**
     * setup brings the activity to resumed so a ProgressDialog can be shown on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private ProgressDialog dialog;

    @Before
    public void setUp() throws Exception {
        // AppServer keeps its state between tests, so the recorded requests and the paid flag are
        // reset and payUrl is pointed at /plugin each time.
        AppServer.start();
        AppServer.requests.clear();
        AppServer.pluginPaid = false;
        com.bramelio.plugin.b.b.a_2.payUrl = AppServer.url("/plugin");
        // Runs AsyncTask background work on the calling thread, so execute has finished before the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * In these cases mode 1 places an order and mode 2 queries its result; args are passed to the
     * task as its string parameters.
     */
    private a pay(int mode, String... args) {
        List<a> results = new ArrayList<>();
        dialog = new ProgressDialog(activity);
        new b_2(results::add, mode, dialog).execute((Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must be dismissed by the time a result arrives, whatever the outcome.
        assertFalse(dialog.isShowing());
        return results.get(0);
    }

    @Test
    public void orderIsSignedPostedAndItsAnswerReachesTheCallback() {
        a result = pay(1, "1001", "A1", "600", "金币");
        // The four result fields are joined with spaces; the answer text echoes the goods name,
        // price and pay code sent with the order.
        assertEquals("0 0 已下单: 金币 600 A1", result.x + " " + result.y + " " + result.z + " " + result.A);
        assertEquals("正在下单...", shadowOf(dialog).getMessage());
        assertEquals(1, AppServer.requests.size());
    }

    @Test
    public void resultQueryAnswersPaidAtOnceOrGivesUpAfterThreeTries() {
        AppServer.pluginPaid = true;
        a result = pay(2, "1001", "A1");
        // A paid answer ends the query after a single request.
        assertEquals("1 已支付 1", result.y + " " + result.z + " " + AppServer.requests.size());
        AppServer.pluginPaid = false;
        result = pay(2, "1001", "A1");
        // When unpaid, the query sends four requests in all, and the dialog's last text carries
        // the retry count 3.
        assertEquals("0 0 未支付 4", result.x + " " + result.y + " " + result.z + " " + AppServer.requests.size());
        assertEquals("正在查询支付结果(3)...", shadowOf(dialog).getMessage());
    }

    @Test
    public void networkFailureAndMissingFieldsEndWithoutAnAnswer() {
        com.bramelio.plugin.b.b.a_2.payUrl = AppServer.url("/missing");
        // The 404 from /missing makes the task report -1.
        assertEquals(-1, pay(1, "1001", "A1", "600", "金币").x);
        AppServer.requests.clear();
        // With the fourth argument left out, the order is rejected with -2 before any request is
        // sent.
        a result = pay(1, "1001", "A1", "600");
        assertEquals("-2 订单参数不全", result.x + " " + result.z);
        assertEquals(List.of(), AppServer.requests);
    }

    @Test
    public void permissionCheckNeedsEveryPermission() {
        String[] all = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.CHANGE_NETWORK_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_WIFI_STATE"};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all);
        // Every permission in the list must be granted; denying any one makes the check fail.
        assertTrue(com.bramelio.plugin.b.a_2.a(activity));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_PHONE_STATE");
        assertFalse(com.bramelio.plugin.b.a_2.a(activity));
        // b() is false at the test's default SDK level and true once SDK_INT is set to 13.
        assertFalse(com.bramelio.plugin.b.a_2.b());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 13);
        assertTrue(com.bramelio.plugin.b.a_2.b());
    }

    @Test
    public void requestTextAndItsDigest() {
        a request = new a();
        request.D = new HashMap<>(Map.of("price", "600", "goods", "金 币"));
        // The expected text puts goods before price and form-encodes values as UTF-8, each space
        // becoming +.
        assertEquals("goods=%E9%87%91+%E5%B8%81&price=600", request.toString());
        // The expected value is the lowercase hex MD5 of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", com.bramelio.plugin.b.a.a.a("abc"));
    }

    @Test
    public void nativeLibraryIsNotInTheAssetsSoNothingLoads() {
        // The assets hold no libplugin_phone.so for the device's ABI, so loading only logs that it
        // skips.
        com.bramelio.plugin.c.a.a.e().b(activity).f();
        assertEquals("assets 中没有 " + Build.CPU_ABI + " 的 libplugin_phone.so，不加载", ShadowLog.getLogsForTag("plugin").get(0).msg);
    }
}
