package com.testin.agent.scheduler;

import com.testin.agent.transport.BaseExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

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
     * Private, so instances are built only inside this class. e() runs before any caller gets the
     * object.
     */
    private FileCache() {
        e();
    }

    public static native FileCache a();

    private native void e();

    private native void c(String path);

    private native boolean d(String item);

    public native boolean a(String item);

    public native ExecutorService b();

    public native void b(String item);

    public native void c();

    public native File d();

}
