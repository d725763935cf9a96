/*
 * Keeps a plain-text copy of log output in a file under the app's internal files directory, and
 * can wipe that directory. writeLog splits a message into lines, stamps each with time, process
 * name, level and source, and passes each line to appendToLogFile, which queues the actual write
 * on an executor task. The task and clearCache both look up a Context, first from JConstants and
 * then by reflection, and both hold the shared lock, so a clear and a write never run at once.
 * Errors are caught and logged instead of thrown.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.util.Log;

import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.util3.FileUtil;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.ReflectUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.main.module.codec.StringDecoder;

/**
 * 应用logcat日志写入文本文件
 * */
public final class LogFileWriter {
  /**
   * Public and mutable: reassigning either name redirects both the directory clearCache deletes
   * and the file later appends create, resolved as filesDir/dirName/fileName.
   */
  public static String dirName = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Formats the single timestamp writeLog takes per call, so every line split from one message
   * carries the same time.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
          StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.ENGLISH);

  /**
   * The one monitor held by clearCache and by the append task, so deleting and writing in the same
   * directory happen one after the other.
   */
  public static final Object lock = new Object();

  /**
   * 清空缓存文件，包括当前目录和日志文件
   */
  public static void clearCache() {
    try {
      synchronized (lock) {
        // 获取应用程序上下文
        Context appContext = JConstants.getAppContext(null);
        // When JConstants has no context the Application is found by reflection; if that also
        // yields null the method returns without touching any file.
        if (appContext == null) {
          appContext = ReflectUtils.getApplication();
        }
        if (appContext == null) {
          return;
        }
        // 构建日志文件目录路径
        String catalog = appContext.getFilesDir() + File.separator + dirName + File.separator;
        File catalogFile = new File(catalog);
        // 如果日志文件目录不存在，则删除该路径后返回
        if (!catalogFile.exists()) {
          catalogFile.delete();
          return;
        }
        // 如果日志文件目录下有文件，则逐个删除
        if (catalogFile.listFiles() != null) {
          // Only direct entries are deleted, and File.delete reports failure by returning false,
          // which is not checked.
          File[] listFiles = catalogFile.listFiles();
          for (File file : listFiles) {
            file.delete();
          }
        }
        // 删除日志文件目录
        catalogFile.delete();
      }
    } catch (Throwable e) {
      Logger2.warnForced(StringDecoder.decode(new byte[]{}, new byte[]{}), 
              StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
    }
  }

  /**
   * 将日志信息追加到日志文件
   * @param logMessage 日志信息
   */
  public static void appendToLogFile(String logMessage) {
    try {
      // 在线程池中执行写入日志文件任务
      ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Runnable() {
        @Override
        public void run() {
          try {
            synchronized (getLock()) {
              // 获取应用程序上下文
              Context appContext = JConstants.getAppContext(null);
              if (appContext == null) {
                appContext = ReflectUtils.getApplication();
              }
              if (appContext == null) {
                return;
              }
              // 构建日志文件路径
              String catalog = appContext.getFilesDir() + File.separator + dirName + File.separator;
              File file = new File(catalog + fileName);
              File parent = file.getParentFile();
              // 如果日志文件目录不存在，则创建目录
              if (!parent.exists()) {
                // Recreates the directory after a clearCache, so the first append after a clear
                // starts a new file.
                parent.mkdirs();
              }
              // 如果日志文件不存在，则创建文件
              if (!file.exists()) {
                file.createNewFile();
                Logger2.verboseForced(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getName());
              }
              // 将日志消息追加到日志文件
              FileUtil.appendText(file, logMessage + "\n");
            }
          } catch (Throwable e) {
            Logger2.warnForced(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
          }
        }
      });
    } catch (Throwable e) {
      // Catches failures while submitting the task; errors inside the task are caught by its own
      // handler.
      Logger2.warnForced(StringDecoder.decode(new byte[]{}, new byte[]{}), 
              StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
    }
  }

  /**
   * 写入日志
   * @param level 日志级别标识
   * @param source 模块前缀
   * @param tag 标签
   * @param msg 消息
   * @param throwable 异常
   */
  public static void writeLog(String level, String source, String tag, String msg, Throwable throwable) {
    // 如果标签为空，则使用默认标签
    if (tag == null || tag.trim().equals("")) {
      tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    // A null message drops the whole call, including any throwable.
    if (msg == null) {
      return;
    }
    try {
      String dateTime = dateFormat.format(new Date());
      StringReader stringReader = new StringReader(msg);
      // readLine splits on newline, carriage return or both together; 256 is only the read buffer
      // size, not a cap on line length.
      BufferedReader bufferedReader = new BufferedReader(stringReader, 256);
      String prefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{});
      // Resolved once per call and repeated in every line of the message.
      String processName = PackageUtils.getProcessName(ReflectUtils.getApplication());
      try {
        // Example: a msg of two lines "a" and "b" gives two appends ending in prefix plus "a" and
        // prefix plus "b", sharing one timestamp; an empty msg gives none.
        for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
          // 逐行读取日志信息，并写入日志文件
          appendToLogFile(dateTime + " " + processName + " " + level + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + " " + prefix + readLine);
        }
      } catch (IOException e) {
        Logger2.errorForced(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
      }
      // 如果有异常信息，则将异常信息写入日志文件
      if (throwable != null) {
        // The stack trace goes in as a single entry with only time and level before it, and its
        // own newlines are kept, so it spans several lines in the file.
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String stringWriter2 = stringWriter.toString();
        appendToLogFile(dateTime + " " + level + stringWriter2);
      }
    } catch (Throwable th) {
      Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
    }
  }

  /**
   * 获取日志锁对象
   * @return 日志锁对象
   */
  public static Object getLock() {
    return lock;
  }
}
