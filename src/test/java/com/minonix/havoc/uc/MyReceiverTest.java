/*
 * Sends JPush-style broadcasts and checks the receiver's handling. A received message is only
 * logged, while an opened notification starts HavocAppActivity with the alert passed along. That
 * activity, started straight from the notification, must still tell the engine the SDK is ready.
 */
package com.minonix.havoc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The category is the app's package, so the receiver's filter matches. Broadcasts are queued
     * on the main looper, which is why it is idled to deliver each one.
     */
    private void jpush(String action) {
        app.sendBroadcast(new Intent(action).addCategory("com.minonix.havoc.uc").putExtra("cn.jpush.android.ALERT", "活动开始"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageIsLoggedAndAnOpenedNotificationOpensTheGame() {
        jpush("cn.jpush.android.intent.MESSAGE_RECEIVED");
        // A plain message must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        jpush("cn.jpush.android.intent.NOTIFICATION_OPENED");
        Intent game = shadowOf(app).getNextStartedActivity();
        assertEquals(HavocAppActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("活动开始", game.getStringExtra("cn.jpush.android.ALERT"));
        // The log lists each extra as "key:<name>, value:<text>" after the action.
        assertEquals("onReceive - cn.jpush.android.intent.MESSAGE_RECEIVED, extras: \nkey:cn.jpush.android.ALERT, value:活动开始",
                ShadowLog.getLogsForTag("JPush").get(0).msg);
        Robolectric.buildActivity(HavocAppActivity.class, game).setup(); // no splash ran in this process
        assertTrue(AppStartTest.engineCalls().contains("setSdkInitOK 1"));
    }
}
