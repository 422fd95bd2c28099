package cn.uc.paysdk.dex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import cn.uc.paysdk.face.Commands;
import cn.uc.paysdk.face.IDispatcher;

import dalvik.system.DexClassLoader;

import java.io.IOException;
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
    private static final int MAX_RETRY_COUNT = 1;
    private static final String UCPAYSDK = "UCPaySDK";
    private static final String jarFoldername = "jars";
    private static final String optimizeFolderName = "odex";
    private static DexLoader _loader = null;

    /*下载的jar 存储在data目录下的jars中*/
    private String xmlPath;

    private String optimizeFolderPath;
    private String jarAssetPath;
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
    private int minSpace = 2;
    private boolean loadSuccess = false;
    private AssetManager assetManager = null;

    public static native DexLoader getInstance();

    public native static void destroy();

    public native boolean init();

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
        double leftSpace = getDataDirLeftSpace();
        boolean enough = leftSpace > requiredSpace;
        return enough;
    }


    private boolean needreBuild = false;

    /**
     * 构造
     */
    private DexLoader() {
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
    private native boolean check() throws IOException, XmlPullParserException;

    /**
     * 清理之前的残留数据,不标记为失败
     *
     * @param quet quet 终止操作,不标记彻底失败
     */
    private native void clearRexData(boolean quet);

    private native boolean releaseXml();

    private native boolean releaseJar();

    /**
     * 当前操作是否需要重置
     *
     * @return 是否需要重置
     */
    private native boolean needResetUI();

    private native void reset();

    private native void setXmlPath();

    private native void setJarPath();

    /**
     * 计算当前数据目录剩余空间
     *
     * @return MB
     */
    public native double getDataDirLeftSpace();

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
    public native IDispatcher getDispatcher(Commands cmd);

    public native IDispatcher getDispatcher(String jarname);
}
