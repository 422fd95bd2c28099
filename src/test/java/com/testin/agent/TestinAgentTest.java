/*
 * Exercises the Testin agent end to end against the local AppServer at /testin. The tests cover
 * sending what waits at init, keeping a crash while offline, a report the server refuses, the
 * session cache, the event log file and ErrorReport's setters. Because the agent keeps static
 * singletons, setUp clears each one by reflection and resets the initialized flag. It also gives
 * the phone a fixed device id and swaps the JVM's default uncaught handler for one that records
 * into passedOn. await() polls the main looper until a condition holds or about five seconds pass.
 */
package com.testin.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.testin.agent.core.AgentApplication;
import com.testin.agent.core.AppStarter;
import com.testin.agent.core.CrashHandler;
import com.testin.agent.core.ReportScheduler;
import com.testin.agent.model.DeviceInfo;
import com.testin.agent.model.ErrorReport;
import com.testin.agent.scheduler.FileCache;
import com.testin.agent.scheduler.Scheduler;
import com.testin.agent.storage.DatabaseManager;
import com.testin.agent.storage.ReportRecord;
import com.testin.agent.util.DataCollector;
import com.testin.agent.util.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TestinAgentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance per test, so this is the handler in place before setUp replaced
     * it, and tearDown puts it back.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The default handler can be called from any thread, so the list must take adds from several
     * threads.
     */
    private final List<Throwable> passedOn = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The SDK's singletons outlive a test's application: each test starts without them.
        for (Class<?> c : List.of(AgentApplication.class, CrashHandler.class, ReportScheduler.class, DeviceInfo.class, FileCache.class, Scheduler.class)) {
            // Each listed class must declare a static field named "instance"; otherwise
            // getDeclaredField throws and setUp fails.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AgentApplication.initialized = false;
        AppServer.start();
        // Clearing the requests makes each test's count of requests start at zero.
        AppServer.requests.clear();
        TestinAgentConfig.reportUrl = AppServer.url("/testin");
        // The asserts look for this id as "imei" in saved reports.
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        TestinAgentConfig.reportUrl = null; // past tests' schedulers send no more
    }

    @Test
    public void initSendsWhatWaitsAndAReportedExceptionAtOnce() throws Exception {
        // The record saved before init must be the first POST, with id 1 and message "waiting".
        // Waiting for an empty pending list shows that sent records leave the database.
        DataCollector.save(app, DataCollector.createRecord(app, 2, 0, "waiting", "{}", "{}"));
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // granted at install on a phone
        // startInit, unlike initAgent alone, is expected to install CrashHandler as the default
        // handler and send at once.
        new AppStarter().startInit(app);
        await(() -> AppServer.requests.size() == 1 && pending().isEmpty());
        assertSame(CrashHandler.getInstance(app), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(AppServer.requests.get(0), AppServer.requests.get(0).matches("POST /testin \\{\"crashes\":\\[\\{\"id\":1,\"type\":2,.*\"message\":\"waiting\".*"));

        // A handled exception is sent as its toString() text, here "java.io.IOException: lost".
        CrashHandler.report(new IOException("lost"));
        await(() -> AppServer.requests.size() == 2 && pending().isEmpty());
        assertTrue(AppServer.requests.get(1), AppServer.requests.get(1).contains("\"message\":\"java.io.IOException: lost\""));
    }

    @Test
    public void crashWithoutNetworkIsKeptPassedOnAndSentOnceTheNetworkIsBack() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the crash must be stored, not sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new AppStarter().initAgent(app);
        ReportScheduler.getInstance(app).start();
        IllegalStateException boom = new IllegalStateException("boom");
        // Calls whatever handler initAgent installed. It must pass boom on exactly once to the
        // handler it replaced, which is the recorder set in setUp.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
        assertEquals(List.of(boom), passedOn);
        String kept = pending().get(0).extInfo;
        // extInfo is JSON, so the stack trace's newline and tab appear escaped as \n and \t.
        assertTrue(kept, kept.contains("\"imei\":\"860000000000001\"") && kept.contains("boom\\n\\tat " + getClass().getName()));
        assertEquals(Build.VERSION.RELEASE, new JSONObject(kept).getString("osVersion"));
        assertTrue(AppServer.requests.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The connectivity broadcast, sent once a network is active again, must flush the stored
        // report.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> AppServer.requests.size() == 1 && pending().isEmpty());
        assertTrue(AppServer.requests.get(0).contains("\"message\":\"java.lang.IllegalStateException: boom\""));
    }

    @Test
    public void reportTheServerRefusesStaysPending() throws Exception {
        new AppStarter().initAgent(app);
        CrashHandler.getInstance(app).save(2, null, "at x"); // no message: the server refuses it
        ReportScheduler scheduler = ReportScheduler.getInstance(app);
        scheduler.start();
        // Only the first send is awaited here; the refused record must remain afterwards.
        await(() -> AppServer.requests.size() == 1);
        scheduler.run(); // after the first send, sends again what is still pending
        // Both POSTs must be identical, which shows the refused record was resent unchanged.
        assertEquals(List.of(AppServer.requests.get(0), AppServer.requests.get(0)), AppServer.requests);
        assertTrue(pending().get(0).extInfo.contains("at x"));
        // The refusal is logged with the server's status and text.
        assertTrue(ShadowLog.getLogsForTag("TestinAgent").stream().anyMatch(log -> log.msg.contains("success=false, message=400 refused")));
    }

    @Test
    public void sessionEntryIsSavedUpdatedAndRemoved() {
        new AppStarter().initAgent(app);
        // sessionCache is static and survives the singleton reset, so leftovers from earlier tests
        // are cleared.
        AgentApplication.sessionCache.clear();
        AgentApplication.getInstance().startSession();
        // startSession keys its entry by a 32-character lowercase hex digest, which the assert
        // below checks.
        String digest = (String) AgentApplication.sessionCache.keySet().iterator().next();
        AgentApplication.sessionCache.updateEntry(digest, "level 5");
        assertTrue(AgentApplication.sessionCache.containsKey(digest));
        AgentApplication.sessionCache.removeEntry(digest);
        assertTrue(AgentApplication.sessionCache.isEmpty());
        List<ReportRecord> saved = pending();
        // Start, update and remove each save one record, in that order. Start has priority 2 and a
        // "start <number>" message, update has priority 3 with its text, and remove has type 3,
        // the digest as message and priority 1 with an empty text.
        assertEquals(3, saved.size());
        assertTrue(digest.matches("[0-9a-f]{32}") && saved.get(2).message.equals(digest) && saved.get(2).type == 3);
        assertTrue(saved.get(0).extInfo, saved.get(0).extInfo.matches(".*\"message\":\"start \\d+\",\"priority\":2.*"));
        assertTrue(saved.get(1).extInfo.contains("\"message\":\"level 5\",\"priority\":3"));
        assertTrue(saved.get(2).extInfo.contains("\"message\":\"\",\"priority\":1"));
    }

    @Test
    public void eventLogGoesToTheFileCacheAndOldFilesAreCleaned() throws Exception {
        new AppStarter().initAgent(app);
        File old = new File(FileCache.getInstance().getDir(), "old.log");
        // A modified time of 0 makes the file as old as it can be, so the cleanup that follows
        // logging must delete it.
        assertTrue(old.createNewFile() && old.setLastModified(0));
        Logger.logEvent(app, 1, 2, "ok", "opened", DeviceInfo.getInstance(app), new JSONObject());
        File log = new File(FileCache.getInstance().getDir(), "events.log");
        await(() -> !old.exists() && log.length() > 0);
        String line = Files.readString(log.toPath());
        // The event must be written as one JSON line ending in a newline.
        assertTrue(line, line.matches("\\{\"type\":1,\"level\":2,\"status\":\"ok\",\"message\":\"opened\",.*\"imei\":\"860000000000001\".*\\}\n"));
    }

    @Test
    public void errorReportTakesNullExtrasAndBreadcrumbs() {
        // The test passes if neither setter throws on null.
        ErrorReport report = new ErrorReport();
        report.setExtras(null);
        report.setBreadcrumbs(null);
    }

    private List<ReportRecord> pending() {
        // A new DatabaseManager reads whatever is stored at the time of the call.
        return new DatabaseManager(app).loadPending();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms. Each round drains the main looper, then sleeps so background
        // threads can move on, and the final assert fails if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
