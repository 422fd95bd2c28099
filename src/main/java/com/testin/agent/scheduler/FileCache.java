package com.testin.agent.scheduler;

import android.content.Context;
import android.text.format.DateUtils;

import com.testin.agent.core.AgentApplication;
import com.testin.agent.transport.BaseExecutor;
import com.testin.agent.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shares the static executor field with HttpClient through BaseExecutor, so both classes see one
 * value.
 */
public final class FileCache extends BaseExecutor {
    private static FileCache instance;
    private List pending = new ArrayList();
    private String cacheDir;
    private String subDir;

    /**
     * Private, so instances are built only inside this class. initCacheDir() runs before any caller gets the
     * object.
     */
    private FileCache() {
        initCacheDir();
    }

    public static FileCache getInstance() {
        synchronized (FileCache.class) {
            if (instance == null) {
                instance = new FileCache();
            }
            return instance;
        }
    }

    /** The cache lives in the app's external files folder when it can be written, else in its files folder. */
    private void initCacheDir() {
        Context context = AgentApplication.appContext;
        cacheDir = (StorageUtil.isExternalWritable(context) ? context.getExternalFilesDir(null) : context.getFilesDir()).getPath();
        subDir = "testin";
    }

    private native void c(String path);

    private native boolean d(String item);

    /** Appends the pending items, one a line, to the file at path; kept pending if that fails. */
    public boolean writePending(String path) {
        List lines;
        synchronized (pending) {
            lines = new ArrayList(pending);
            pending.clear();
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(path, true), StandardCharsets.UTF_8)) {
            for (Object line : lines) {
                out.write(line + "\n");
            }
            return true;
        } catch (IOException e) {
            synchronized (pending) {
                pending.addAll(0, lines);
            }
            return false;
        }
    }

    public ExecutorService getExecutor() {
        synchronized (BaseExecutor.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            return executor;
        }
    }

    /** Queues one item and has it saved to the event log. */
    public void append(String item) {
        synchronized (pending) {
            pending.add(item);
        }
        getExecutor().execute(new SaveTask(this, new File(getDir(), "events.log").getPath()));
    }

    /** Deletes the cache's files left untouched for a week. */
    public void deleteOldFiles() {
        long weekAgo = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS;
        for (File file : getDir().listFiles()) {
            if (file.lastModified() < weekAgo) {
                file.delete();
            }
        }
    }

    public File getDir() {
        File dir = new File(cacheDir, subDir);
        dir.mkdirs();
        return dir;
    }

}
