/*
 * Robolectric tests of Logger end to end. Events are held until init and then written to per-type
 * files and logcat; init prunes old and surplus files and posts the rest to AppServer; full files
 * roll over and are uploaded only with a network; and an event that cannot be stored is posted
 * directly. setUp installs a fresh proxy, config and Logger, makes the log executor run tasks on
 * the calling thread, and drain then waits for the file and network executors in turn.
 */
package cn.uc.paysdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.utils.LogUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LogContext context = LogContext.getInstance();
    private File logs;

    @Before
    public void setUp() throws Exception {
        AppServer.start();
        AppServer.requests.clear();
        // Uploads go to the local server, which records each request.
        LogUtil.logUrl = AppServer.url("/paylog");
        CommonVars.context = app;
        // A non-empty network type lets uploads go out; the roll test clears it to stop them.
        CommonVars.NETWORK_TYPE = "wifi";
        // Gives the data folder room for log files; the last test unregisters these stats so no
        // file can be kept.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        context.setSystemProxy(new Logger.DefaultSystemProxy());
        // A fresh LogConfig, read from the application's stored settings.
        context.setLogConfig(new LogConfig(app));
        // A new Logger, so each test starts with its own state.
        Logger.setInstance(new Logger());
        // Runnable::run makes each log task execute at once on the calling thread.
        Logger.setLogExecutor(Runnable::run);
        // The folder is not created here; tests check whether logging created it.
        logs = new File(context.getInternalLogPath());
    }

    @Test
    public void eventsBeforeInitAreHeldThenWrittenToTheFileOfTheirTypeAndLogcat() throws Exception {
        // An error with code -1 and encrypt true, so the file holds an encoded value instead of
        // the plain text.
        Logger.e("pay", "order", -1, "secret", true, "pay");
        // An action with type gold and value 10, written to the stat file.
        Logger.a("pay", "buy", "gold", "10", false, "pay");
        // A success mark with a duration of 120, written to the mark file under the module
        // success.
        Logger.markSuccess("order", 120, "pay");
        drain();
        // Nothing is written before init, so the log folder does not exist yet.
        assertFalse(logs.exists());
        // init flushes the held events; later events go straight through.
        Logger.init(null);
        Logger.i("pay", "order", "onResume");
        drain();
        String[] names = logs.list();
        // Sorting by the part after the last underscore puts mark, stat and sys in that order,
        // whatever the time prefix.
        Arrays.sort(names, (a, b) -> a.substring(a.lastIndexOf('_')).compareTo(b.substring(b.lastIndexOf('_'))));
        assertTrue(names[0] + names[1] + names[2], names[0].endsWith("_mark") && names[1].endsWith("_stat") && names[2].endsWith("_sys"));
        String[] sys = read(names[2]).split("\n");
        // Level 6 is Log.ERROR, and code keeps the -1 passed to e.
        assertTrue(sys[0], sys[0].contains("\"level\":6,\"module\":\"pay\",\"tag\":\"order\",\"value\":\"c2VjcmV0\",\"code\":\"-1\""));
        // The held error is the first line and the later i call the second, so order is kept
        // across init.
        assertTrue(sys[0] + sys[1], sys[0].endsWith("\"encrypt\":true}") && sys[1].contains("\"method\":\"onResume\""));
        assertTrue(read(names[1]).contains("\"value\":\"10\",\"type\":\"gold\""));
        assertTrue(read(names[0]).contains("\"module\":\"success\",\"tag\":\"order\",\"method\":\"pay\",\"duration\":120"));
        // Logcat gets the error at ERROR under its tag.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("order").get(0).type);
    }

    @Test
    public void settingsAreReadBackWithTheirDefaultsBefore() {
        LogConfig config = context.getConfig();
        assertFalse(config.isDebug());
        // Defaults with nothing saved: upload level 3, 1048576 for each storage limit, 500 files,
        // 0 items per action file, 90 days and 2048 per file.
        assertEquals(Arrays.asList(3, 1048576, 1048576, 500, 0, 90, 2048), Arrays.asList(config.getUploadLevel(),
                config.getInternalStorageLimit(), config.getExternalStorageLimit(), config.getMaxFileNumber(),
                config.getMaxLogCountOfActionLogFile(), config.getMaxStorageDays(), config.getMaxLogFileSize()));
        config.setDebug(true);
        config.setUploadLevel(1);
        config.setInternalStorageLimit(2);
        config.setExternalStorageLimit(3);
        config.setMaxFileNumber(4);
        config.setMaxLogCountOfActionLogFile(5);
        config.setMaxStorageDays(6);
        config.setMaxLogFileSize(7);
        // A new LogConfig reads back every setter's value, so the setters persist them.
        config = new LogConfig(app);
        assertTrue(config.isDebug());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7), Arrays.asList(config.getUploadLevel(),
                config.getInternalStorageLimit(), config.getExternalStorageLimit(), config.getMaxFileNumber(),
                config.getMaxLogCountOfActionLogFile(), config.getMaxStorageDays(), config.getMaxLogFileSize()));
    }

    @Test
    public void initDropsOldAndSurplusLogsAndUploadsTheRestKeepingWhatTheServerRefuses() throws Exception {
        logs.mkdirs();
        String log = "{\"value\":\"bought\",\"module\":\"pay\"}";
        // Names begin with a yyyyMMddHHmmss time that gives a file's age; 91 days is past the
        // 90-day default, so this file is dropped.
        File old = write(daysAgo(91) + "_1_sys", log);
        // With at most two files allowed, this, the oldest of the three left, is dropped as
        // surplus.
        File surplus = write(daysAgo(3) + "_2_sys", log);
        File taken = write(daysAgo(2) + "_3_stat", log);
        // Not JSON, so it goes out with an empty logs list; the server refuses that, and the file
        // is kept.
        File refused = write(daysAgo(1) + "_4_sys", "no log");
        context.getConfig().setMaxFileNumber(2);
        Logger.init(null);
        drain();
        assertEquals(Arrays.asList(refused.getName()), Arrays.asList(logs.list()));
        // Two posts: the stat file and the refused file.
        assertEquals(2, AppServer.requests.size());
        String sent = String.join("\n", AppServer.requests);
        // The stat file is sent as logType 2 with its value under acts, and network carries
        // CommonVars.NETWORK_TYPE.
        assertTrue(sent, sent.contains("\"logType\":2,\"logs\":[{\"module\":\"pay\",\"acts\":\"bought\"}]") && sent.contains("\"logs\":[]") && sent.contains("\"network\":\"wifi\""));
    }

    @Test
    public void fullFilesStartNewOnesAndGoToTheServerOnlyWithANetwork() throws Exception {
        // Two items per action file, so the third action starts a second file.
        context.getConfig().setMaxLogCountOfActionLogFile(2);
        Logger.init(null);
        for (int i = 0; i < 3; i++) {
            Logger.a("pay", "buy", "item" + i, false, "pay");
        }
        drain();
        // The first, full file was uploaded and deleted, leaving the new one with the third item.
        assertEquals(1, logs.list().length);
        assertEquals(1, AppServer.requests.size());
        // That one upload holds item0 and item1.
        assertTrue(AppServer.requests.get(0), AppServer.requests.get(0).contains("\"acts\":\"item0\"}") && AppServer.requests.get(0).contains("\"acts\":\"item1\"}]"));
        // With no network type, later full files are kept instead of sent.
        CommonVars.NETWORK_TYPE = "";
        // A file size of 10 is smaller than any record, so each warning fills a file: one action
        // file plus two system files gives three.
        context.getConfig().setMaxLogFileSize(10);
        Logger.w("pay", "net", "offline");
        Logger.w("pay", "net", "offline");
        drain();
        assertEquals(3, logs.list().length);
        // Still one request, because nothing was sent without a network.
        assertEquals(1, AppServer.requests.size());
    }

    @Test
    public void eventNoFileCanHoldIsPostedStraightAway() throws Exception {
        // With its stats removed, the data folder cannot hold a log file.
        ShadowStatFs.unregisterStats(Environment.getDataDirectory());
        Logger.init(null);
        Logger.e("pay", "order", "failed", "pay");
        drain();
        assertFalse(logs.exists());
        // The event is posted alone as a system log, logType 1, and the folder is never created.
        assertTrue(AppServer.requests.get(0), AppServer.requests.get(0).contains("\"logType\":1,\"logs\":[{\"time\""));
        // Its value goes out under msg.
        assertTrue(AppServer.requests.get(0).contains("\"msg\":\"failed\""));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(logs, name).toPath()), "UTF-8");
    }

    private File write(String name, String text) throws Exception {
        return Files.write(new File(logs, name).toPath(), text.getBytes("UTF-8")).toFile();
    }

    private static String daysAgo(int days) {
        // 86400000 ms per day, multiplied as a long: 91 days is 7862400000 ms, past the int range.
        return LogUtil.formatDate(new Date(System.currentTimeMillis() - days * 86400000L), "yyyyMMddHHmmss");
    }

    /** Waits for what the file and then the network executor have queued. */
    private static void drain() throws Exception {
        // The file executor comes first because its work can queue uploads on the network
        // executor; a no-op task on each finishes only after the tasks queued ahead of it.
        for (Executor executor : new Executor[] {LogContext.FILE_EXECUTOR, LogContext.NETWORK_EXECUTOR}) {
            FutureTask<Object> task = new FutureTask<>(() -> null);
            executor.execute(task);
            task.get();
        }
    }
}
