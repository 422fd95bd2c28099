package cn.uc.paysdk.upgrade;

import android.app.Activity;

import java.io.File;

/**
 * SDK配置升级控制类
 */
public class SDKUpgradeCtrl {
	/**
	 * Log
	 */
	private static final String TAG = "SDKUpgradeCtrl";

    /**
     * SDK 文件夹名
     */
    private static final String ucpaysdk = "ucpaysdk";
    
	/**
	 * 临时文件夹名
	 */
	private static final String TEMP_FOLDER = "temp";
	
	/**
	 * jar总目录名称
	 */
	public static final String jarFoldername = "jars";
	
	/**
	 * assets 目录下升级文件夹名称.
	 */
	public static final String ASSETS_UCPAYSDK = "UCPaySDK";
	
	//是否已检查过升级
	private static boolean isCheckUpgrade = false;
	
	/**
	 * 临时文件夹
	 */
	private final String mTempFolder;
	
	/**
	 * 临时 SDK 目录
	 */
	private final String mTempSDKFolder;
	
	/**
	 * 临时 entry.xml 文件路径
	 */
	private final String mTempEntryXmlPath;
	
	/**
	 * files 目录下SDK目录，用于存放更新包
	 */
	private final String mFilesSDKFolder;
	
	/**
	 * files 目录下entry.xml文件路径
	 */
	private final String mFilesEntryXmlPath;
	
	/**
	 * All paths are fixed at construction and later file changes are not picked up. The temp
	 * folder sits under files/ucpaysdk/temp, while the files SDK folder sits directly under
	 * files/UCPaySDK.
	 */
	public SDKUpgradeCtrl(Activity context) {
		mTempFolder = context.getFilesDir() + File.separator + ucpaysdk + File.separator + TEMP_FOLDER;
		mTempSDKFolder = mTempFolder + File.separator + ASSETS_UCPAYSDK;
		// ENTRY_XML is declared at the bottom of the class but is a compile-time constant, so it
		// is already available here.
		mTempEntryXmlPath = mTempSDKFolder + File.separator + jarFoldername + File.separator + SDKUpgradeCtrl.ENTRY_XML;
		// Uses getAbsolutePath, while the temp path uses the File's string form; both come from
		// the same getFilesDir result.
		mFilesSDKFolder = context.getFilesDir().getAbsolutePath() + File.separator + ASSETS_UCPAYSDK;
		mFilesEntryXmlPath = mFilesSDKFolder + File.separator + jarFoldername + File.separator + SDKUpgradeCtrl.ENTRY_XML;
	}
	
	/**
	 * 检测是否有 sdk 更新包
	 */
	public void checkDownloaded() {
		if (isCheckUpgrade) {
			return;
		}
		isCheckUpgrade = true;
		if (!new File(mTempEntryXmlPath).exists()) {
			return;
		}
		// A downloaded package with another version than the one in use replaces it.
		String version = getEntryVersion(mTempEntryXmlPath);
		if (version != null && !version.equals(getVersion())) {
			delete(mFilesSDKFolder);
			new File(mTempSDKFolder).renameTo(new File(mFilesSDKFolder));
		}
		delete(mTempFolder);
	}
	
	/**
	 * 通过 xml 文件路径, 获取这个配置文件的版本号
	 * @param xmlPath
	 */
	public static native String getEntryVersion(String xmlPath);
	
	/**
	 * 获取可用版本
	 * @return String
	 */
	public String getVersion() {
		return new File(mFilesEntryXmlPath).exists() ? getEntryVersion(mFilesEntryXmlPath) : null;
	}
	
	/**
	 * 删除指定路径下的文件.
	 * @param path 要删除的路径
	 */
	public static void delete(String path) {
		File file = new File(path);
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child.getPath());
			}
		}
		file.delete();
	}
	/**
	 * entry.xml 文件名
	 */
	public static final String ENTRY_XML = "entry.xml";
}
