package com.minonix.havoc.uc;

import android.app.Application;
import android.content.Context;

import cn.uc.paysdk.SDKCore;

public class MyApplication extends Application {
    public MyApplication() {
        super();
        return;
    }

    @Override
    protected void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered in Application.onCreate after super, so the environment exists before any
        // activity is created.
        SDKCore.registerEnvironment(this);
    }

    public static native int getMobileType(Context context);
}
