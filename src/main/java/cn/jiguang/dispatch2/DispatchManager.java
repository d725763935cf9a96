/*
 * Reports each registered module's SDK version to the server only when it differs from the last
 * version saved for that module, and saves the new version once the server acknowledges it.
 * reportSdkVersions walks ActionDispatcher.actionMap and uses resolveSdkVersion to compare each
 * registry version with the stored one. It sends each changed version through sendUserCtrl, which
 * records sequence to action in pendingTasks. The onTaskFinished, onTaskError and onTaskTimeout
 * callbacks remove that sequence, and only onTaskFinished writes the version to SharedPrefs, so
 * failed or timed-out reports are sent again on the next call. hasSdkVersions runs the same
 * comparison without sending anything.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.bridge.FeatureProbe;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.protocol.PacketBuilder;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report3.EventReporter;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class DispatchManager {
	/** Sequence:Action 映射表。*/
	public Map<Long, String> pendingTasks;

	// 单例
	public static volatile DispatchManager instance;
	/**
	 * Guards the one-time creation in getInstance; together with the volatile instance field,
	 * concurrent first calls still share a single object.
	 */
	public static final Object INSTANCE_LOCK = new Object();


	/**
	 * The constructor is public, so an object made with new has its own pendingTasks; callbacks
	 * must reach the same object that sent the packet or they will not find the sequence.
	 */
	public DispatchManager() {
		pendingTasks = new HashMap<Long, String>();
	}

	public static DispatchManager getInstance() {
		if (instance == null) {
			synchronized (INSTANCE_LOCK) {
				if (instance == null) {
					instance = new DispatchManager();
				}
			}
		}

		return instance;
	}

	/**
	 *  将注册表中的SDK版本与本地已保存的版本进行比对。
	 * @param context 应用上下文。
	 * @param action 模块唯一标识。
	 * @param versionFromRegistry 注册表中的版本信息。
	 * @return 返回一个版本字符串。如果没变化，返回空字符串。
	 */
	private String resolveSdkVersion(Context context, String action, String versionFromRegistry) {
		// The key is derived from the action, so each module keeps its own last acknowledged
		// version.
		String versionInPrefs = SharedPrefs.get(context,
				Setting.createStringWithSuffix(action));
		// Example: registry "2.1.0" with stored "2.0.0" returns "2.1.0"; stored "2.1.0" returns
		// "". An empty or null registry version also yields "", so such modules are never
		// reported.
		if (TextUtils.isEmpty(versionFromRegistry) || versionFromRegistry.equals(versionInPrefs)) {
			Logger2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (TextUtils.isEmpty(versionFromRegistry)?
					StringDecoder.decode(new byte[]{}, new byte[]{}) : versionFromRegistry));
			return "";
		}

		return versionFromRegistry;
	}

	/**
	 * SDK上报SDK的版本信息。
	 * @param context 应用上下文。
     * @param sqibProperty 属性值。
     * @param version 版本信息。
     * @param action 模块唯一标识。
     *
     */
	private void sendUserCtrl(Context context, short sqibProperty, String version, String action) {
		Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + (int)sqibProperty + StringDecoder.decode(new byte[]{}, new byte[]{}) + version);

		// 获取一个sequence
		long sequence = RequestRetryManager.nextSequence();

		// The body carries the module's property, the constant 1 and the version; the same
		// sequence identifies the request and keys pendingTasks.
		byte[] body = PacketBuilder.buildShortPacket(sqibProperty,
				(short) 1,
				version);
		// 发包
		EventReporter.reportRecord(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 26, 0, sequence, 10000L, body);

		// 保存Sequence:Action至映射表。
		pendingTasks.put(sequence, action);
	}

	/**
	 * 上报SDK的版本信息。
	 * @param context 应用上下文。
	 */
	public void reportSdkVersions(Context context) {
		// 对背景进行检测。
		if (context == null) {
			Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		// 对任务列表进行检测。
		HashMap<String, JDispatchAction> dispatchActions = ActionDispatcher.actionMap;
		// With no registered modules nothing is sent and pendingTasks is left unchanged.
		if (dispatchActions == null
				|| dispatchActions.isEmpty()) {
            /* 没有任务，不需要做任何操作，直接退出。*/
			return;
		}

		for (Map.Entry<String, JDispatchAction> entry : dispatchActions
				.entrySet()) {
			JDispatchAction action = entry.getValue();

			String sdkVersion = "";

			// Entries whose value is null are skipped, not treated as changed.
			if (action == null) {
                    /*说明这个任务目前没有处理注册（注册表还不存在）。*/
				continue;
			}

			// 获取注册表中终版本信息。
			sdkVersion = action.getSdkVersion(entry.getKey());
			// 获取比对后的版本信息。如果没有更新，str为空。
			String str = resolveSdkVersion(context, entry.getKey(), sdkVersion);
			// An empty result means the stored version already matches, so no packet is sent.
			if (!TextUtils.isEmpty(str)) {
				// 获取扩展属性。
				short sqib = action.getUserCtrlProperty(entry.getKey());
				// Each changed module gets its own packet and its own sequence.
				sendUserCtrl(context, sqib, str, entry.getKey());
			}
		}
	}

	/**
	 * 发送成功后的处理。
	 * @param context 应用上下文。
     * @param sequence 请求的序列号。
     *
     */
	public void onTaskFinished(Context context, long sequence) {
		// 在映射表上获取与sequence对应的action。
		String action = pendingTasks.remove(sequence);
		// remove returns null for a sequence that was never sent or was already cleared by the
		// error or timeout callbacks; that case only logs.
		if (!TextUtils.isEmpty(action)) {
			Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})  + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);

			// The version is read again from the dispatcher at acknowledgement time and saved only
			// if it is non-empty.
			String versionStr = ActionDispatcher.getInstance().getSdkVersion(action, "");
			if (!TextUtils.isEmpty(versionStr)) {
				// 成功返回，则保存这个版本信息，以供下次比较。
				SharedPrefs.putAsync(context, new Setting[]{(Setting)Setting.createStringWithSuffix(action).setValue(versionStr)});
			} else {
				Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
			}
		} else {
			// 映射表中没有这个sequence的对应，仅输出日志，不做任何操作。
			Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence);
		}

		// 映射表已清空且探测结果为否时，通知ConnectionManager。
		if (pendingTasks != null && pendingTasks.isEmpty()) {
			// Runs each time pendingTasks is empty after this call, whether or not a mapping was
			// removed; the post happens only when FeatureProbe reports nothing available.
			if (!FeatureProbe.getInstance().isAnyAvailable(context)) {
				ConnectionManager.getInstance().post(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			}
		}
	}

	/**
	 * 发送失败后的处理。
	 * @param context  应用上下文。
     * @param sequence 请求的序列号。
     * @param errorCode 返回码。
     *
     */
	public void onTaskError(Context context, long sequence, int errorCode) {
		// 在映射表上获取与sequence对应的action。
		String action = pendingTasks.remove(sequence);
		// The mapping is dropped but no version is saved, so the stored value still differs and
		// the next reportSdkVersions sends it again.
		if (!TextUtils.isEmpty(action)) {
			Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + action + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode);

			String versionStr = ActionDispatcher.getInstance().getSdkVersion(action, "");

			if (TextUtils.isEmpty(versionStr)) {
				Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
			}
		} else {
			// 映射表中没有这个sequence的对应，仅输出日志，不做任何操作。
			Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence);
		}
	}

	/**
	 * 等待回执超时引发的超时错误。
	 * @param context 应用上下文。
     * @param sequence 请求的序列号。
     *
     */
	public void onTaskTimeout(Context context, long sequence) {
		Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sequence);
		// Drops the mapping; an acknowledgement that arrives later for this sequence finds nothing
		// and only logs.
		pendingTasks.remove(sequence);
	}

	/**
	 * 判断当前是否有待发送的任务。
	 * @param context 应用上下文。
     * @return  true:    有需要发完整版本数据的Action Module；
     *          false:   没有。
     */
	public boolean hasSdkVersions(Context context) {
		// 对背景进行检测。
		if (context == null) {
			Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A null context is treated as having nothing to send.
			return false;
		}

		// 对任务列表进行检测。
		HashMap<String, JDispatchAction> dispatchActions = ActionDispatcher.actionMap;
		if (dispatchActions == null
				|| dispatchActions.isEmpty()) {
            /* 没有任务，不需要做任何操作，直接退出。*/
			return false;
		}

		for (Map.Entry<String, JDispatchAction> entry : dispatchActions
				.entrySet()) {
			JDispatchAction action = entry.getValue();
			String sdkVersion = "";

			if (action == null) {
                    /*说明这个任务目前没有处理注册（注册表还不存在）。*/
				continue;
			}

			// 获取注册表中的版本信息。
			sdkVersion = action.getSdkVersion(entry.getKey());
			// 获取版本信息。
			String version = resolveSdkVersion(context, entry.getKey(), sdkVersion);
			// Stops at the first module whose version differs; unlike reportSdkVersions, it sends
			// nothing and does not touch pendingTasks.
			if (!TextUtils.isEmpty(version)) {
				return true;
			}

		}

		// Reached when every non-null module's version matches the stored one or has no registry
		// version.
		return false;
	}
}
