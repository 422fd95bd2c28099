/*
 * Collects device and app details once per process and serializes them to JSON for crash and
 * session records. The first getInstance call fixes the context and every instance field; later
 * calls return the same object whatever context they pass. platformType and networkType are static
 * and read on each toJson call, so changes to them show up in later output.
 */
package com.testin.agent.model;

import android.content.Context;
import android.os.Build;

import com.testin.agent.util.IdGenerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息
 *
 * 收集和管理设备信息，包括 IMEI、IMSI、OS 版本等。
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    public static int platformType = 0;
    public static int networkType = 0;

    private String imei = "NA";
    private String imsi = "NA";
    private String osVersion = "NA";
    private String deviceModel = "NA";
    private String packageName = "NA";
    /**
     * Nothing in this class assigns it, so toJson reports its initial value.
     */
    private String appVersion = "undefined";
    private Context context = null;

    private DeviceInfo(Context context) {
        this.imei = IdGenerator.getImei(context);
        this.imsi = IdGenerator.getImsi(context);
        this.osVersion = Build.VERSION.RELEASE;
        // Brand and model joined with a slash: brand B and model M give "B/M".
        this.deviceModel = Build.BRAND + "/" + Build.MODEL;
        this.packageName = context.getPackageName();
        this.context = context;
    }

    /**
     * 获取设备信息单例
     *
     * @param context 应用上下文
     * @return DeviceInfo 实例
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
        return instance;
    }

    public String toJson() {
        try {
            return new JSONObject().put("imei", imei).put("imsi", imsi).put("osVersion", osVersion)
                    .put("model", deviceModel).put("package", packageName).put("appVersion", appVersion)
                    .put("platform", platformType).put("network", networkType).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** 获取 IMEI */
    public String getImei() {
        return imei;
    }

    /** 获取 IMSI */
    public String getImsi() {
        return imsi;
    }

    /** 获取设备型号 */
    public String getDeviceModel() {
        return deviceModel;
    }

    /** 获取应用包名 */
    public String getPackageName() {
        return packageName;
    }
}
