/*
 * Static front end that fixes a level and a forced flag for each call and forwards it, with a
 * constant source string, to LogPrinter.print. Forced calls reach logcat only at level 6 unless
 * print-all is on, while every variant reaches the file whenever its switch is set. Prefixed
 * variants put the static prefix before the message, Throwable variants hand the throwable on, and
 * the short names at the end only delegate to the named methods.
 */
package cn.jiguang.report2;

import app.main.module.codec.StringDecoder;

/**
 * logcat日志输出和写入
 */
public class Logger2 {

  /**
   * Read on every call of a Prefixed method, so reassigning it changes the very next message.
   */
  public static String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

  public Logger2() {

  }

  /**
   * Forced at level 2, it reaches the file when that switch is on but stays out of logcat unless
   * print-all is set; LogFileWriter calls it when it creates its file.
   */
  public static void verboseForced(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            2,
            msg, null
    );
  }


  /**
   * Unforced level 3 reaches logcat only in debug mode or with print-all.
   */
  public static void debugThrowable(String tag, String msg, Throwable throwable) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            3,
            msg, throwable
    );
  }

  public static void verbose(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            2,
            msg, null
    );
  }

  /**
   * Forced at level 5, so logcat shows it only with print-all.
   */
  public static void warnThrowable(String tag, String msg, Throwable throwable) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            5,
            msg, throwable
    );
  }

  public static void debugForced(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            3,
            msg, null
    );
  }

  /**
   * 
   * logcat中将打印的调试日志，不强制打印
   * */
  public static void debug(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            3,
            msg, null
    );
  }


  /**
   * Passes level 5, so it is filtered exactly like warn.
   */
  public static void errorThrowableUnforced(String tag, String msg, Throwable throwable) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            5,
            msg, throwable
    );
  }


  /**
   * Same as debug, with prefix placed before msg.
   */
  public static void debugPrefixed(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            3,
            prefix + msg, null
    );
  }



  /**
   * Forced at level 6 clears both filters, so it reaches logcat even outside debug mode.
   */
  public static void errorForcedThrowable(String tag, String msg, Throwable throwable) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            6,
            msg, throwable
    );
  }


  /**
   * Unforced level 6 also reaches logcat outside debug mode, since only levels under 5 are cut
   * there.
   */
  public static void errorThrowable(String tag, String msg, Throwable throwable) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            6,
            msg, throwable
    );
  }


  /**
   * Forced below level 6, so LogPrinter keeps it out of logcat unless print-all is set.
   */
  public static void infoForced(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            4,
            msg, null
    );
  }


  public static void errorThrowableAlias(String tag, String msg, Throwable throwable) {
    errorThrowable(tag, msg, throwable);
  }


  public static void info(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            4,
            msg, null
    );
  }


  public static void infoPrefixed(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            4,
            prefix + msg, null
    );
  }


  /**
   * LogFileWriter reports its own failures through this; with the file switch on, that report is
   * itself passed to writeLog.
   */
  public static void warnForced(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            5,
            msg, null
    );
  }


  /**
   * Unforced level 5 reaches logcat whether or not debug mode is on.
   */
  public static void warn(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            5,
            msg, null
    );
  }


  public static void warnPrefixed(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            5,
            prefix + msg, null
    );
  }


  /**
   * Level 6 is the only level at which a forced call reaches logcat without print-all.
   */
  public static void errorForced(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            true,
            6,
            msg, null
    );
  }


  public static void error(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            6,
            msg, null
    );
  }


  public static void errorPrefixed(String tag, String msg) {
    LogPrinter.print(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            tag,
            false,
            6,
            prefix + msg, null
    );
  }

  // the names its callers use for the methods above
  public static void debugAlways(String tag, String msg) { debugForced(tag, msg); }
  /**
   * Goes through infoForced, so it gets the forced filtering.
   */
  public static void infoAlways(String tag, String msg) { infoForced(tag, msg); }
  public static void warnAlways(String tag, String msg) { warnForced(tag, msg); }
  public static void errorAlways(String tag, String msg) { errorForced(tag, msg); }
  public static void errorWithThrowable(String tag, String msg, Throwable t) { errorThrowable(tag, msg, t); }
  public static void log(String tag, String msg) { debug(tag, msg); }
  public static void log(String tag, String msg, Throwable t) { debugThrowable(tag, msg, t); }
  public static void logError(String tag, String msg) { error(tag, msg); }
  public static void logError(String tag, String msg, Throwable t) { errorThrowable(tag, msg, t); }
  public static void reportError(String tag, String msg) { error(tag, msg); }
  /**
   * severe, fatal and critical all end in errorForced.
   */
  public static void severe(String tag, String msg) { errorForced(tag, msg); }
  public static void fatal(String tag, String msg) { errorForced(tag, msg); }
  /**
   * notice and flush both log one entry at forced level 4 and do nothing else.
   */
  public static void notice(String tag, String msg) { infoForced(tag, msg); }
  public static void flush(String tag, String msg) { infoForced(tag, msg); }
  public static void trace(String tag, String msg) { verbose(tag, msg); }
  public static void a(String tag, String msg) { verbose(tag, msg); }
  public static void c(String tag, String msg) { debug(tag, msg); }
  public static void d(String tag, String msg) { debug(tag, msg); }
  /**
   * Logs at level 5 through warn.
   */
  public static void i(String tag, String msg) { warn(tag, msg); }
  public static void j(String tag, String msg) { info(tag, msg); }
  public static void l(String tag, String msg) { error(tag, msg); }
  /**
   * Logs at level 4 through info, the same as j.
   */
  public static void f(String tag, String msg) { info(tag, msg); }
  public static void critical(String tag, String msg) { errorForced(tag, msg); }
  public static void detail(String tag, String msg) { verbose(tag, msg); }
  public static void gossip(String tag, String msg) { verbose(tag, msg); }
  public static void warning(String tag, String msg) { warn(tag, msg); }
  /**
   * These three-argument overloads pass the throwable on to the matching Throwable variants.
   */
  public static void warn(String tag, String msg, Throwable t) { warnThrowable(tag, msg, t); }
  public static void d(String tag, String msg, Throwable t) { debugThrowable(tag, msg, t); }
  public static void error(String tag, String msg, Throwable t) { errorThrowable(tag, msg, t); }
}
