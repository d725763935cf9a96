/*
 * Routes named actions to the connection, heartbeat, action and config handlers, and forwards one
 * name to EventReporter. Each dispatch first calls init, which logs the SDK versions, sends a
 * version-check event and runs the device-id steps. All of this happens only on the first call
 * that has a non-null context. After that, the action name is matched against decoded constants in
 * a fixed order, and the first match wins.
 */
package cn.jiguang.report3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.dispatch2.SessionTracker;
import cn.jiguang.dispatch2.HeartbeatManager;
import cn.jiguang.dispatch2.ConnectionManager;
import cn.jiguang.dispatch2.ActionDispatcher;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.internal.JConstants;

import app.main.module.codec.StringDecoder;

public class EventDispatcher {
    /**
     * Set before the try block, so a failure while building the version event still counts as
     * initialized; access is guarded by the synchronized init.
     */
    public static boolean initialized;

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // A null context returns without setting the flag, so a later call with a real context
        // still performs initialization.
        if (context == null) {
            return;
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + PushInitializer.sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + JConstants.SDK_VERSION_INT);
        initialized = true;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(ConnectionManager.getInstance().getBackoffInterval());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(false);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(false);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(false);
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
            // i is 0 when SDK_NAME is empty, otherwise 2. i2 starts as 1 or 0 depending on
            // checkClassAvailable and becomes 2 on any version mismatch, so an available class
            // with versions 300 and 310 gives 2.
            int i = TextUtils.isEmpty(JConstants.SDK_NAME) ? 0 : 2;
            int i2 = PushInitializer.checkClassAvailable() ? 1 : 0;
            if (PushInitializer.versionCode != JConstants.SDK_VERSION_INT) {
                i2 = 2;
            }
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
            JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 72, true, null, null, new Object[]{StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(PushInitializer.versionCode)});
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
        // These device-id calls sit outside the try, so an exception from them propagates to the
        // caller of init or dispatch.
        SessionTracker.saveDeviceIdIfChanged(context);
        SessionTracker.ensureDeviceId(context);
    }

    public static void dispatch(Context context, String str, Bundle bundle) {
        // Initialization runs even when the action name turns out to be empty.
        init(context);
        if (TextUtils.isEmpty(str)) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        // A missing bundle yields an empty string; the value is used only by the runAction branch.
        String string = bundle != null ? bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{})) : "";
        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                // The bundle's string, or null without a bundle, is reported as the object; any
                // exception is logged as a warning and the dispatch ends.
                EventReporter.reportObject(context, bundle != null ? bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{})) : null);
                return;
            } catch (Throwable th) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
                return;
            }
        }
        // The prefix test comes before the later equals checks, so a name that starts with this
        // prefix never reaches them.
        if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ConnectionManager.getInstance().post(context, str, bundle);
            return;
        }
        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            HeartbeatManager.getInstance().checkAndRun(context, true);
            return;
        }
        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ActionDispatcher.getInstance().runAction(context, string, bundle);
        } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            EventReporter.applyConfig(context, bundle);
        }
    }
}
