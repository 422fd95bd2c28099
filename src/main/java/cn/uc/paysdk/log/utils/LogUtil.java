/*
 * Handles local log files: names them, appends one JSON record per line, reads records back as a
 * JSONArray, and uploads a file as one formatted JSON POST. A name is a timestamp, a random number
 * and a kind suffix, and that layout links the methods: getDateFromFileName parses its prefix and
 * getLogFormatter picks a formatter by its suffix. uploadLogFile reads a file, formats its
 * records, and posts them through postLog, which also stores the outcome in
 * LogContext.sIsUploadSuccess.
 */
package cn.uc.paysdk.log.utils;

import android.annotation.SuppressLint;

import cn.uc.paysdk.common.utils.DateUtil;
import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogFormatter;
import cn.uc.paysdk.log.LogFormatterProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 提供日志工具, 主要是日志的格式处理.文件名格式处理, 本地日志文件写入. 和上传的函数处理.
* 
*/
public class LogUtil {
   private static final String TAG = "LogUtil";

   /**
    * The log server, which takes uploads as JSON posts.
    */
   public static String logUrl = "http://127.0.0.1:18080/paylog";

   static final String YMD_FORMATTER = "yyyyMMdd";

   /**
    * Exclusive upper bound for the random part of a name, 2^30, so that part runs from 0 to
    * 1073741823.
    */
   static final int CYCLE = 1073741824;

   static final String FORMATTER = "yyyyMMddHHmmss";

   /**
    * Number of leading name characters that hold the timestamp: 14 for yyyyMMddHHmmss.
    */
   static final int FORMATTER_LEN = FORMATTER.length();

   static final int YMD_FORMATTER_LEN = YMD_FORMATTER.length();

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

   private static LogFormatter getLogFormatter(final String fileName) {
       // The "stat" test comes first, so a name containing both "stat" and "mark" gets kind 2. A
       // name with neither gets kind 1. This mirrors the 2/3/other mapping in generateLogFileName.
       int kind = fileName.contains(ACTION_FILE_NAME_SUFFIX) ? 2 : fileName.contains(MARK_FILE_NAME_SUFFIX) ? 3 : 1;
       return new LogFormatterProvider().get(kind);
   }

   /**
    * 随机生成一个文件名的数字
    */
   private static int randomNextInt() {
       return new Random().nextInt(CYCLE);
   }

   /**
    * 从文件名中获取日期
    * 
    * @param fileName
    */
   @SuppressLint("SimpleDateFormat")
   public static Date getDateFromFileName(final String fileName) {
       try {
           // Parses only the first 14 characters. A shorter name, or a prefix that doesn't parse,
           // gives null instead of throwing.
           return new SimpleDateFormat(FORMATTER).parse(fileName.substring(0, FORMATTER_LEN));
       } catch (ParseException | IndexOutOfBoundsException e) {
           return null;
       }
   }

   /**
    * 根据参数生成日志文件名
    * 
    * @param logType
    */
   public static String generateLogFileName(int logType) {
       String suffix = logType == 2 ? ACTION_FILE_NAME_SUFFIX : logType == 3 ? MARK_FILE_NAME_SUFFIX : SYS_FILE_NAME_SUFFIX;
       // Type 2 ends the name in "_stat" and type 3 in "_mark"; any other type gets "_sys".
       return formatDate(new Date(), FORMATTER) + "_" + randomNextInt() + "_" + suffix;
   }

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
   public static int getLogCount(final String fileNameOrFullPath) {
       // A missing or unreadable file counts as 0 logs.
       try (InputStream input = new FileInputStream(fileNameOrFullPath)) {
           return getLogCount(input);
       } catch (IOException e) {
           return 0;
       }
   }

   /**
    * 获取日志条数
    * 
    * @param input
    */
   public static int getLogCount(final InputStream input) {
       return readLog(input).length();
   }

   /**
    * 写入日志到指定文件
    * 
    * @param fileName
    * @param jsonArray
    *            日志内容 以JSONArray的形式写入
    */
   public static boolean writeLog(String fileName, String jsonArray) {
       // The folders are created before opening, and the path must have a parent, since
       // getParentFile is null for a bare name.
       new File(fileName).getParentFile().mkdirs();
       // Append mode: each call adds one line after the records already there.
       try (OutputStream output = new FileOutputStream(fileName, true)) {
           return writeLog(output, jsonArray);
       } catch (IOException e) {
           return false;
       }
   }

   /**
    * 写入日志到输出流
    * 
    * @param output
    * @param actionLogs
    */
   public static boolean writeLog(OutputStream output,
           String actionLogs) {
       try {
           // The newline is what lets readLog split the file back into records. Text that contains
           // its own newline would be read back as several lines.
           output.write((actionLogs + "\n").getBytes(StandardCharsets.UTF_8));
           return true;
       } catch (IOException e) {
           return false;
       }
   }

   /**
    * 从文件流中读取日志
    * 
    * @param input
    */
   public static JSONArray readLog(InputStream input) {
       JSONArray logs = new JSONArray();
       try {
           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
           for (String line = reader.readLine(); line != null; line = reader.readLine()) {
               try {
                   // A line that isn't a JSON object is dropped and reading goes on. An
                   // IOException ends reading but keeps the records read so far.
                   logs.put(new JSONObject(line));
               } catch (JSONException notALog) {
               }
           }
       } catch (IOException e) {
       }
       return logs;
   }

   /**
    * 上传日志文件
    * 
    * @param fileName
    * @param isPushStat
    */
   public static boolean uploadLogFile(String fileName,
           boolean isPushStat) {
       try (InputStream input = new FileInputStream(fileName)) {
           // The base name, not the full path, selects the formatter, so the suffix decides the
           // upload layout. Any read, format or post failure returns false.
           return postLog(handleNewLogFormat(new File(fileName).getName(), readLog(input)));
       } catch (IOException | JSONException e) {
           return false;
       }
   }

   /**
    * Posts a formatted upload to the log server; true when it took it.
    */
   public static boolean postLog(String log) {
       try {
           HttpURLConnection connection = (HttpURLConnection) new URL(logUrl).openConnection();
           connection.setDoOutput(true);
           connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
           try (OutputStream output = connection.getOutputStream()) {
               output.write(log.getBytes(StandardCharsets.UTF_8));
           }
           // Only status 200 counts as success; any other code, even another 2xx, stores and
           // returns false.
           LogContext.sIsUploadSuccess = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
           connection.disconnect();
       } catch (IOException e) {
           LogContext.sIsUploadSuccess = false;
       }
       return LogContext.sIsUploadSuccess;
   }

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
       return DateUtil.format(date, format);
   }

   /**
    * Private; called by uploadLogFile; a JSONException from the formatter
    * propagates to the caller.
    */
   private static String handleNewLogFormat(String type, JSONArray actionLogs)
           throws JSONException {
       return LogUtil.getLogFormatter(type).format(
               LogContext.getInstance(), actionLogs);
   }
}
