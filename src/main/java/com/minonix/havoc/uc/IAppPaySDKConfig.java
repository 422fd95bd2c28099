/*
 * Static constants for the payment setup; APP_NAME is sent as app_name with each payment that
 * HavocAppActivity$5 starts.
 */
package com.minonix.havoc.uc;

public class IAppPaySDKConfig {
    public static final int WARES_ID_1 = 1;
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_NAME = "西游神魔";
    public static final String APPV_KEY = "YOUR_APP_PRIVATE_KEY";
    public static final String PLATP_KEY = "YOUR_PLATFORM_PUBLIC_KEY";

    public IAppPaySDKConfig() {
        super();
    }
}
