/*
 * Keeps counters in a static string map shared by all callers and builds a log report from them.
 * initCounters sets a fixed set of decoded keys to "0". increment adds one to a key and stores the
 * current time under a companion key. report combines the map with values from a KeyValueStore
 * into a ReportBuilder JSON and an ExtendedLogReport, then sends it on a background task.
 */
package com.cmic.gen.sdk.info;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.config.SdkConfig;
import com.cmic.gen.sdk.log.AppInfo;
import com.cmic.gen.sdk.log.DateUtil;
import com.cmic.gen.sdk.log.DeviceInfo;
import com.cmic.gen.sdk.log.TaskExecutor;
import com.cmic.gen.sdk.view.ReportBuilder;

import java.util.HashMap;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class Stats {


  /**
   * HashMap that falls back to a default for missing or null values.
   */
  public static class DefaultMap<K, V> extends HashMap<K, V> {

    private DefaultMap() {
    }

    /**
     * Returns defaultValue both when the key is absent and when it maps to null, so callers cannot
     * tell these apart. For example, a key mapped to null with default "0" yields "0".
     */
    public V valueOrDefault(Object k, V defaultValue) {
      if (containsKey(k)) {
        V val = get(k);
        if (val != null)
          return get(k);
      }
      return defaultValue;
    }

  }

  /**
   * Counts are stored as strings, so each update parses the value and formats it again.
   */
  public static DefaultMap<String, String> counters = new DefaultMap<String, String>();

  /**
   * Gives each tracked key a starting value of "0"; calling it again resets those counts.
   */
  public static void initCounters() {
    String val = String.valueOf(0);
    counters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    counters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    counters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    counters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    counters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
    counters.put(StringDecoder.decode(new byte[]{}, new byte[]{}), val);
  }

  public static void increment(String key) {
    try {
      String countVal = counters.get(key);
      // A missing or empty entry counts as 0, so the first increment of an unseeded key stores
      // "1". A non-numeric value makes parseInt throw before any put, so the catch prints the
      // error and leaves the map unchanged.
      int count = !TextUtils.isEmpty(countVal) ? Integer.parseInt(countVal) : 0;
      count += 1;
      counters.put(key, String.valueOf(count));
      // Stores the current time under the key plus a decoded suffix, next to the count.
      counters.put(key + StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtil.getCurrentTime());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void putValue(String k, String v) {
    counters.put(k, v);
  }

  public static void report(Context context, final KeyValueStore config) {
    final SdkConfig sdkConfig = config.getConfig();
    try {
      // When the config's verbose flag is set, nothing is built or sent.
      if (sdkConfig.isVerbose())
        return;

      ReportBuilder reportBuilder = new ReportBuilder();
      String defVal = String.valueOf(0);
      // Each count is passed only when it differs from "0". A key that is missing, mapped to null
      // or still at "0" gives null. For example, a stored "3" is passed as "3", while the initial
      // "0" becomes null.
      reportBuilder.setPreCount(
              !counters.valueOrDefault(
                      StringDecoder.decode(new byte[]{}, new byte[]{}), defVal).equals(defVal)
                      ? counters.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
      reportBuilder.setLoginCount(
              !counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defVal).equals(defVal)
                      ? counters.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
      reportBuilder.setVerifyCount(
              !counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defVal).equals(defVal)
                      ? counters.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
      reportBuilder.setAuthCount(
              !counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defVal).equals(defVal)
                      ? counters.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
      reportBuilder.setSubmitCount(
              !counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defVal).equals(defVal)
                      ? counters.get(StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
      // The total is always passed, falling back to "0" when it is absent or null.
      reportBuilder.setTotal(counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), defVal));
      final JSONObject extraInfo = reportBuilder.build();

      final ExtendedLogReport log = new ExtendedLogReport();
      log.setAppId(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
      log.setImei(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
      log.setAppId(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
      log.setEventType(AppInfo.getAppName(context));
      log.setSessionId(AppInfo.getVersionDisplay(context));
      log.setProcessName(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
      log.setThreadName(counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
      log.setErrorMessage(counters.valueOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
      log.setFlag(StringDecoder.decode(new byte[]{}, new byte[]{}));
      log.setDeviceModel(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
      log.setResponseCode(config.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) + "");
      log.setNetworkStatus(DeviceInfo.getBrand());
      log.setScreenSize(DeviceInfo.getModel());
      log.setRomInfo(DeviceInfo.getSystemVersion());
      log.setTimestamp(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
      log.setExtraInfo(extraInfo);
      log.setSdkVersion(config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
      // Elapsed milliseconds since a stored long. If that value is absent it defaults to 0, so the
      // result is the full current epoch time.
      log.setNetworkType(System.currentTimeMillis() - config.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) + "");

      // All log fields are read on the calling thread; only toJson and LogReporter.start run in
      // the task. log and config are final so the anonymous task can capture them.
      TaskExecutor.execute(new TaskExecutor.Task() {
        @Override
        public void doWork() {
          new LogReporter().start(log.toJson(), config);
        }
      });
    } catch (Exception e) {
      // Exceptions thrown inside the try are printed and not rethrown to the caller.
      e.printStackTrace();
    }
  }

}
