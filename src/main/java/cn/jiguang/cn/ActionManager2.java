/*
 * Keeps static per-command registries: a command string maps to one dispatcher, and to an action
 * and an action-extra object built by reflection from a class name. Each register call first makes
 * sure the command has a dispatcher, telling JCoreManager the canonical name of ActionDispatcher
 * once per command, then instantiates the given class and keeps the object only if it implements
 * the expected interface. The getters return whatever was stored for a command, or null. All three
 * maps are static plain HashMaps with no locking, so every instance shares them.
 */
package cn.jiguang.cn;

import android.text.TextUtils;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JActionExtra;
import cn.jiguang.api.JCoreManager;

import java.util.HashMap;

import app.main.module.codec.StringDecoder;

public class ActionManager2 {

    /**
     * Shared by registerAction and registerActionExtra, so registering both an action and an extra
     * for one command adds its dispatch action to JCoreManager only once.
     */
    public static HashMap<String, ActionDispatcher> dispatchActions = new HashMap<String, ActionDispatcher>();
    public static HashMap<String, JAction> actions = new HashMap<String, JAction>();
    public static HashMap<String, JActionExtra> actionExtras = new HashMap<String, JActionExtra>();

    // 单例实例
    public static volatile ActionManager2 instance;
    public static final Object lock = new Object();

    /**
     * The unsynchronized check relies on the volatile field to see a fully built instance, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static ActionManager2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ActionManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The argument is matched against the command keys that registerAction uses, not against class
     * names; an unregistered command gives null.
     */
    public JAction getAction(String cls) {
        if (actions.containsKey(cls)) {
            return actions.get(cls);
        }
        return null;
    }

    public void registerAction(String cmd, String cls) {
        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmd + StringDecoder.decode(new byte[]{}, new byte[]{}) + cls);
        // A null or empty class name registers nothing, not even the dispatcher.
        if (!TextUtils.isEmpty(cls)) {
            if (!dispatchActions.containsKey(cmd)) {
                // The dispatcher is added before the class is loaded, so it stays registered even
                // if instantiation below fails.
                ActionDispatcher dispatcher = new ActionDispatcher();
                JCoreManager.addDispatchAction(cmd, ActionDispatcher.class.getCanonicalName());
                dispatchActions.put(cmd, dispatcher);
            }
            // The first registration for a command wins; a later call with a different class is
            // ignored and that class is never loaded.
            if (!actions.containsKey(cmd)) {
                try {
                    // Needs a public no-argument constructor; any failure to load or construct is
                    // caught and logged, leaving the command without an action, and an object that
                    // is not a JAction is dropped without a log.
                    Object created = Class.forName(cls).newInstance();
                    if (created instanceof JAction) {
                        actions.put(cmd, (JAction) created);
                    }
                } catch (Throwable e) {
                    Logger2.warnLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cls + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                }
            }
        }
    }

    public JActionExtra getActionExtra(String cmd) {
        if (actionExtras.containsKey(cmd)) {
            return actionExtras.get(cmd);
        }
        return null;
    }

    /**
     * Same steps as registerAction, but it fills actionExtras and checks for JActionExtra; the two
     * maps are filled independently.
     */
    public void registerActionExtra(String cmd, String cls) {
        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cmd + StringDecoder.decode(new byte[]{}, new byte[]{}) + cls);
        if (!TextUtils.isEmpty(cls)) {
            if (!dispatchActions.containsKey(cmd)) {
                ActionDispatcher dispatcher = new ActionDispatcher();
                JCoreManager.addDispatchAction(cmd, ActionDispatcher.class.getCanonicalName());
                dispatchActions.put(cmd, dispatcher);
            }
            if (!actionExtras.containsKey(cmd)) {
                try {
                    Object created = Class.forName(cls).newInstance();
                    if (created instanceof JActionExtra) {
                        actionExtras.put(cmd, (JActionExtra) created);
                    }
                } catch (Throwable e) {
                    Logger2.warnLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cls + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
                }
            }
        }
    }
}
