package com.minonix.havoc.uc;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ActSplashScreen extends Activity {
    static String TAG;
    public static String proid;
    public static String imei;
    public static String chnid;
    public static String verid;
    public static String appid;
    public static String ua;

    static {
        com.minonix.havoc.uc.ActSplashScreen.TAG = "ActSplashScreen";
        com.minonix.havoc.uc.ActSplashScreen.proid = "";
        com.minonix.havoc.uc.ActSplashScreen.imei = "";
        com.minonix.havoc.uc.ActSplashScreen.chnid = "";
        com.minonix.havoc.uc.ActSplashScreen.verid = "";
        com.minonix.havoc.uc.ActSplashScreen.appid = "";
        com.minonix.havoc.uc.ActSplashScreen.ua = "";
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    public native String getVersionCode();

    public native String getImei();

    public native void getConfigData();

    @Override
    public native void onResume();

    @Override
    public void onPause() {
        super.onPause();
        Log.i(com.minonix.havoc.uc.ActSplashScreen.TAG, "ActSplashScreen onPause");
        return;
    }
}
