/*
 * Prepares dynamically loaded dex jars for the pay SDK and hands out the dispatcher registered for
 * each command. A single instance, created lazily, runs init from its constructor: init builds
 * paths under the app's files folder, requires more than minSpace MB free, clears old data when
 * the reset preference is 1, and copies entry.xml and the asset jars into the data folder unless
 * they are already there. check then runs the native xmlParser and requires every jar it lists to
 * exist. If that fails, everything released is deleted and init runs once more. Dispatchers are
 * available only after a successful load, built on first request from the native creator.
 */
package cn.uc.paysdk.dex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.common.utils.StorageUtil;
import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;
import cn.uc.paysdk.setting.SdkPreference;
import cn.uc.paysdk.upgrade.SDKUpgradeCtrl;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 动态加载Dex文件
 * 需要Assets文件夹支持,entry.xml配置跳转文件
 * 以及需要加载的dex(jar)文件
 */

public class DexLoader {

    private static final String CLASS_NAME = "DexLoader";
    private static final String ENTRY_XML = "entry.xml";
    /**
     * retryCount is reset only in the constructor, so one loader instance makes at most two init
     * passes before giving up.
     */
    private static final int MAX_RETRY_COUNT = 1;
    private static final String UCPAYSDK = "UCPaySDK";
    private static final String jarFoldername = "jars";
    private static final String optimizeFolderName = "odex";
    /**
     * Built on the first getInstance call. After destroy sets it to null, the next call builds a
     * new loader, which runs init again.
     */
    private static DexLoader _loader = null;

    /*下载的jar 存储在data目录下的jars中*/
    private String xmlPath;

    /**
     * <filesDir>/UCPaySDK/odex, deleted together with the jars whenever the data is cleared.
     */
    private String optimizeFolderPath;
    /**
     * Asset path "UCPaySDK/jars". Asset paths always use '/', whatever File.separator is.
     */
    private String jarAssetPath;
    /**
     * <filesDir>/UCPaySDK/jars. This is the data folder for released jars, and entry.xml lives
     * here too.
     */
    private String baseUrl;
    private Context ctx = null;

    /**
     * 命令的行为和Jar的映射
     */
    private HashMap<Commands, String> cmd2JarMap = null;
    /**
     * 原始的对应,Jar包和Dispatcher class的映射
     */
    private LinkedHashMap<String, JarEntryParser.DispatcherPath> jar2DispatcherMap = null;
    /**
     * 出当前Jar的Dispatcher的映射
     */
    private HashMap<String, IDispatcher> jar2Dispatcher = null;
    /**
     * 加载了当前dex文件和命令映射
     */
    private HashMap<Commands, IDispatcher> dexClassMap = null;

    /**
     * 移除最早的jar,标记为需要重试次数
     */
    private int retryCount = 0;
    /**
     * Free space required in MB. The check is strict, so exactly 2.0 MB free is not enough.
     */
    private int minSpace = 2;
    /**
     * Gates both getDispatcher methods: they return null until a load has passed check.
     */
    private boolean loadSuccess = false;
    private AssetManager assetManager = null;

    public static DexLoader getInstance() {
        if (_loader == null) {
            _loader = new DexLoader();
        }
        return _loader;
    }

    /**
     * Clearing the maps and the flag makes any reference still held to the old loader return null
     * from getDispatcher.
     */
    public static void destroy() {
        if (_loader != null) {
            _loader.dexClassMap = null;
            _loader.jar2Dispatcher = null;
            _loader.loadSuccess = false;
            _loader = null;
        }
    }

    /**
     * CommonVars.context must already be set, because ctx.getAssets() is called on it right away.
     */
    public boolean init() {
        ctx = CommonVars.context;
        assetManager = ctx.getAssets();
        setXmlPath();
        setJarPath();
        loadSuccess = false;
        if (!isAppDataDirLeftSpaceEnough(minSpace)) {
            return false;
        }
        // A reset clears the jars folder, which also holds entry.xml, so both get released again
        // from the assets below.
        if (needResetUI()) {
            reset();
        }
        // The jars are released only if entry.xml is in place, because the || stops at the first
        // failure.
        if (!releaseXml() || !releaseJar()) {
            return false;
        }
        try {
            loadSuccess = check();
        } catch (IOException | XmlPullParserException e) {
            loadSuccess = false;
        }
        // A release that fails its check is cleared and released again, once.
        if (!loadSuccess && retryCount < MAX_RETRY_COUNT) {
            // The clear is quiet, so loadSuccess keeps its false value. The second pass finds
            // retryCount at 1 and returns its own result without trying again.
            retryCount++;
            clearRexData(true);
            return init();
        }
        return loadSuccess;
    }

    public ClassLoader makeClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    /**
     * 检查Space控件需要资源
     *
     * @param requiredSpace MB
     * @return true:空间足够
     */
    private boolean isAppDataDirLeftSpaceEnough(int requiredSpace) {
        // Example: with 1.5 MB free, 1.5 > 2 is false, so init returns false before releasing
        // anything.
        double leftSpace = getDataDirLeftSpace();
        return leftSpace > requiredSpace;
    }


    private boolean needreBuild = false;

    /**
     * 构造
     */
    private DexLoader() {
        // The constructor already runs init, so getInstance returns a loader that has tried to
        // load. A failed load shows up only as null dispatchers.
        retryCount = 0;
        init();
    }

    /**
     * 检查XML,和需要执行的Dex Jar文件的列表
     *
     * @return 是否检查通过.
     * @throws IOException
     * @throws XmlPullParserException
     */
    private boolean check() throws IOException, XmlPullParserException {
        // Once the XML is parsed, each jar named in jar2DispatcherMap must exist under baseUrl.
        // One missing jar fails the whole check.
        if (!xmlParser()) {
            return false;
        }
        for (JarEntryParser.DispatcherPath path : jar2DispatcherMap.values()) {
            if (!new File(baseUrl, path.entryjar).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清理之前的残留数据,不标记为失败
     *
     * @param quet quet 终止操作,不标记彻底失败
     */
    private void clearRexData(boolean quet) {
        // Deletes the jars folder, which also holds entry.xml, and the odex folder, clears the SDK
        // preferences, and drops the built dispatcher maps so they are rebuilt later.
        SDKUpgradeCtrl.delete(baseUrl);
        SDKUpgradeCtrl.delete(optimizeFolderPath);
        SdkPreference.clearData();
        dexClassMap = null;
        jar2Dispatcher = null;
        if (!quet) {
            loadSuccess = false;
        }
    }

    private boolean releaseXml() {
        // An entry.xml already in the data folder (released before, or an applied update) is kept.
        File xml = new File(xmlPath);
        return xml.exists() || releaseAsset(jarAssetPath + "/" + ENTRY_XML, xml);
    }

    private boolean releaseJar() {
        try {
            // Each asset except entry.xml, which releaseXml handles, is copied only if no file of
            // that name exists yet. The first copy that fails stops the loop and returns false.
            for (String name : assetManager.list(jarAssetPath)) {
                File jar = new File(baseUrl, name);
                if (!ENTRY_XML.equals(name) && !jar.exists() && !releaseAsset(jarAssetPath + "/" + name, jar)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 将assets中的文件复制到数据目录
     */
    private boolean releaseAsset(String assetPath, File target) {
        // Creates <filesDir>/UCPaySDK/jars on the first release.
        target.getParentFile().mkdirs();
        try (InputStream in = assetManager.open(assetPath); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and with a non-empty buffer it never returns 0, so
            // "> 0" ends the loop exactly at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            // Removes a partly written file, so a later exists() check does not mistake it for a
            // good release.
            target.delete();
            return false;
        }
    }

    /**
     * 当前操作是否需要重置
     *
     * @return 是否需要重置
     */
    private boolean needResetUI() {
        return SdkPreference.getResetUI() == 1;
    }

    private void reset() {
        // Clears loudly, setting loadSuccess to false, then sets the flag back to 0 so a single
        // reset request is acted on only once.
        clearRexData(false);
        SdkPreference.setResetUI(0);
    }

    private void setXmlPath() {
        // Gives <filesDir>/UCPaySDK/jars/entry.xml, which sits inside the baseUrl folder.
        xmlPath = ctx.getFilesDir().getAbsolutePath() + File.separator + UCPAYSDK + File.separator + jarFoldername + File.separator + ENTRY_XML;
    }

    private void setJarPath() {
        jarAssetPath = UCPAYSDK + "/" + jarFoldername;
        baseUrl = ctx.getFilesDir().getAbsolutePath() + File.separator + UCPAYSDK + File.separator + jarFoldername;
        optimizeFolderPath = ctx.getFilesDir().getAbsolutePath() + File.separator + UCPAYSDK + File.separator + optimizeFolderName;
    }

    /**
     * 计算当前数据目录剩余空间
     *
     * @return MB
     */
    public double getDataDirLeftSpace() {
        // Converts bytes to MB: 3,145,728 bytes gives 3145728 / 1048576 = 3.0.
        return StorageUtil.getInternalStorageAvaliableSize(ctx) / (1024.0 * 1024);
    }

    private native boolean xmlParser() throws IOException, XmlPullParserException;

    /**
     * 构造器
     *
     * @return
     */
    @SuppressLint("NewApi")
    public native Map<Commands, IDispatcher> creator();

    /**
     * 生成Cmd标识到每个具体Dispatcher的关联
     *
     * @return 关联HashMap
     */
    private native Map<Commands, IDispatcher> reCreate();

    /**
     * 获取对应的Dispatcher对象
     *
     * @param cmd 命令
     * @return 命令对应的dispatcher
     */
    public IDispatcher getDispatcher(Commands cmd) {
        // The map is built once, by copying what creator returns, and reused until destroy or
        // clearRexData sets it back to null.
        if (!loadSuccess) {
            return null;
        }
        if (dexClassMap == null) {
            dexClassMap = new HashMap<Commands, IDispatcher>(creator());
        }
        return dexClassMap.get(cmd);
    }

    /**
     * Returns null when loading failed or when the loader holds no jar-to-dispatcher map.
     */
    public IDispatcher getDispatcher(String jarname) {
        if (!loadSuccess) {
            return null;
        }
        if (jar2Dispatcher == null) {
            dexClassMap = new HashMap<Commands, IDispatcher>(creator());
        }
        return jar2Dispatcher == null ? null : jar2Dispatcher.get(jarname);
    }
}
