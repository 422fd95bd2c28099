/*
 * Catches uncaught exceptions for the whole process and writes the package and device details,
 * plus the stack trace, to a crash-*.log file in the app's files directory. It then shows a notice
 * and ends the process after three seconds. CrashService's timer later posts each of these files
 * through submintDataByHttpClientDoPost and deletes it once the server answers 200. init must run
 * before this handler sees any crash, because it sets both mContext and the handler.
 */
package com.minonix.havoc.uc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    Context mContext;
    private Map<String, String> infos;
    private DateFormat formatter;

    /**
     * getInstance gives no instance, so callers construct the handler directly.
     */
    public CrashHandler() {
        super();
        this.infos = new HashMap<>();
        this.formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Log.e("CrashHandler", "CrashHandler");
    }

    public static CrashHandler getInstance() {
        return null;
    }

    public void init(Context context) {
        this.mContext = context;
        // The previous handler is kept so that a crash which can't be saved is passed on to it.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A saved report ends the process here. A report that wasn't saved goes to the previous
        // handler, and if there is none, the process ends here too.
        if (!handleException(ex) && this.mDefaultHandler != null) {
            this.mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // Gives the player time to read the notice before the process ends.
            SystemClock.sleep(3000);
            Process.killProcess(Process.myPid());
        }
    }

    private boolean handleException(Throwable ex) {
        // Device details are gathered at crash time into infos; a later call overwrites each key.
        collectDeviceInfo(this.mContext);
        if (saveCrashInfo2File(ex) == null) {
            return false;
        }
        // The notice runs on its own thread, which prepares the looper that a Toast needs.
        new CrashNoticeThread(this).start();
        return true;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            this.infos.put("versionName", info.versionName);
            this.infos.put("versionCode", String.valueOf(info.versionCode));
        } catch (Exception e) {
            Log.e(TAG, "an error occurred while collecting the package info", e);
        }
        // Each public field of Build, such as MODEL, is stored under its own name; a field that
        // can't be read is logged and skipped.
        for (Field field : Build.class.getFields()) {
            try {
                this.infos.put(field.getName(), String.valueOf(field.get(null)));
            } catch (Exception e) {
                Log.e(TAG, "an error occurred while collecting the crash info", e);
            }
        }
    }

    private String saveCrashInfo2File(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : this.infos.entrySet()) {
            // Writes one key=value line per entry, in HashMap order, and then the full stack
            // trace.
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer, true));
        sb.append(writer);
        String time;
        // SimpleDateFormat isn't thread-safe and two threads can crash at once, so the formatter
        // is used under its own lock.
        synchronized (this.formatter) {
            time = this.formatter.format(new Date());
        }
        // The millisecond count keeps two names apart even when two crashes fall in the same
        // second: crash-<time>-<millis>.log.
        String fileName = "crash-" + time + "-" + System.currentTimeMillis() + ".log";
        // Written under another name and renamed once whole, so the service never sends a part.
        File partial = new File(this.mContext.getFilesDir(), "." + fileName);
        try (OutputStream out = new FileOutputStream(partial)) {
            out.write(sb.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "an error occurred while writing the crash file", e);
            return null;
        }
        // A failed rename returns null, so the crash is passed on. The dot-prefixed file stays
        // behind, and uploads never pick it up because they take only names that start with
        // crash-.
        return partial.renameTo(new File(this.mContext.getFilesDir(), fileName)) ? fileName : null;
    }

    /**
     * Posts params as a UTF-8 form and returns true only for status 200; I/O failures are thrown
     * to the caller.
     */
    public static Boolean submintDataByHttpClientDoPost(HashMap<String, String> params, String url) throws Exception {
        List<NameValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        // Plain http only: the platform's own org.apache.http.conn.ssl classes clash with httpclient's.
        try (CloseableHttpClient client = HttpClients.createMinimal(new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.INSTANCE).build()))) {
            // Only the status line is checked; the response body is not read.
            return client.execute(post).getStatusLine().getStatusCode() == HttpStatus.SC_OK;
        }
    }
}
