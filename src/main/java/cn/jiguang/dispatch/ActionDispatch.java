/*
 * Picks one JDispatchAction when it is first needed and sends data requests to it. The nested
 * holder chooses the dispatcher in its static initializer, taking the one ActionManager returns if
 * it is non-null and otherwise creating a DefaultDispatchAction. Both getData overloads log the
 * action and then call getDataByAction with the same fixed second argument.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.action.DefaultDispatchAction;
import cn.jiguang.api.JDispatchAction;
import cn.jiguang.report2.Logger2;
import cn.jiguang.internal.ActionManager;

import app.main.module.codec.StringDecoder;

public class ActionDispatch {


    public static JDispatchAction getDispatcher() {
        return DispatcherHolder.getDispatcher();
    }


    /**
     * The JVM runs the static initializer once, on first access to this class, so the lookup
     * happens lazily.
     */
    public static class DispatcherHolder {

        public static JDispatchAction dispatcher;

        static {
            // 通过ActionManager获取已设置的分发器
            // 如果分发器不存在，则设置默认分发器
            JDispatchAction settedDispatcher =
                    ActionManager.getInstance()
                            .getJDispatchAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (settedDispatcher != null) {
                dispatcher = settedDispatcher;
                Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Both branches assign a non-null value, so getDispatcher never returns null.
                dispatcher = new DefaultDispatchAction();
                Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static JDispatchAction getDispatcher() {
            return dispatcher;
        }
    }


    public static Object getData(Context context, String action, Bundle bundle, Object arg) {
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
        return getDispatcher().getDataByAction(context, StringDecoder.decode(new byte[]{}, new byte[]{}), action, bundle, arg);
    }

    /**
     * This matches the four-argument overload, but passes null in place of the Bundle.
     */
    public static Object getData(Context context, String action, Object arg) {
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
        return getDispatcher().getDataByAction(context, StringDecoder.decode(new byte[]{}, new byte[]{}), action, null, arg);
    }

}
