/*
 * Static helper that forwards calls either to JCoreManager.onEvent with numeric event codes or to
 * AppInfo, DeviceInfo, FileUtils, NetworkUtils, StringUtils, CipherUtils and JCoreBridge. Getters
 * that go through onEvent check the type of the returned Object and fall back to a fixed default
 * when the result is absent or of another type: current seconds, an empty string, 0, false, or
 * true for isFeatureEnabled. Reporting and task-posting methods pass their payload as trailing
 * arguments and ignore any return value. The class keeps no state of its own, so its methods can
 * be called in any order.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.app.AppInfo;
import cn.jiguang.bridge2.JCoreBridge;
import cn.jiguang.config.ConfigEntry;
import cn.jiguang.config.KeyValueStore;
import cn.jiguang.crypto.CipherUtils;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log2.Logger2;
import cn.jiguang.util.DeviceInfo;
import cn.jiguang.util.FileUtils;
import cn.jiguang.util.NetworkUtils;
import cn.jiguang.util.StringUtils;
import app.main.module.codec.StringDecoder;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * JCoreManager 事件及内部工具方法的静态入口
 */
public class JCoreHelper {
	/**
	 * Passes timestamp as the extra argument of event 19; if the event does not yield a Long, the
	 * result is the current epoch time in whole seconds, e.g. 1,700,000,000,500 ms becomes
	 * 1,700,000,000.
	 */
	public static long getTimeOrNow(Context context, long timestamp) {
		Object time = JCoreManager.onEvent(context, null, 19,
				null, null, Long.valueOf(timestamp));
		if (time instanceof Long) {
			return (Long) time;
		}
		return System.currentTimeMillis() / 1000;
	}
	
	public static String getAppKey(Context context){
		return AppInfo.getAppKey(context);
	}
	
	public static String getAppVersion(Context context){
		return AppInfo.getAppVersion(context);
	}
	
	public static String getChannel(Context context){
		return AppInfo.getChannel(context);
	}
	
	public static String getDeviceInfo(Context context){
		return AppInfo.getDeviceInfo(context);
	}
	
	public static long getStartTime(Context context){
		return AppInfo.getStartTime(context);
	}
	
	public static JSONObject addJsonField(Context context, JSONObject json, String key){
		return AppInfo.addJsonField(context, json, key);
	}
	
	public static File getCacheFile(Context context, String filename){
		return FileUtils.getFile(context, filename);
	}
	
	/**
	 * Joins the external files path and two decoded segments with the platform separator; when no
	 * external path is available it returns an empty string instead of a bare relative path.
	 */
	public static String getSubDirPath(Context context){
		String filePath = DeviceInfo.getExternalFilesPath(context);
		if(!TextUtils.isEmpty(filePath)){
			return filePath + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{})
				+ File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return "";
	}
	
	public static String describeCode(int code){
		return NetworkUtils.getNetworkClass(code);
	}
	
	public static boolean hasPermission(Context context,String permission){
		return DeviceInfo.checkPermission(context, permission);
	}
	
	public static String transformString(String input){
		return StringUtils.md5Encoded(input);
	}
	
	public static int getNetworkType(Context context){
		return AppInfo.getNetworkType(context);
	}

	/**
	 * Any Throwable from the event, and any result that is not a String, yields an empty string.
	 */
	public static String getPlatformString() {
		try {
			Object ret = JCoreManager.onEvent(null, null, 92, null, null);
			if (ret instanceof String) {
				return (String) ret;
			}
		} catch (Throwable ignore) {}
		return "";
	}

	public static String getVersionName(Context context) {
		return AppInfo.getVersionName(context);
	}

	public static byte getNetworkFlag(Context context){
		return JCoreBridge.getByteValue(context);
	}
	
	/**
	 * Writes content into file through FileUtils.writeStringToFile and returns that call's boolean
	 * result; it does not search the file.
	 */
	public static boolean checkFileContains(File file,String content){
		return FileUtils.writeStringToFile(file, content);
	}
	
	public static String readFile(File file){
		return FileUtils.readString(file);
	}
	
	public static String getStringById(Context context, int featureId){
		return NetworkUtils.getSimState(context, featureId);
	}
	
	public static byte[] toBytes(String input){
		return StringUtils.getBytes(input);
	}

	public static String convertString(String input){
		return StringUtils.removeSpecialChars(input);
	}
	
	/**
	 * The Bundle goes in the fourth argument slot, whereas reportObject, reportKeyValue and
	 * reportPair pass their values after two nulls.
	 */
	public static void reportBundle(Context context, Bundle value) {
		JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}),
				16,
				null,
				value
		);
	}
	
	public static void reportObject(Context context, Object value) {
		JCoreManager.onEvent(
				context,  StringDecoder.decode(new byte[]{}, new byte[]{}),
				39,
				null,
				null,
				value
		);
	}
	
	/**
	 * Unlike the other report methods, the second argument is an empty string rather than a
	 * decoded one.
	 */
	public static void reportKeyValue(Context context, String value) {
		JCoreManager.onEvent(
				context, "",
				88,
				null,
				null,
				value
		);
	}

	/**
	 * key and value travel as two separate trailing arguments of event 15, in that order.
	 */
	public static void reportPair(Context context, Object key,Object value) {
		JCoreManager.onEvent(
				context, StringDecoder.decode(new byte[]{}, new byte[]{}),
				15,
				null,
				null,
				key,
				value
		);
	}

	/**
	 * Hands the Runnable to event 78 without a context; postDelayedTask uses event 83 and
	 * postBackgroundTask uses event 76.
	 */
	public static void postTask(Runnable task){
		JCoreManager.onEvent(
				null, null,
				78,
				null,
				null,
				task
		);
	}
	
	/**
	 * quietPeriod is passed unchanged after the task, so its unit is whatever the event-83 handler
	 * expects.
	 */
	public static void postDelayedTask(Runnable task,int quietPeriod){
		JCoreManager.onEvent(
				null, null,
				83,
				null,
				null,
				task,
				quietPeriod
		);
	}
	
	public static boolean checkAndroidQ(Context context, boolean forPhoneState, String action){
		return JConstants.isAndroidQ(context, forPhoneState, action);
	}
	
	public static int getSdkVersionInt(){
		return JConstants.SDK_VERSION_INT;
	}
	
	/**
	 * Returns false whenever the result of event 95 is not a Boolean, including null.
	 */
	public static boolean isFlagEnabled(Context context){
		Object ret = JCoreManager.onEvent(
				context, StringDecoder.decode(new byte[]{},
						new byte[]{}),
				95,
				null,
				null
		);
		if(ret instanceof Boolean){
			return (Boolean)ret;
		}
		return false;
	}
	
	/**
	 * Same pattern as isFlagEnabled, but it uses event 82.
	 */
	public static boolean isEventEnabled(Context context){
		Object ret = JCoreManager.onEvent(
				context, StringDecoder.decode(new byte[]{}, new byte[]{}),
				82,
				null,
				null
		);
		if(ret instanceof Boolean){
			return (Boolean)ret;
		}
		return false;
	}
	
	/**
	 * Returns the result of DeviceInfo.getNetworkType, while getDeviceString below returns
	 * DeviceInfo.getProcessName.
	 */
	public static String getProcessName(Context context){
		return DeviceInfo.getNetworkType(context);
	}
	
	public static String getDeviceString(Context context){
		return DeviceInfo.getProcessName(context);
	}
	
	public static void sendEvent(String eventData){
		JCoreManager.onEvent(null, null,
		        13,
		        eventData,
		        null);
	}
	
	/**
	 * A Throwable from event 25, or a result that is not an Integer, gives 0.
	 */
	public static int getCachedInt(){
		try {
			Object dnsConfig = JCoreManager.onEvent(null, null, 25, null, null);
			if (dnsConfig instanceof Integer) {
				return (Integer) dnsConfig;
			}
		} catch (Throwable ignored) {}
		return 0;
	}

	public static long getTimeValue() {
		return JCoreBridge.getLongValue();
	}
	
	/**
	 * Works like getTimeOrNow, but event 19 receives no timestamp argument.
	 */
	public static long getTimeOrSeconds(Context context) {
		Object t = JCoreManager.onEvent(context, null, 19, null, null);
		if (t instanceof Long) {
			return (Long) t;
		}
		return System.currentTimeMillis() / 1000;
	}
	
	public static void sendJson(Context context, JSONObject json){
		JCoreBridge.reportJson(context, json);
	}
	
	/**
	 * Passes 30000 as the third argument to JCoreBridge.sendEvent and returns null when the result
	 * is not a String.
	 */
	public static String getStringWithTimeout(Context context) {
		Object v =
				JCoreBridge.sendEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 30_000);
		if (v instanceof String) {
			return (String) v;
		}
		return null;
	}
	
	/**
	 * Reads the Bundle under key 2, takes one string field and parses it only when it is all
	 * digits, e.g. "404" gives 404 and "4a" leaves 0. A null map reaches toString in the debug
	 * call first, so it ends in the catch; that failure and any other one return 0.
	 */
	public static int getPrimaryStatusCode() {
		int statusCode = 0;
		try {
			Map<Integer, Bundle> statusMap = JCoreBridge.getBundleMap();
			Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusMap.toString());
			if (statusMap != null) {
				if (statusMap.containsKey(2)) {
					Bundle primaryInfo = statusMap.get(2);
					String codeText = primaryInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (TextUtils.isDigitsOnly(codeText)) {
						statusCode = Integer.parseInt(codeText);
					}
				}
			}
		} catch (Throwable e) {
		}
		return statusCode;
		
	}
	
	/**
	 * Same steps as getPrimaryStatusCode, but it reads the Bundle stored under key 23.
	 */
	public static int getSecondaryStatusCode() {
		int statusCode = 0;
		try {
			Map<Integer, Bundle> statusMap = JCoreBridge.getBundleMap();
			Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusMap.toString());
			if (statusMap != null) {
				if (statusMap.containsKey(23)) {
					Bundle secondaryInfo = statusMap.get(23);
					String codeText = secondaryInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					if (TextUtils.isDigitsOnly(codeText)) {
						statusCode = Integer.parseInt(codeText);
					}
				}
			}
		} catch (Throwable e) {
		}
		return statusCode;
		
	}
	
	/**
	 * Returns the first element of the bridge's pair only when it is non-blank, otherwise an empty
	 * string; the second element is never read.
	 */
	public static String getPrimaryId(Context context) {
		Pair pair = JCoreBridge.getStringLongPair(context);
		if (pair == null || StringUtils.isBlank((String) pair.first)) {
			return "";
		}
		return (String) pair.first;
	}
	
	public static boolean isSupportedFlag(){
		return JCoreBridge.isInitialized();
	}
	
	public static boolean isEnabled(){
		return JCoreBridge.isEnabled();
	}
	
	/**
	 * Returns false unless event 21 returns a Boolean.
	 */
	public static boolean isInitialized(Context context){
		Object ret = JCoreManager.onEvent(context, null, 21, null,
				null);
		if(ret instanceof Boolean){
			return (Boolean)ret;
		}
		return false;
	}
	
	/**
	 * Reads a long from KeyValueStore using the entry from ConfigEntry.defaultLong().
	 */
	public static long getLastTime(Context context) {
		return KeyValueStore.readLong(context, ConfigEntry.defaultLong());
	}
	
	/**
	 * When the decoded permission is not granted, returns false without touching the connectivity
	 * service. Otherwise it returns true only for an active network of TYPE_MOBILE that reports
	 * connected. Any exception is printed and gives false.
	 */
	public static boolean isMobileConnected(Context context){
		try {
			String permission = StringDecoder.decode(new byte[]{},
      					new byte[]{});
			if (!hasPermission(context, permission)) {
				return false;
			}
			ConnectivityManager connectivityManager =
					(ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			return (networkInfo != null
					&& networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
					&& networkInfo.isConnected());
		} catch (Throwable e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns false only when all three conditions hold: the Android Q check for the decoded
	 * action passes, JCoreBridge reports not enabled, and the decoded permission is missing. In
	 * that case a warning is logged without console output; in every other case it returns true.
	 */
	public static boolean checkCanRun(Context context){
		if(checkAndroidQ(context, true, StringDecoder.decode(new byte[]{}, new byte[]{}))
			&& !isEnabled()
			&& !DeviceInfo.checkPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))){
			Logger2.warnNoConsole(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return false;
		}
		return true;
	}
	
	public static String getStringValue(Context context, String key) {
		return DeviceInfo.getCachedSubscriberId(context, key);
	}
	
	public static String getStoredValue(Context context, String key) {
		return DeviceInfo.getCachedDeviceId(context, key);
	}
	
	public static String getStoragePath(Context context, String key) {
		return DeviceInfo.getCachedNetworkMac(context, key);
	}
	
	public static String formatString(String text) {
		return StringUtils.hashString(text);
	}
	
	/**
	 * Encrypts with the same ManufacturerHolder.DebugFlags.cipherKey that reverseString uses to
	 * decrypt.
	 */
	public static String processString(String input) {
		return CipherUtils.encrypt(input, ManufacturerHolder.DebugFlags.cipherKey);
	}
	
	public static String reverseString(String input) {
		return CipherUtils.decrypt(input, ManufacturerHolder.DebugFlags.cipherKey);
	}
	
	public static String getNameById(int msgId) {
		return JCoreBridge.queryStringById(msgId);
	}
	
	public static String getStringFor(Context context, String key) {
		return DeviceInfo.getCachedSimSerial(context, key);
	}
	
	public static String getDefaultValue() {
		return DeviceInfo.getIpAddress();
	}
	
	/**
	 * Unlike the other flag getters, defaults to true when event 98 returns no Boolean or throws;
	 * a throw is logged as an error before the default is returned.
	 */
	public static boolean isFeatureEnabled(){
		try {
			Object obj = JCoreManager.onEvent(null, null, 98, null, null);
			if (obj instanceof Boolean) {
				return (Boolean) obj;
			}
			
		}catch (Throwable t){
			Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) ,t);
		}
		return true;
	}
	
	public static boolean checkStringFlag(Context context, String key){
		return DeviceInfo.hasRequestedPermission(context,key);
	}
	
	public static boolean isServiceRunning(Context context){
		return DeviceInfo.isSafeEnvironment(context);
	}
	
	/**
	 * Posts the Runnable through event 76 as the only payload, next to postTask (78) and
	 * postDelayedTask (83).
	 */
	public static void postBackgroundTask(Runnable task){
		JCoreManager.onEvent(
				null, null,
				76,
				null,
				null,
				task
		);
	}
	
	public static String getCarrierName(Context context) {
		return JCoreBridge.getStringValue(context);
	}
}
