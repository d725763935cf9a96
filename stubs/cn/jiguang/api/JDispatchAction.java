// Stand-in for the JCore SDK's cn.jiguang.api.JDispatchAction (not in the project): the base of the
// actions each SDK (push, verification, ...) registers with the core. The core asks them, by the
// name they were registered under, for their versions, flags and priorities and hands them its
// events and the server's packets; this base answers "nothing to add" and keeps the last event.
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;

import java.nio.ByteBuffer;

public class JDispatchAction {
    public volatile int lastEventType;
    public volatile int lastEventCode;
    public volatile String lastEventMessage;

    public Object beforLogin(Context context, String name, int cmd, String action) {
        return null;
    }

    public Object getDataByCmd(Context context, int cmd) {
        return null;
    }

    public Object getDataByAction(Context context, String sdkType, String action, Bundle bundle, Object arg) {
        return null;
    }

    public void onEvent(Context context, String name, int type, int code, String message) {
        lastEventType = type;
        lastEventCode = code;
        lastEventMessage = message;
    }

    public void dispatchMessage(Context context, String name, int cmd, int version, long rid, long extra, ByteBuffer buffer) {
    }

    public boolean isSupportedCMD(String name, int cmd) {
        return false;
    }

    public void dispatchTimeOutMessage(Context context, String name, long rid, int cmd) {
    }

    public void onActionRun(Context context, String name, String action, Bundle bundle) {
    }

    public boolean checkAction(String name, int action) {
        return true;
    }

    public String getSdkVersion(String name) {
        return "";
    }

    public short getRegPriority(String name) {
        return 0;
    }

    public short getLogPriority(String name) {
        return 0;
    }

    public short getRegFlag(String name) {
        return 0;
    }

    public short getLoginFlag(String name) {
        return 0;
    }

    public short getUserCtrlProperty(String name) {
        return 0;
    }

    public Bundle getPInfo(String name) {
        return null;
    }
}
