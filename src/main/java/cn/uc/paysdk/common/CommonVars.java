/*
 * Process-wide static values that SDK code reads and writes freely: an Android context, text
 * fields for network, SDK, game, user and channel details, and device and SIM details. Most text
 * fields start empty; the model and OS release are read from Build when the class loads.
 */
package cn.uc.paysdk.common;

import android.content.Context;
import android.os.Build;

public class CommonVars {
    /**
     * Null until some code assigns it; the tests set it to the application.
     */
    public static Context context = null;

    public static String NETWORK_TYPE = "";
    public static String SDK_VERSION = "";
    public static String GAME_SDK_CI = "";
    public static String GAME_SDK_VER = "";
    public static String GAME_ID = "";
    public static String GAME_BIZ_ID = "";
    public static String USER_ID = "";
    public static String CHANNEL_ID = "";

    public static String EQUIPMENT_MODEL = Build.MODEL;
    public static String EQUIPMENT_OS = Build.VERSION.RELEASE;
    public static String EQUIPMENT_OS_NAME = "android";
    public static String EQUIPMENT_IMEI = "";
    public static String EQUIPMENT_MAC = "";

    public static String PHONE_IMSI = "";
    public static String PHONE_NUMBER = "";
    public static String SIM_ICCID = "";
    public static String SIM_OPERATOR = "";
}
