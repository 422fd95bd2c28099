package cn.uc.paysdk.utils;

/**
 * BLOCK_SIZE is 5120 bytes (5 KB), and no Java code here uses it.
 */
public class SDKSecurityUtil {
    
    /**
     * 缓存块长度
     */
    private static final int BLOCK_SIZE = 5120;
   
                                     
    /**
     * 优化文件验证
     * 
     * @param path
     * @param sumValue
     * @param isJson
     */
    public native static boolean ODexValidate(String path, String sumValue, boolean isJson);
}
