/*
 * Checks the path from launch to the game screen. The splash reads the channel and version config,
 * starts HavocAppActivity after two seconds and finishes. The game screen then hands that config
 * to the engine, whose calls show up as log lines under the cocos2dcpp tag that engineCalls
 * collects. Other cases check the pay core init toast, the services and local push alarm set up at
 * start, and how the carrier maps to a number.
 */
package com.minonix.havoc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import com.elvario.gods.service.JungleRunnerService;
import com.elvario.gods.service.LoaclDailyNotifyReceiver;
import com.elvario.gods.service.LoaclPushService;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** What the engine stand-in was told, one call a line. */
    static List<String> engineCalls() {
        // Each engine call is one log message: the call's name, then its argument.
        return ShadowLog.getLogsForTag("cocos2dcpp").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Opens the game screen as the splash does. */
    static HavocAppActivity startGame() {
        return Robolectric.buildActivity(HavocAppActivity.class).setup().get();
    }

    @After
    public void resetPayCore() {
        // initFails is a static switch, so it is reset after each test.
        SDKCore.initFails = false;
    }

    @Test
    public void launcherReachesTheGameScreenWithTheConfigHandedToTheGame() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator is set before the splash starts so the game screen reports operator 1 and a
        // SIM present.
        shadowOf(tm).setSimOperator("46000");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActSplashScreen splash = Robolectric.buildActivity(ActSplashScreen.class, launch).setup().get();
        assertEquals("2", ActSplashScreen.chnid);
        assertEquals("1", HavocAppActivity.version);
        // The splash waits two seconds of main-looper time before starting the game screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HavocAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game screen is opened with the intent the splash started, so any extras it carries
        // arrive too.
        Robolectric.buildActivity(HavocAppActivity.class, next).setup();
        // containsAll checks presence only, not order, and allows further calls.
        assertTrue(engineCalls().containsAll(List.of("setNowChannel 2", "setArena 1", "setFirmName minonix",
                "setSign true", "setStartLayer true", "setXiaoMi false", "setPushType 1", "setSdkInitOK 1",
                "setWxkey wx0000000000000000", "setOperatorId 1", "setIsHasSIM 1")));
    }

    @Test
    public void payCoreInitToastTellsSuccessAndFailure() {
        startGame();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        SDKCore.initFails = true;
        // With initFails set, a second game screen shows the failure toast.
        startGame();
        assertEquals("初始化失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servicesAndTheLocalPushAlarmAreThereAfterStart() {
        startGame();
        // Services come out in start order: JungleRunnerService, LoaclPushService, then
        // CrashService.
        assertEquals(JungleRunnerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(LoaclPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(CrashService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm time must equal what getNextAlarmTime gives at the same moment, and its intent
        // must target LoaclDailyNotifyReceiver.
        assertEquals(LoaclPushService.getNextAlarmTime(), alarm.getTriggerAtMs());
        assertEquals(LoaclDailyNotifyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void mobileTypeTellsTheCarrierOrNoSim() {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With no SIM the result is 0 whatever the operator.
        assertEquals(0, MyApplication.getMobileType(app));
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        String[] operators = {"46000", "46001", "46003", "31026"};
        for (int i = 0; i < operators.length; i++) {
            shadowOf(tm).setSimOperator(operators[i]);
            // The no-SIM case goes through MyApplication and the operator cases through
            // HavocAppActivity; each operator in the list maps to its position plus one.
            assertEquals(i + 1, HavocAppActivity.getMobileType(app));
        }
    }
}
