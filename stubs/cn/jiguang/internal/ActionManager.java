// Stand-in for the JCore SDK's action registry cn.jiguang.internal.ActionManager (not in the project):
// the SDKs' dispatch actions by name (JCoreInterface.initAction puts them here), and the SDK
// type/version list that reports carry.
package cn.jiguang.internal;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.HashMap;

import cn.jiguang.api.JDispatchAction;

public class ActionManager {
    private static final ActionManager instance = new ActionManager();
    private static final HashMap<String, JDispatchAction> dispatchActions = new HashMap<>();
    private static final HashMap<String, String> actions = new HashMap<>();

    public static ActionManager getInstance() {
        return instance;
    }

    public static HashMap<String, JDispatchAction> getDispatchActionMap() {
        return dispatchActions;
    }

    public static HashMap<String, String> getActionMap() {
        return actions;
    }

    public static synchronized void addAction(String name, String className) {
        if (name == null || className == null) {
            return;
        }
        actions.put(name, className);
        try {
            Object action = Class.forName(className).newInstance();
            if (action instanceof JDispatchAction) {
                dispatchActions.put(name, (JDispatchAction) action);
            }
        } catch (Throwable ignored) {
        }
    }

    public JDispatchAction getJDispatchAction(String name) {
        return dispatchActions.get(name);
    }

    public void handleMessage(Context context, String message, Intent intent) {
    }

    /** Puts each registered SDK's version under its name; false when there is none to put. */
    public static boolean wrapSdkTypeVersionInfo(JSONObject json) {
        if (json == null || dispatchActions.isEmpty()) {
            return false;
        }
        try {
            for (java.util.Map.Entry<String, JDispatchAction> entry : dispatchActions.entrySet()) {
                json.put(entry.getKey(), entry.getValue().getSdkVersion(entry.getKey()));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void wrapSdkVersionInfo(JSONObject json) {
        wrapSdkTypeVersionInfo(json);
    }
}
