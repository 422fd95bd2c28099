/*
 * Tests the crash SDK's log files. setUp gives it a context, a CustomInfo with prefix "game",
 * folder "crashlogs" and a limit of two files, a VersionInfo, and a client whose onAddCrashStats
 * records each crash type. The tests check an uncaught Java crash written as a log with a header,
 * header fields that reach only later logs, the removal of the oldest log past the limit, and
 * CrashLogFilesUploader posting logs oldest first. Each file name carries the prefix, a timestamp
 * and the given name, and logs() sorts by name, so most tests sleep 2 ms between logs to keep
 * names distinct and ordered.
 */
package com.uc.crashsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.uc.crashsdk.export.CustomInfo;
import com.uc.crashsdk.export.ICrashClient;
import com.uc.crashsdk.export.VersionInfo;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CrashSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final List<Integer> crashTypes = new ArrayList<>();

    @Before
    public void setUp() {
        // The caller's setup: context, its CustomInfo and VersionInfo, its client.
        CustomInfo customInfo = new CustomInfo();
        customInfo.mCrashLogPrefix = "game";
        customInfo.mJavaCrashLogFileName = "java.log";
        customInfo.mCrashLogsFolderName = "crashlogs";
        customInfo.mMaxCrashLogFilesCount = 2;
        customInfo.mUploadUcebuCrashLog = true;
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.mVersion = "2.1";
        versionInfo.mSubVersion = "release";
        versionInfo.mBuildSeq = "150101";
        CrashEnv.setContext(app);
        CrashInfoHolder.init(customInfo, versionInfo);
        CrashCallbacks.setClient(new ICrashClient() {
            public void onCrashRestarting(boolean timer) {
            }

            public boolean onAddCrashStats(int type, int stats) {
                // ArrayList.add returns true, so the client always reports the stat as taken.
                return crashTypes.add(type);
            }
        });
    }

    @After
    public void tearDown() {
        // Creating a CrashHandler installs it as the default handler, as the first test asserts,
        // so the JVM's handler is put back.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    private static File[] logs() {
        // Sorting by name gives oldest first for logs written in different milliseconds.
        File[] logs = new File(CrashHandler.getCrashLogsFolder()).listFiles();
        Arrays.sort(logs);
        return logs;
    }

    private static String read(File log) throws Exception {
        return new String(Files.readAllBytes(log.toPath()), "UTF-8");
    }

    @Test
    public void javaCrashIsWrittenToACrashLogAndToldToTheClient() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        CrashHandler handler = new CrashHandler();
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        // The exception is uncaught on its own thread, so it goes to the default handler. join()
        // waits until the log is written.
        Thread game = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        game.start();
        game.join();
        File[] logs = logs();
        assertEquals(1, logs.length);
        // The name is the prefix, a timestamp of digits, dots and dashes, and
        // mJavaCrashLogFileName.
        assertTrue(logs[0].getName(), logs[0].getName().matches("game-[-0-9.]+-java\\.log"));
        String log = read(logs[0]);
        // The header is version and sub-version, build, a device line, then start time, followed
        // by a blank line before the trace.
        assertTrue(log, log.startsWith("version: 2.1 release\nbuild: 150101\ndevice: ") && log.contains("robolectric, Android ")
                && log.contains("\nstart time: " + today) && log.contains("\n\njava.lang.IllegalStateException: boom\n\tat " + getClass().getName()));
        assertEquals(List.of(CrashHandler.CrashType.JAVA), crashTypes);
    }

    @Test
    public void customFieldGoesOnlyIntoLaterLogsAndTheFolderKeepsTheNewest() throws Exception {
        assertTrue(CrashHandler.addCustomLog(new StringBuffer("first"), "mine.log", true, false, false));
        // The field is added between the two logs, so only the second must show "player: 42" just
        // before its blank line.
        CrashLogManager.addHeaderInfo("player", "42");
        Thread.sleep(2);
        assertTrue(CrashHandler.addCustomLog(new StringBuffer("second"), "mine.log", true, false, false));
        File[] logs = logs();
        assertFalse(read(logs[0]).contains("player"));
        assertTrue(read(logs[1]), read(logs[1]).matches("(?s)version: .*\nplayer: 42\n\nsecond"));
        Thread.sleep(2);
        // A third log exceeds mMaxCrashLogFilesCount of 2, so "first" must be deleted while
        // "second" and this crash remain.
        new CrashHandler().uncaughtException(Thread.currentThread(), new RuntimeException("late"));
        logs = logs(); // past the count of 2: the oldest log is gone
        assertEquals(2, logs.length);
        assertTrue(read(logs[0]).endsWith("second"));
        assertTrue(read(logs[1]), read(logs[1]).contains("player: 42\n\njava.lang.RuntimeException: late"));
    }

    @Test
    public void uploadPostsLogsOldestFirstAndKeepsWhatTheServerRefused() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
        CrashLogFilesUploader.uploadUrl = AppServer.url("/crashlog");
        assertTrue(CrashHandler.addCustomLog(new StringBuffer("trace"), "a.log", false, false, false));
        Thread.sleep(2);
        assertTrue(CrashHandler.addCustomLog(new StringBuffer(), "b.log", false, false, true)); // empty, then upload
        // The last argument true starts CrashLogFilesUploader. Robolectric only records the start,
        // so the test builds and runs the service itself.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(CrashLogFilesUploader.class.getName(), intent.getComponent().getClassName());
        CrashLogFilesUploader service = Robolectric.buildService(CrashLogFilesUploader.class, intent).create().startCommand(0, 1).get();
        // Polls for up to about five seconds until the service stops itself.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        File[] logs = logs();
        assertEquals(1, logs.length);
        assertEquals(2, AppServer.requests.size());
        // a.log goes first with body "trace" and is deleted. b.log goes next with an empty body
        // and is the one log left.
        assertTrue(AppServer.requests.get(0), AppServer.requests.get(0).matches("POST /crashlog\\?name=game-[-0-9.]+-a\\.log trace"));
        assertEquals("POST /crashlog?name=" + logs[0].getName() + " ", AppServer.requests.get(1));
        assertTrue(logs[0].getName().endsWith("-b.log"));
    }
}
