/*
 * Shows a full-screen splash image, reads the launch settings into static fields that the game
 * screen reads later, and asks the update service for a result; its callback then opens the game
 * after a delay. The statics belong to the whole process, so they hold the values from the last
 * splash that was shown.
 */
package com.minonix.havoc.uc;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ImageView;

import com.excelliance.kxqp.sdk.GameSdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ActSplashScreen extends Activity {
    static String TAG;
    /**
     * proid, chnid, verid and appid come from config.txt, and imei and ua are set in onCreate; all
     * of them start out empty.
     */
    public static String proid;
    public static String imei;
    public static String chnid;
    public static String verid;
    public static String appid;
    public static String ua;

    static {
        TAG = "ActSplashScreen";
        proid = "";
        imei = "";
        chnid = "";
        verid = "";
        appid = "";
        ua = "";
        // Runs once per process, when the class is first used, so the native game library is
        // loaded before any of its code runs.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        splash.setImageResource(R.drawable.splash);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash);
        // The settings are read before the update query starts, so they are in place whenever its
        // callback runs.
        getConfigData();
        imei = getImei();
        ua = Build.MODEL;
        // The version goes straight into the game screen's static field; it is empty when the
        // package can't be found.
        HavocAppActivity.version = getVersionCode();
        GameSdk.queryUpdate(this, new UpdateQueryCallback(this));
    }

    public String getVersionCode() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getImei() {
        try {
            String id = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            // A device that has no ID returns null, and a missing permission throws; both are
            // stored as an empty string.
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public void getConfigData() {
        Properties config = new Properties();
        try (InputStream in = getAssets().open("config.txt")) {
            config.load(in);
        } catch (IOException e) {
            // A missing or unreadable file is logged, and every key then falls back to empty.
            Log.e(TAG, "config.txt", e);
        }
        proid = config.getProperty("proid", "");
        chnid = config.getProperty("chnid", "");
        verid = config.getProperty("verid", "");
        appid = config.getProperty("appid", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "ActSplashScreen onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "ActSplashScreen onPause");
    }
}
