package com.elvario.gods.net;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

/**
 * 一些常用的JAVA工具方法.
 */
public class Utils {
    /**
     * 上下文
     */
    private static Context mContext = null;
    
    /**
     * 设置上下文
     * @param context
     */
    public static void init(Context context){
        // The context is stored statically for the helpers, so init must run before any of
        // them are used.
        Utils.mContext = context;
    }
    
    /**
     * 跳转到指定的Activity.
     * @param cls Activity
     * @param extras Intent传值
     */
    public static void goNextActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(mContext, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
    
   
    /**
     * 检测指定的服务是否存在.
     * @param serviceName
     */
    public static boolean isServiceExists(String serviceName) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
  
    /**
     * 检测是否有可用的网络.
     * @return 是否可用.
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
  
 
   
}
