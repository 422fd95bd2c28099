/*
 * Stand-in for UC's pay core (an outside billing service that can't be had here). It reports
 * each call to the Android log under the tag "SDKCore".
 */
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
    /** Set only by a test's own call: the next init answers with an error. */
    public static boolean initFails;
    /** Set only by a test's own call: purchases are paid. Otherwise every purchase answers unpaid. */
    public static boolean pays;

    public static void registerEnvironment(Application application) {
        Log.i("SDKCore", "registerEnvironment " + application.getClass().getName());
    }

    public static void initSDK(Activity activity, SDKCallbackListener listener) {
        Log.i("SDKCore", "initSDK");
        if (initFails) {
            listener.onErrorResponse(new SDKError(-1, "init failed"));
        } else {
            listener.onSuccessful(0, new Response());
        }
    }

    public static void pay(Activity activity, Intent payment, SDKCallbackListener listener) {
        Log.i("SDKCore", "pay " + payment.getStringExtra("product_name") + " " + payment.getStringExtra("pay_code"));
        if (pays) {
            listener.onSuccessful(0, new Response());
        } else {
            listener.onErrorResponse(new SDKError(-2, "unpaid"));
        }
    }
}
