package cn.jiguang.bridge2;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.config.ConfigEntry;
import cn.jiguang.log2.Logger2;
import cn.jiguang.message.HttpRequest2;
import cn.jiguang.message.MessageBean;

import app.main.module.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

/**
 * JCore 桥接类
 *
 * <p>各方法把参数组装为 Bundle 及附加对象，
 * 统一通过 {@link JCoreManager#onEvent} 转发到服务层，并吞掉所有异常。</p>
 *
 * @see cn.jiguang.api.JCoreManager
 * @see HttpRequest2 HTTP 请求参数实体
 * @see MessageBean 消息体实体
 */
public class JCoreBridge {

	/**
	 * 获取 Byte 值，失败时为 0
	 */
	public static byte getByteValue(Context context) {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(context, null,
					100, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof Byte) return (Byte) result;
		} catch (Throwable ignored) {}
		return 0;
	}

	/**
	 * 将 ConfigEntry 转为 Bundle
	 *
	 * @param entry ConfigEntry 实体
	 * @return Bundle
	 */
	public static <T> Bundle toBundle(ConfigEntry<T> entry) {
		// 步骤 1: 准备数据
		String tag = entry.getName();
		String className = entry.getLabel();
		boolean isSyncRequest = entry.isActive();
		boolean needCallBack = entry.isEnabled();

		// 步骤 2: 封装 Bundle 键值对
		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
		bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), className);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isSyncRequest);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needCallBack);
		return bundle;
	}

	/**
	 * 将 HttpRequest2 转为 Bundle
	 *
	 * <p>提取请求配置参数封装为 Bundle。</p>
	 *
	 * @param httpRequest HTTP 请求参数实体
	 * @param hasCallback 一并写入 Bundle 的标志
	 * @return Bundle 对象
	 */
	public static Bundle toConfigBundle(HttpRequest2 httpRequest, boolean hasCallback) {
		// 步骤 1: 提取请求参数
		String absolutePath = httpRequest.getPath();
		int maxRetryCount = httpRequest.getMaxRetryCount();
		int sequence = httpRequest.getSequence();
		boolean messageReport = httpRequest.isMessageReport();
		boolean isHttps = httpRequest.isHttps();
		boolean optimize = httpRequest.isOptimize();
		boolean customHeads = httpRequest.isCustomHeads();
		boolean customParams = httpRequest.isCustomParams();
		boolean customSslSocketFactory = httpRequest.isCustomSslSocketFactory();
		boolean customHostnameVerifier = httpRequest.isCustomHostnameVerifier();

		// 步骤 2: 封装 Bundle
		Bundle bundle = new Bundle();
		bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), absolutePath);
		bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), maxRetryCount);
		bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), messageReport);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isHttps);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), optimize);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), customHeads);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), customParams);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), customSslSocketFactory);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), customHostnameVerifier);
		bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), hasCallback);
		return bundle;
	}

	/**
	 * 发送 HTTP 请求
	 *
	 * <p>将 HttpRequest2 拆解为 Bundle 与附加对象，
	 * 通过 JCoreManager 传递到服务层执行网络请求。</p>
	 *
	 * @param context     Context 上下文
	 * @param httpRequest HTTP 请求参数实体
	 * @param hasCallback 一并写入 Bundle 的标志
	 * @return MessageBean 请求结果，失败时为 null
	 */
	public static MessageBean sendRequest(Context context, HttpRequest2 httpRequest, boolean hasCallback) {
		// 步骤 1: 安全校验
		if (httpRequest == null) return null;

		try {
			// 步骤 2: 提取请求参数
			Object body = httpRequest.getBody();
			Map<String, String> headerParams = httpRequest.getHeaders();
			Map<String, String> customParams = httpRequest.getParams();
			X509TrustManager x509TrustManager = httpRequest.getTrustManager();
			HostnameVerifier hostnameVerifier = httpRequest.getHostnameVerifier();

			// 步骤 3: 构建 Bundle
			Bundle bundle = toConfigBundle(httpRequest, hasCallback);

			// 步骤 4: 分发到服务层执行
			Object result = JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), bundle, body, headerParams, customParams, x509TrustManager, hostnameVerifier);

			// 步骤 5: 解析返回结果
			if (result instanceof Object[]) return fromBundle((Object[]) result);
		} catch (Throwable e) {
			Logger2.errorNoConsole(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
		}
		return null;
	}

	/**
	 * 将服务层返回的数据转为 MessageBean
	 *
	 * @param datas 服务层返回的数组：[0] 为 Bundle，[1] 为 extras Map
	 * @return 解析后的 MessageBean
	 */
	public static MessageBean fromBundle(Object... datas) {
		// 步骤 1: 解包数据
		Bundle bundle = (Bundle) datas[0];
		Map extras = (Map) datas[1];

		// 步骤 2: 解析 Bundle 字段
		String msgId = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String msgAlias = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int retryCount = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		long timestamp = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean isEnabled = bundle.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int sequence = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int index = bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

		// 步骤 3: 构建 MessageBean
		MessageBean messageBean = new MessageBean(msgId);
		messageBean.setAlias(msgAlias);
		messageBean.setExtras(extras);
		messageBean.setRetryCount(retryCount);
		if (0L != timestamp) messageBean.setTimestamp(timestamp);
		messageBean.setEnabled(isEnabled);
		messageBean.setSequence(sequence);
		messageBean.setIndex(index);
		return messageBean;
	}

	/**
	 * 发送事件（通过 Bundle）
	 *
	 * <p>此方法接收原始参数 tag 和 classType，内部自行组装 Bundle 后传入 JCoreManager。</p>
	 *
	 * @return 服务层返回的结果原始对象，失败时为 null
	 */
	public static Object sendEvent(Context context, String tag, int classType) {
		// try-catch 异常安全
		try {
			Bundle bundle = new Bundle();
			bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
			bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), classType);
			return JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
		} catch (Throwable ignored) {}
		return null;
	}

	/**
	 * 按整数 ID 查询字符串
	 *
	 * @param resId 查询用的 ID
	 * @return 匹配的字符串值，失败时为空串
	 */
	public static String queryStringById(int resId) {
		// try-catch 异常安全
		try {
			Bundle bundle = new Bundle();
			bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), resId);
			Object result = JCoreManager.onEvent(null, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
			if (result instanceof String) return (String) result;
		} catch (Throwable ignored) {}
		return "";
	}

	/**
	 * 将 JSON 数据转发到服务层
	 *
	 * @param context    Context 上下文
	 * @param jsonObject JSON 数据
	 */
	public static void reportJson(Context context, JSONObject jsonObject) {
		// try-catch 异常安全
		try {
			JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null, jsonObject);
		} catch (Throwable ignored) {}
	}

	/**
	 * 查询服务层的布尔状态，失败时为 false
	 */
	public static boolean isInitialized() {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(null, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof Boolean) return (Boolean) result;
		} catch (Throwable ignored) {}
		return false;
	}

	/**
	 * 查询服务层的另一布尔状态，失败时为 false
	 */
	public static boolean isEnabled() {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(null, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof Boolean) return (Boolean) result;
		} catch (Throwable ignored) {}
		return false;
	}

	/**
	 * 获取 long 值
	 *
	 * @return 服务层返回的 long 值，失败时为 0
	 */
	public static long getLongValue() {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(null, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof Long) return (Long) result;
		} catch (Throwable ignored) {}
		return 0;
	}

	/**
	 * 获取字符串值
	 *
	 * @return 服务层返回的字符串值，失败时为空串
	 */
	public static String getStringValue(Context context) {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof String) return (String) result;
		} catch (Throwable ignored) {}
		return "";
	}

	/**
	 * 执行请求并获取结果
	 *
	 * @return 服务层返回的结果对象，失败时为 null
	 */
	public static <T> T executeForResult(Context context, ConfigEntry<T> entry) {
		// try-catch 异常安全
		try {
			// 提取配置信息
			T tag = entry.getValue();
			Bundle bundle = toBundle(entry);

			// 调用底层 JCoreManager 执行
			return (T) JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), bundle, tag);
		} catch (Throwable ignored) {}
		return null;
	}

	/**
	 * 将 JSON 数据转发到服务层（另一事件）
	 *
	 * @param context    Context 上下文
	 * @param jsonObject JSON 数据
	 */
	public static void uploadJson(Context context, JSONObject jsonObject) {
		// try-catch 异常安全
		try {
			JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null, jsonObject);
		} catch (Throwable ignored) {}
	}

	/**
	 * 执行请求
	 *
	 * @return 服务层返回的结果对象，失败时为 null
	 */
	public static <T> T requestResultOrNull(Context context, ConfigEntry<T> entry) {
		// try-catch 异常安全
		try {
			// 请求参数提取
			T config = entry.getValue();
			Bundle bundle = toBundle(entry);

			// 转发到服务层
			return (T) JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), bundle, config);
		} catch (Throwable ignored) {}
		return null;
	}

	/**
	 * 批量上报
	 *
	 * <p>将多个 ConfigEntry 统一打包为 Bundle 数组 + Object[] 数组，
	 * 提交到底层服务层。</p>
	 *
	 * @param entries 批量配置条目列表
	 */
	public static void reportBatch(Context context, ConfigEntry<?>... entries) {
		// 步骤 1: 安全校验
		if (entries == null || entries.length <= 0) return;

		// 步骤 2: 转换为目标格式
		Bundle[] bundleArray = new Bundle[entries.length];
		Object[] objectArray = new Object[entries.length];

		for (int i = 0; i < entries.length; i++) {{
				Object object = entries[i].getValue();
				Bundle bundle = toBundle(entries[i]);
				objectArray[i] = object;
				bundleArray[i] = bundle;
			}
		}

		// 步骤 3: 分发到服务层执行
		try {
			JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null, bundleArray, objectArray);
		} catch (Throwable e) {
		}
	}

	/**
	 * 上报未捕获异常
	 *
	 * <p>通知底层 JCore 记录未捕获异常信息，异常安全。</p>
	 *
	 * @param t 异常抛出的线程
	 * @param e 抛出的异常
	 */
	public static void reportUncaughtException(Thread t, Throwable e) {
		// try-catch 异常安全
		try {
			// 调用底层 JCoreManager 上报异常
			JCoreManager.onEvent(null, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null, t, e);
		} catch (Throwable ignored) {}
	}

	/**
	 * 获取 Bundle Map 集合
	 *
	 * @return 服务层返回的 Map，失败时为空 Map
	 */
	public static Map<Integer, Bundle> getBundleMap() {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(null, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof Map) return (Map<Integer, Bundle>) result;
		} catch (Throwable ignored) {}
		return new HashMap<>();
	}

	/**
	 * 获取 String 与 Long 组成的 Pair
	 *
	 * @return 服务层返回的 Pair，失败时为 null
	 */
	public static Pair<String, Long> getStringLongPair(Context context) {
		// try-catch 异常安全
		try {
			Object result = JCoreManager.onEvent(context, null, 100,
					StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			if (result instanceof Pair) return (Pair<String, Long>) result;
		} catch (Throwable ignored) {}
		return null;
	}

}
