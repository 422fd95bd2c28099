/*
 * Checks crash reporting end to end against the local AppServer. An uncaught exception in the
 * running game kills the process, shows a notice toast and posts the app's log. CrashService later
 * uploads the saved crash file with device info and the stack trace, deleting it once sent. A
 * second case checks that the upload task deletes only the files the server accepted. tearDown
 * restores the JVM's default handler and clears the static game screen instance so later tests do
 * not see them.
 */
package com.minonix.havoc.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured before any test installs CrashHandler, so it can be put back.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
        CrashService.crashUrl = AppServer.url("/crash");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        HavocAppActivity.actInstance = null;
    }

    @Test
    public void crashInTheRunningAppIsSavedAndDeliveredWithItsLog() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        AppStartTest.startGame(); // installs the handler
        Thread game = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        game.start();
        // join returns only after the handler has run on the crashing thread.
        game.join();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The game screen gathers the app's log (through logcat) and posts it.
        await(() -> "很抱歉，程序出现异常，即将退出。".equals(ShadowToast.getTextOfLatestToast()) && AppServer.requests.size() == 1);
        assertTrue(URLDecoder.decode(AppServer.requests.get(0), "UTF-8").contains("E/CrashHandler: CrashHandler\n"));
        // No dialog is left showing after the crash.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Robolectric.buildService(CrashService.class).create().startCommand(0, 1); // the CrashService the start asks for
        // Done means the crash file in filesDir is gone and a second request has arrived.
        await(() -> app.getFilesDir().list().length == 0 && AppServer.requests.size() == 2);
        String sent = URLDecoder.decode(AppServer.requests.get(1), "UTF-8");
        assertTrue(sent, sent.contains("imei=860000000000001") && sent.contains("versionName=1.0\n") && sent.contains("MODEL=robolectric\n"));
        // The trace names this test class because the throwing lambda is defined here.
        assertTrue(sent, sent.contains("java.lang.IllegalStateException: boom\n\tat " + getClass().getName()));
    }

    @Test
    public void serviceKeepsWhatTheServerRefused() throws Exception {
        // There are two crash files, one holding a trace and one empty; both are posted, but only
        // the first is deleted, so the refused one stays.
        Files.write(new File(app.getFilesDir(), "crash-1.log").toPath(), "trace".getBytes());
        File refused = new File(app.getFilesDir(), "crash-2.log");
        refused.createNewFile();
        new CrashUploadTask(Robolectric.buildService(CrashService.class).get()).run();
        assertEquals(2, AppServer.requests.size());
        assertFalse(new File(app.getFilesDir(), "crash-1.log").exists());
        assertTrue(refused.exists());
        // Posting an empty parameter map to the crash URL returns false.
        assertFalse(CrashHandler.submintDataByHttpClientDoPost(new HashMap<>(), CrashService.crashUrl));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart (about five seconds), idling the main looper each
        // time so posted work runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
