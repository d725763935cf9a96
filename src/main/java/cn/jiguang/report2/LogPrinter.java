/*
 * Sends one log call to up to two places: a line in the log file through LogFileWriter whenever
 * PushInitializer.throttled is set, and a logcat entry through android.util.Log when the
 * JConstants flags and the forced rule allow it. Levels are the android.util.Log priorities 2 to
 * 6, VERBOSE to ERROR; the file step runs first and ignores the forced flag.
 */
package cn.jiguang.report2;

import android.util.Log;

import cn.jiguang.internal.JConstants;
import cn.jiguang.startup.PushInitializer;

import app.main.module.codec.StringDecoder;

/**
 * 日志打印工具类
 * */
public class LogPrinter {
  /**
   * 打印日志
   * 
   * @param str1 模块前缀
   * @param str2 标签
   * @param isForced 是否强制打印
   * @param logLevel 日志级别
   * @param str3 消息
   * @param th 异常信息
   */
  public static void print(String str1, String str2, boolean isForced, int logLevel, String str3, Throwable th) {
    try {
      // 开关打开时，先将日志写入文件
      if (PushInitializer.throttled) {
        switch (logLevel) {
          case 2: // VERBOSE
            LogFileWriter.writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str1, str2, str3, null);
            break;
          case 3: // DEBUG
            LogFileWriter.writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str1, str2, str3, null);
            break;
          case 4: // INFO
            LogFileWriter.writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str1, str2, str3, null);
            break;
          case 5: // WARN
            LogFileWriter.writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str1, str2, str3, null);
            break;
          case 6: // ERROR
            LogFileWriter.writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str1, str2, str3, null);
            break;
        }
      }
    } catch (Throwable unused) {
      return;
    }
    // 判断是否需要打印日志
    boolean shouldPrint = false;
    try {
      try {
        // When set, all three filters below are skipped and every level from 2 to 6 reaches
        // logcat.
        shouldPrint = JConstants.CMD_TO_PRINT_ALL_LOG;
      } catch (Throwable unused2) {
      }
      if (!shouldPrint) {
        // 如果不是调试模式且日志级别小于WARN，则不打印日志
        if (!JConstants.DEBUG_MODE && logLevel < 5) {
          return;
        }
        // 如果是强制打印且日志级别小于ERROR，则不打印日志
        if (isForced && logLevel < 6) {
          return;
        }
        // 如果日志级别不满足打印条件，则不打印日志
        if (!isLoggable(logLevel)) {
          return;
        }
      }
      // 根据日志级别进行相应的打印操作
      switch (logLevel) {
        case 2: // VERBOSE
          Log.v(StringDecoder.decode(new byte[]{}, new byte[]{}) + str1,
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
          break;
        case 3: // DEBUG
          Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}) + str1,
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
          break;
        case 4: // INFO
          Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}) + str1,
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
          break;
        case 5: // WARN
          Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}) + str1,
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
          break;
        case 6: // ERROR
          Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + str1,
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str3);
          break;
      }
    } catch (Throwable unused3) {
    }
  }

  /**
   * Any level of 2 or more counts as loggable, including values above 6 that print does not
   * handle.
   */
  public static boolean isLoggable(int logLevel) {
    // 判断日志级别是否满足打印条件
    return logLevel >= 2;
  }
}
