/*
 * Checks LoaclPushService's local reminders at 12:00 and 20:00 local time. The next alarm goes to
 * the next of these slots, and a start carrying the alarm's intent posts the notification and
 * schedules the slot after. clockAt shifts the default time zone, not the clock, so local time
 * reads as the wanted hour; restoreZone puts the zone back after each test. local and today format
 * times in that same zone for comparison.
 */
package com.elvario.gods.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LoaclPushServiceTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86400000L;
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes the local time now hour:minute by the device's time zone. */
    private static void clockAt(int hour, int minute) {
        // Picks the offset that makes now read as hour:minute, folded to within half a day either
        // way; at 09:00 UTC, clockAt(11, 59) gives +2 h 59 min, and a needed +13 h becomes -11 h.
        long offset = Math.floorMod(hour * 3600000L + minute * 60000L - System.currentTimeMillis() + DAY / 2, DAY) - DAY / 2;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "local"));
    }

    private static String local(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    private static String today(long plusDays, String time) {
        // Takes the first 11 characters of the date plusDays days from now, yyyy-MM-dd and a
        // space, then appends the given time.
        return local(System.currentTimeMillis() + plusDays * DAY).substring(0, 11) + time;
    }

    @Test
    public void alarmAtASlotShowsTheLocalNotificationAndSchedulesTheNextSlot() {
        clockAt(11, 59);
        // A start without the alarm's intent posts nothing but still schedules the alarm.
        ServiceController<LoaclPushService> controller = Robolectric.buildService(LoaclPushService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty()); // a start that is not the alarm's
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(today(0, "12:00"), local(alarm.triggerAtTime));
        // Moving the clock to 12:00 before delivering the alarm's intent makes the next slot 20:00
        // today.
        clockAt(12, 0);
        controller.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("上古神器降临世界，免费领取过时不候", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("上古神器降临世界，免费领取过时不候", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(today(0, "20:00"), local(alarms.getNextScheduledAlarm().triggerAtTime));
    }

    @Test
    public void nextSlotIsNoonBeforeItEveningBetweenAndTomorrowNoonAfterEvening() {
        // At 9:00 the next slot is noon today, at 15:00 it is 20:00 today, and at 21:00 it is noon
        // tomorrow.
        clockAt(9, 0);
        assertEquals(today(0, "12:00"), local(LoaclPushService.getNextAlarmTime()));
        clockAt(15, 0);
        assertEquals(today(0, "20:00"), local(LoaclPushService.getNextAlarmTime()));
        clockAt(21, 0);
        assertEquals(today(1, "12:00"), local(LoaclPushService.getNextAlarmTime()));
    }
}
