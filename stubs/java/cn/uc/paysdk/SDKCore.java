/*
 * Stand-in for UC's pay core (an outside billing service that can't be had here). It reports
 * each call to the Android log under the tag "SDKCore".
 */
package cn.uc.paysdk;

import android.app.Application;
import android.util.Log;

public class SDKCore {
    public static void registerEnvironment(Application application) {
        Log.i("SDKCore", "registerEnvironment " + application.getClass().getName());
    }
}
