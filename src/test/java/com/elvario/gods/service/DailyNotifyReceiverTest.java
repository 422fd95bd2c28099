/*
 * Checks the push sync done by DailyNotifyReceiver. It posts the stored key, the data time and
 * device fields to NetService.pushUrl. From the answer it shows either a notification or a toast,
 * and stores the new key, data, interval and close flag in the default shared preferences. Other
 * cases check that nothing is sent when the close flag is set or the interval has not passed, and
 * that failures leave the preferences untouched. deliver sends a broadcast and idles the main
 * looper, which with the inline executor runs the receiver and its network task to completion.
 */
package com.elvario.gods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.elvario.gods.net.NetService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DailyNotifyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The receiver's state lives in these JungleRunnerSysnc* keys of the default preferences, so
     * the tests set and read them directly.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
        NetService.pushUrl = AppServer.url("/push");
        // Network tasks run inline, so each broadcast finishes its request within deliver.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sync() {
        deliver(new Intent(app, DailyNotifyReceiver.class));
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void serviceAlarmSyncsWithThePushServerAndShowsItsNotification() {
        // Creating the service schedules an alarm whose saved intent is the sync broadcast;
        // delivering that intent is what starts the sync here.
        Robolectric.buildService(JungleRunnerService.class).create();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        deliver(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        String request = AppServer.requests.get(0);
        // With nothing stored yet, key and data are both sent as 0.
        assertTrue(request, request.startsWith("POST /push ") && request.contains("key=0&") && request.contains("data=0&")
                && request.contains("ua=" + Build.MODEL + "&") && request.contains("ver=1.0&"));
        Notification notification = notifications().get(0);
        assertEquals("推送1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Build.MODEL + " " + Build.VERSION.RELEASE + " 1.0", notification.extras.getString(Notification.EXTRA_TEXT));
        // The key from the answer is stored for the next sync.
        assertEquals("1", prefs.getString("JungleRunnerSysncKey", null));
        // The data time stored afterwards is the same value that went out as time in this request.
        assertTrue(request.contains("time=" + prefs.getString("JungleRunnerSysncData", null)));
        assertEquals("3600", prefs.getString("JungleRunnerSysncTime", null));
        // The close flag stays 0 when the answer does not set it.
        assertEquals("0", prefs.getString("JungleRunnerSysncClose", "0"));
    }

    @Test
    public void answerWithoutNotificationToastsItsMessageAndStoresTheCloseFlag() {
        // Starting from key 1 brings a different answer, one with no notification that sets the
        // close flag.
        prefs.edit().putString("JungleRunnerSysncKey", "1").commit();
        sync();
        assertEquals("同步2", ShadowToast.getTextOfLatestToast());
        assertTrue(notifications().isEmpty());
        assertEquals("2", prefs.getString("JungleRunnerSysncKey", null));
        assertEquals("1", prefs.getString("JungleRunnerSysncClose", null));
    }

    @Test
    public void closedOrNotYetDueSyncAsksNothing() {
        // With the close flag at 1 the sync sends nothing.
        prefs.edit().putString("JungleRunnerSysncClose", "1").commit();
        sync();
        prefs.edit().putString("JungleRunnerSysncClose", "0")
                .putString("JungleRunnerSysncLastTime", String.valueOf(System.currentTimeMillis() - 14399000)).commit();
        sync();
        assertTrue(AppServer.requests.isEmpty());
        prefs.edit().putString("JungleRunnerSysncTime", "14398").commit();
        sync();
        assertEquals(1, AppServer.requests.size());
    }

    @Test
    public void failedSyncGivesItsCodeAndStoresNothing() {
        NetService.pushUrl = AppServer.url("/missing"); // the server answers 404
        sync();
        NetService.pushUrl = AppServer.url("/page"); // not JSON
        sync();
        // With no active network the receiver reports NO_CONNECTION without sending anything.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sync();
        assertEquals(List.of("同步失败: HTTP_ERROR", "同步失败: PARSE_ERROR", "同步失败: NO_CONNECTION"),
                ShadowLog.getLogsForTag("DailyNotifyReceiver").stream().map(log -> log.msg).toList());
        assertEquals(1, AppServer.requests.size()); // the page's
        // Failed syncs leave key and last time at their defaults.
        assertEquals("0", prefs.getString("JungleRunnerSysncKey", "0"));
        assertEquals("0", prefs.getString("JungleRunnerSysncLastTime", "0"));
        assertTrue(notifications().isEmpty());
    }
}
