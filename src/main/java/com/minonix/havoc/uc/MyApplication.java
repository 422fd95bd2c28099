/*
 * Sets up the pay SDK environment and Utils once per process, before any activity starts. It also
 * maps the SIM's operator code to the small carrier number that the game screen uses to pick pay
 * codes.
 */
package com.minonix.havoc.uc;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.uc.paysdk.SDKCore;

import com.elvario.gods.net.Utils;

public class MyApplication extends Application {
    public MyApplication() {
        super();
    }

    @Override
    protected void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SDKCore.registerEnvironment(this);
        Utils.init(this);
    }

    public static int getMobileType(Context context) {
        // 0: no SIM; 1: China Mobile; 2: China Unicom; 3: China Telecom; 4: another carrier.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A SIM that is absent, locked or not yet ready counts as 0.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return 0;
        }
        // getSimOperator returns the MCC followed by the MNC, e.g. 46001 gives 2; a code not
        // listed here, such as one from another country, gives 4.
        switch (tm.getSimOperator()) {
            case "46000": case "46002": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 4;
        }
    }
}
