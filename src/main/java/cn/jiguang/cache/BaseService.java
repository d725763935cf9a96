/*
 * Base class for a named service whose entry points check some conditions on the calling thread
 * and then post a SafeTask through JCoreHelper. Each task later runs one private handler (startup,
 * handleJson or handleBundle), which updates timestamps in PreferenceCache through clearAction and
 * removeAction. All of that stored state is keyed by the string from getServiceName, so a subclass
 * must return the same name on every call. The run paths (execute, executeOnce, scheduleDelayed)
 * gate on checkReady. The report paths gate only on isPolicyAllowed and leave the remaining checks
 * to the task.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import cn.jiguang.control.ActionRules;
import cn.jiguang.log2.Logger2;

public abstract class BaseService {
    /**
     * Runs on the task thread. The bundle is only handed to logBundle, and when isRunnable is true
     * both timestamps are written, clearAction first and then removeAction.
     */
    private void handleBundle(Context context, final String serviceName,
                              final Bundle bundle) {
        logBundle(serviceName, bundle);

        boolean isRunnable = isRunnable();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRunnable);
        if (isRunnable) {
            clearAction(context, serviceName);
            removeAction(context, serviceName);
        }
    }

    private void handleJson(Context context, final String serviceName,
                            final JSONObject json) {
        // The hook runs before the action value is read, so subclasses see every JSON object,
        // including those that are then skipped. A null json passes the hook and then fails at
        // optInt, and JsonTask catches that failure.
        onJsonHook(serviceName, json);

        // 取值为 45 时不做处理
        final int action = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (action != 45) {
            // This path gates on isSdkEnabled, whereas the bundle path gates on isRunnable.
            boolean isEnableReport = isSdkEnabled();
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    serviceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + isEnableReport);
            if (isEnableReport) {
                clearAction(context, serviceName);
                removeAction(context, serviceName);
            }
        }
    }

    /**
     * Task body for the run paths. An expired record disables this name in ActionRules and
     * refreshes the clearAction timestamp. A timed-out record, checked separately, refreshes the
     * removeAction timestamp, so both blocks may run.
     */
    private void startup(Context context, final String serviceName) {
        boolean isActive = isActive(context, serviceName);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isActive);
        if (isActive) {
            ActionRules.getInstance().disableByName(serviceName);
            clearAction(context, serviceName);
        }

        // Read only after the first block, so it sees PreferenceCache as clearAction may have just
        // left it.
        boolean isCached = isCached(context, serviceName);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isCached);
        if (isCached) {
            removeAction(context, serviceName);
        }
    }

    /**
     * All three predicates are evaluated before they are combined, so each is logged even when an
     * earlier one is false. For example, policy true, SDK true and start time 0 gives false.
     */
    private boolean checkReady(Context context, String serviceName) {
        boolean isPolicyAllowed = isPolicyAllowed();
        boolean isSdkEnabled = isSdkEnabled();
        boolean hasStorage = hasStorage(context);

        boolean isReady = isPolicyAllowed && isSdkEnabled && hasStorage;
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{})
                + isReady + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPolicyAllowed
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSdkEnabled
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasStorage);
        return isReady;
    }

    /**
     * 获取服务名称
     */
    public abstract String getServiceName(Context context);

    /**
     * 处理 Bundle 前的判断，默认返回 true
     */
    public boolean isRunnable() {
        return true;
    }

    /**
     * 默认返回 true
     */
    public boolean isSdkEnabled() {
        return true;
    }

    /**
     * 记录的起始时间大于 0 时视为可用
     */
    public boolean hasStorage(Context context) {
        // A start time of 0 or below makes checkReady fail, which blocks every run path until a
        // positive start time is recorded.
        return JCoreHelper.getStartTime(context) > 0;
    }

    /**
     * 默认返回 true
     */
    public boolean isPolicyAllowed() {
        return true;
    }

    /**
     * True exactly when PreferenceCache reports this name's record as expired.
     */
    public boolean isActive(Context context, String serviceName) {
        if (PreferenceCache.isRecordExpired(context, serviceName)) {
            return true;
        }

        return false;
    }

    /**
     * Delegates to PreferenceCache using the configured timeout for this name.
     */
    public boolean isCached(Context context, String serviceName) {
        return PreferenceCache.isTimedOutWithConfig(context, serviceName);
    }

    /**
     * Writes the plain timestamp for this name. Together with removeAction, it is the only state
     * this class changes.
     */
    public void clearAction(Context context, String serviceName) {
        PreferenceCache.recordTimestamp(context, serviceName);
    }

    /**
     * Writes this name's timestamp through the logging variant in PreferenceCache.
     */
    public void removeAction(Context context, String serviceName) {
        PreferenceCache.recordTimestampWithLog(context, serviceName);
    }

    /**
     * Default does nothing. Subclasses can inspect each JSON object before the action check.
     */
    public void onJsonHook(final String serviceName, final JSONObject json) {
        // 子类实现
    }

    /**
     * Default returns null. No method in this class calls it.
     */
    public Object getExtra(Context context) {
        // 子类实现
        return null;
    }

    /**
     * 日志记录
     */
    public void logBundle(final String serviceName, Bundle bundle) {
        // A null bundle is simply not logged, and handleBundle continues with its checks.
        if (bundle != null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + bundle.toString());
        }
    }

    /**
     * Inner, non-static class, so it keeps the enclosing service and can call its private startup
     * method. The tag inherited from SafeTask is built from the service name.
     */
    public class ContextTask extends SafeTask {
        public Context context;
        public String serviceName;

        public ContextTask(Context context, String serviceName) {
            this.context = context;
            this.serviceName = serviceName;

            this.tag = serviceName + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void doExecute() {
            // Catches any Throwable and logs only its message as a warning, so a failing startup
            // never propagates out of the task.
            try {
                startup(context, serviceName);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Task that carries one bundle to handleBundle and has the same failure handling as
     * ContextTask.
     */
    public class BundleTask extends SafeTask {
        public Context context;
        public String serviceName;
        public Bundle bundle;

        public BundleTask(Context context, String serviceName, Bundle bundle) {
            this.context = context;
            this.serviceName = serviceName;
            this.bundle = bundle;

            this.tag = serviceName + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void doExecute() {
            try {
                handleBundle(context, serviceName, bundle);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Task that carries one JSON object to handleJson, catching and logging any Throwable it
     * throws.
     */
    public class JsonTask extends SafeTask {
        public Context context;
        public String serviceName;
        public JSONObject json;

        public JsonTask(Context context, String serviceName, JSONObject json) {
            this.context = context;
            this.serviceName = serviceName;
            this.json = json;

            this.tag = serviceName + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void doExecute() {
            try {
                handleJson(context, serviceName, json);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

    public void execute(Context context) {
        // The whole body is guarded, so a failure in getServiceName or in any predicate is logged
        // at debug level instead of being thrown. executeOnce and scheduleDelayed have no such
        // guard.
        try {
            final String serviceName = getServiceName(context);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // All three are computed before the test so they can be logged together.
            boolean isExecute = checkReady(context, serviceName);
            boolean isActive = isActive(context, serviceName);
            boolean isCached = isCached(context, serviceName);

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(serviceName)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(isExecute)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(isActive)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(isCached).toString());
            // Posts when the service is ready and either check holds. For example, ready true,
            // expired false and timed out true posts a task, while ready false never does.
            if (isExecute && (isActive || isCached)) {
                JCoreHelper.postTask(new ContextTask(context, serviceName));
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
    }

    public void executeOnce(Context context) {
        // Skips the expiry and timeout checks, so a task is posted whenever checkReady passes.
        // Exceptions reach the caller.
        final String serviceName = getServiceName(context);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isExecute = checkReady(context, serviceName);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExecute);
        if (isExecute) {
            JCoreHelper.postTask(new ContextTask(context, serviceName));
        }
    }

    /**
     * 延迟执行
     *
     * @param delayTime 延迟时间
     */
    public void scheduleDelayed(Context context, int delayTime) {
        // Same gating as execute, but the task is posted with delayTime through postDelayedTask.
        // There is no try/catch here, so exceptions reach the caller.
        final String serviceName = getServiceName(context);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + delayTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isExecute = checkReady(context, serviceName);
        boolean isActive = isActive(context, serviceName);
        boolean isCached = isCached(context, serviceName);

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(serviceName)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(isExecute)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(isActive)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(isCached).toString());
        if (isExecute && (isActive || isCached)) {
            JCoreHelper.postDelayedTask(new ContextTask(context, serviceName),
                    delayTime);
        }
    }

    public void reportJsonAction(Context context, JSONObject action) {
        // Gates only on isPolicyAllowed. Storage and the SDK flag are not checked here; handleJson
        // applies isSdkEnabled later on the task thread.
        final String serviceName = getServiceName(context);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isExecute = isPolicyAllowed();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExecute);
        if (isExecute) {
            JCoreHelper.postTask(new JsonTask(context, serviceName, action));
        }
    }

    public void reportJson(Context context, JSONObject json) {
        // Behaves like reportJsonAction, sending the given object to the same JsonTask and
        // handleJson path.
        final String serviceName = getServiceName(context);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceName
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isExecute = isPolicyAllowed();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExecute);
        if (isExecute) {
            JCoreHelper.postTask(new JsonTask(context, serviceName, json));
        }
    }

    public void reportBundle(Context context, Bundle bundle) {
        // Gates only on isPolicyAllowed. isRunnable is checked later inside handleBundle, and a
        // null bundle is accepted.
        final String serviceName = getServiceName(context);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                + serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isExecute = isPolicyAllowed();
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                serviceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + isExecute);
        if (isExecute) {
            JCoreHelper.postTask(new BundleTask(context, serviceName, bundle));
        }
    }
}
