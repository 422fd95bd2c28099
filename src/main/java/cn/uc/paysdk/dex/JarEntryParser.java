/*
 * Holds what is parsed from the dex entry configuration: a version string, the minimum free space,
 * an ordered map from jar name to its DispatcherPath, and a map from command to jar name. The
 * native parser fills these from a file path, and decryptXmlConfig is also native. The getters
 * return the held maps themselves, and they are null until parsing has set them.
 */
package cn.uc.paysdk.dex;

import cn.uc.paysdk.face.Commands;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析jar入口配置XML文件：
 * <entry ve=“2”>
 * <entryjar name=“api”>
 * <entryclass>cn.uc.paysdk.sdk.dex.SDKDispatcher</entryclass>
 * </entryjar>
 * <jarApi>
 * <name>cn.uc.paysdk.face.Commands-init</name>
 * <entry>api</entry>
 * </jarApi>
 * </entry>
 */

public class JarEntryParser {
    /**
     * log打印tag
     */
    private static final String CLASS_NAME = "JarEntryParser";

    /**
     * Tag and attribute names of the project element, which carries the version and minimum space
     * values.
     */
    private static final String XML_PROJECT = "project";
    private static final String XML_PROJECT_VE = "ve";
    private static final String XML_PROJECT_MIN_SPACE = "minspace";
    /**
     * XML7个关键字
     * 全局入口节点
     */
    private static final String XML_ENTRY_MODULE = "entry";
    /**
     * 需要加载的Jar标志
     */
    private static final String XML_ENTRY_MODULE_ENTRY_JAR = "entryjar";
    /**
     * 映射的dex对应关系
     */
    private static final String XML_ENTRY_MODULE_NAME = "name";
    /**
     * 映射dex的dispatcher类名
     */
    private static final String XML_ENTRY_MODULE_ENTRY_CLASS = "entryclass";
    /*api命令对应jar*/
    private static final String XML_JAR_CMD = "jarApi";
    /*cmd enum name*/
    private static final String XML_JAR_CMD_NAME = "name";
    /*cmd对应Jar名称*/
    private static final String XML_JAR_CMD_ENTRY = "entry";

    private String mVersion;
    /**
     * Stays at 2 unless parsing sets another value, and getMinRequireSpace returns it.
     */
    private int minSpace = 2;
    /**
     * A LinkedHashMap keeps the jars in the order they were put into it.
     */
    private LinkedHashMap<String, DispatcherPath> jar2DispatcherMap;
    private HashMap<Commands, String> cmd2JarMap;

    /**
     * Pairs a jar name with the class name of its dispatcher.
     */
    public static class DispatcherPath {
        public String entryjar;
        public String entryClass;
    }

    public native void parser(String xmlFilePath) throws IOException, XmlPullParserException;

    public int getMinRequireSpace() {
        return minSpace;
    }

    public HashMap<Commands, String> getMapping() {
        return this.cmd2JarMap;
    }

    public LinkedHashMap<String, DispatcherPath> getModuleMap() {
        return this.jar2DispatcherMap;
    }

    public String getVE() {
        return this.mVersion;
    }

    private native String decryptXmlConfig(String xmlFilePath) throws IOException;
}
