package cn.uc.paysdk.setting;

import android.content.SharedPreferences;

/**
 * All state is static and shared by the whole process; _sdkPref is set only by native code.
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
     * Private native initialiser; until it runs, _sdkPref stays null.
     */
    private static native void init();
    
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
    public static native String getRexProj();

    /**
     * 设置rexProj
     *  
     * @param rexProj
    */
    public static native void setRexProj(String rexProj);
    
    /** 
     * dex的后缀MD5
     *  
     * @param project
    */
    public static native String getODexSuffixMd5(String project);
    
    /** 
     * 设置dex的后缀MD5
     *  
     * @param project
     * @param md5
    */
    public static native void setODexSuffixMd5(String project, String md5);
    
    /** 
     * dex的前缀MD5
     *  
     * @param project
    */
    public static native String getODexPerfixMd5(String project);
    
    /** 
     * 设置dex的前缀MD5
     *  
     * @param project
     * @param md5
    */
    public static native void setODexPerfixMd5(String project, String md5);
    
    /**
     * 清除数据
     */
    public static native void clearData();  

	/**
	 * 获取是否重置UI
	 */
	public static native int getResetUI();

	/** 
	 * 设置是否重置UI
	 *  
	 * @param resetUI
	*/
	public static native void setResetUI(int resetUI);
	
 
}
