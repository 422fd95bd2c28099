package cn.uc.paysdk.log.utils;

import android.annotation.SuppressLint;

import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogFormatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

/**
* 提供日志工具, 主要是日志的格式处理.文件名格式处理, 本地日志文件写入. 和上传的函数处理.
* 
*/
public class LogUtil {
   /**
    * Not referenced by any Java code in this class.
    */
   private static final String TAG = "LogUtil";

   static final String YMD_FORMATTER = "yyyyMMdd";

   /**
    * 1073741824 is 2^30, kept as a static int constant.
    */
   static final int CYCLE = 1073741824;

   static final String FORMATTER = "yyyyMMddHHmmss";

   /**
    * Derived from FORMATTER, so it is 14 and changes if the pattern changes.
    */
   static final int FORMATTER_LEN = FORMATTER.length();

   /**
    * Derived from YMD_FORMATTER, so it is 8.
    */
   static final int YMD_FORMATTER_LEN = YMD_FORMATTER.length();

   /**
    * Static counter that no Java code in this class reads or writes.
    */
   private static int next = 0;

   /**
    * 日志系统事件记录
    */
   public static final String SYS_FILE_NAME_SUFFIX = "sys";

   /**
    * 行为日志文件名.
    */
   public static final String ACTION_FILE_NAME_SUFFIX = "stat";

   /**
    * 正在上传的文件.
    */
   public static final String UPLOAD_FILE_NAME_SUFFIX = "_upload";

   /**
    * 游戏内数据标记日志名
    */
   public static final String MARK_FILE_NAME_SUFFIX = "mark";

   /**
    * The formatter is looked up by the file name or type string; handleNewLogFormat calls it with
    * a type.
    */
   private static native LogFormatter getLogFormatter(final String fileName);

   /**
    * 随机生成一个文件名的数字
    */
   private static native int randomNextInt();

   /**
    * 从文件名中获取日期
    * 
    * @param fileName
    */
   @SuppressLint("SimpleDateFormat")
   public static native Date getDateFromFileName(final String fileName);

   /**
    * 根据参数生成日志文件名
    * 
    * @param tp
    */
   public static native String generateLogFileName(int tp);

   /**
    * 生成上传时的名称
    * 
    * @param fileName
    */
   public static native String generateUploadingLogFileName(
           final String fileName);

   /**
    * 获取日志条数
    * 
    * @param fileNameOrFullPath
    */
   public static native int getLogCount(final String fileNameOrFullPath);

   /**
    * 获取日志条数
    * 
    * @param input
    */
   public static native int getLogCount(final InputStream input);

   /**
    * 写入日志到指定文件
    * 
    * @param fileName
    * @param jsonArray
    *            日志内容 以JSONArray的形式写入
    */
   public static native boolean writeLog(String fileName, String jsonArray);

   /**
    * 写入日志到输出流
    * 
    * @param output
    * @param actionLogs
    */
   public static native boolean writeLog(OutputStream output,
           String actionLogs);

   /**
    * 从文件流中读取日志
    * 
    * @param input
    */
   public static native JSONArray readLog(InputStream input);

   /**
    * 上传日志文件
    * 
    * @param fileName
    * @param isPushStat
    */
   public static native boolean uploadLogFile(String fileName,
           boolean isPushStat);

   /**
    * Uses the fixed pattern "yyyy-MM-dd HH:mm:ss", so 2024-01-05 09:03:07 comes out with dashes,
    * colons and zero padding.
    */
   public static String formatDate(Date date) {
       return formatDate(date, "yyyy-MM-dd HH:mm:ss");
   }

   /**
    * 日期格式化.
    * 
    * @param date 日期
    * @param format 格式
    */
   public static String formatDate(Date date, String format) {
       // The date and format are passed straight through; null handling is left to DateUtil.
       return DateUtil.format(date, format);
   }

   /**
    * Private and called by no Java code in this class; a JSONException from the formatter
    * propagates to the caller.
    */
   private static String handleNewLogFormat(String type, JSONArray actionLogs)
           throws JSONException {
       return LogUtil.getLogFormatter(type).format(
               LogContext.getInstance(), actionLogs);
   }
}
