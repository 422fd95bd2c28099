package cn.uc.paysdk.setting;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.paysdk.common.CommonVars;

/**
 * All state is static and shared by the whole process; _sdkPref is set only by init.
 */
public class SdkPreference {
   
    /**
     * 类名称
     */
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = "SdkPreference";
    
    /** 
     * SDK配置信息共享存储文件名
     */
    private static final String PREF_UCGAME_SDK_NAME = "cn.uc.paysdk.pref";
    
    /**
     * 是否重置UI的配置键
     */
    private static final String PREF_RESET_UI = "cn.uc.paysdk.resetui";    

    /**
     * rexProj的配置键
     */
    private static final String PREF_REX_PROJ = "cn.uc.paysdk.rexProj";
    
    /**
     * 优化后dex的后缀MD5
     */
    private static final String PREF_ODEX_SUFFIX_MD5 = "cn.uc.paysdk.dex.suffix.md5";
    
    /**
     * 优化后dex的前缀MD5
     */
    private static final String PREF_ODEX_PERFIX_MD5 = "cn.uc.paysdk.dex.perfix.md5";
    
    /**
     * SharedPreferences 实例
     */
    private static SharedPreferences _sdkPref = null;    
    
    /**
     * Private initialiser; until it runs, _sdkPref stays null.
     */
    private static void init() {
        // The pay core's context; the framework caches each preferences file, so this is cheap.
        if (CommonVars.context != null) {
            _sdkPref = CommonVars.context.getSharedPreferences(PREF_UCGAME_SDK_NAME, Context.MODE_PRIVATE);
        }
    }
    
    /**
     * 获取编辑器, 未初始化时返回null
     */
    public static SharedPreferences.Editor getEditor() {
        // Callers must check for null, because this returns null before init has set _sdkPref.
        return _sdkPref == null ? null : _sdkPref.edit();
    }
    
    /** 
     * 获取rexProj
    */
    public static String getRexProj() {
        init();
        return _sdkPref == null ? null : _sdkPref.getString(PREF_REX_PROJ, null);
    }

    /**
     * 设置rexProj
     *  
     * @param rexProj
    */
    public static void setRexProj(String rexProj) {
        put(PREF_REX_PROJ, rexProj);
    }
    
    /** 
     * dex的后缀MD5
     *  
     * @param project
    */
    public static String getODexSuffixMd5(String project) {
        init();
        return _sdkPref == null ? null : _sdkPref.getString(PREF_ODEX_SUFFIX_MD5 + "." + project, null);
    }
    
    /** 
     * 设置dex的后缀MD5
     *  
     * @param project
     * @param md5
    */
    public static void setODexSuffixMd5(String project, String md5) {
        put(PREF_ODEX_SUFFIX_MD5 + "." + project, md5);
    }
    
    /** 
     * dex的前缀MD5
     *  
     * @param project
    */
    public static String getODexPerfixMd5(String project) {
        init();
        return _sdkPref == null ? null : _sdkPref.getString(PREF_ODEX_PERFIX_MD5 + "." + project, null);
    }
    
    /** 
     * 设置dex的前缀MD5
     *  
     * @param project
     * @param md5
    */
    public static void setODexPerfixMd5(String project, String md5) {
        put(PREF_ODEX_PERFIX_MD5 + "." + project, md5);
    }
    
    /**
     * 清除数据
     */
    public static void clearData() {
        init();
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.clear().commit();
        }
    }

	/**
	 * 获取是否重置UI
	 */
	public static int getResetUI() {
		init();
		return _sdkPref == null ? 0 : _sdkPref.getInt(PREF_RESET_UI, 0);
	}

	/** 
	 * 设置是否重置UI
	 *  
	 * @param resetUI
	*/
	public static void setResetUI(int resetUI) {
		init();
		SharedPreferences.Editor editor = getEditor();
		if (editor != null) {
			editor.putInt(PREF_RESET_UI, resetUI).commit();
		}
	}
	
 
    private static void put(String key, String value) {
        init();
        SharedPreferences.Editor editor = getEditor();
        if (editor != null) {
            editor.putString(key, value).commit();
        }
    }
}
