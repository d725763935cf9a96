/*
 * Routes SDK events, incoming packets, timeouts and data queries to a shared name-keyed registry
 * of JDispatchAction plugins. The lazily built singleton loads that registry from ActionManager
 * and adds the built-in action; registerAction can add more by reflection. Incoming packets go
 * either to the action that made the matching pending request, looked up by sequence in
 * RequestRetryManager, or to every action that supports the command. Flag and login queries either
 * OR together or pick from the actions' answers, and the version helpers join per-priority
 * versions into one separated string. HashMap iteration order is not defined, so every "first
 * matching action" pick depends on hash order, not on registration order.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.action.BuiltinAction;
import cn.jiguang.api.JDispatchAction;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.report2.Logger2;
import cn.jiguang.protocol.PacketHeader;
import cn.jiguang.push.ProviderSyncManager;
import cn.jiguang.util3.PackageUtils;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.main.module.codec.StringDecoder;

public class ActionDispatcher {
    /**
     * Monitor for the double-checked creation in getInstance only; no other method in this class
     * synchronizes on it.
     */
    public static final Object LOCK = new Object();
    /**
     * Volatile so that a thread skipping the lock in getInstance never sees a partly constructed
     * instance.
     */
    public static volatile ActionDispatcher instance;
    /**
     * Static registry read by every dispatch method below; the constructor assigns it, and since
     * the constructor is public, each direct construction reassigns this shared field.
     */
    public static HashMap<String, JDispatchAction> actionMap;

    public static ActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }

    public ActionDispatcher() {
        // Takes the map ActionManager holds, so actions registered here are put into that map and
        // are seen through it as well.
        actionMap = ActionManager.getDispatchActionMap();
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actionMap);
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actionMap.size());
        // The built-in action goes in through the normal path, so a name already present in the
        // loaded map keeps its existing action.
        registerAction(StringDecoder.decode(new byte[]{}, new byte[]{}), BuiltinAction.class.getCanonicalName());
    }

    // Packs a three-part version string into a single int (8 bits per lower part).
    public static int versionToInt(String version) {
        // Null or empty yields 0 rather than an exception; a string with fewer than three parts
        // throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        String[] arr = version.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: parts 3, 5, 2 give (3 << 16) + (5 << 8) + 2 = 196608 + 1280 + 2 = 197890; the
        // middle and last parts stay in their own 8 bits only while below 256.
        return (Integer.parseInt(arr[0]) <<  16) + (Integer.parseInt(arr[1]) << 8) + Integer.parseInt(arr[2]);
    }


    /**
     * Only two combinations produce a broadcast: type 0 with code 0 sends the first intent,
     * carrying extra as a string, and type -1 or 1 sends the second, with a boolean false for -1
     * and true for 1. Anything else, such as type 0 with a nonzero code, sends nothing.
     */
    private void sendLocalBroadcast(Context context, int type, int code, String extra) {
        try {
            String str1 = StringDecoder.decode(new byte[]{}, new byte[]{}),
                    str2 = StringDecoder.decode(new byte[]{}, new byte[]{});

            Intent intent = null, intent2 = null;
            if (type == 0 && code == 0) {
                intent = new Intent(str2);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            } else {
                if (type == -1 || type == 1) {
                    intent2 = new Intent(str1);
                    if (type == -1) {
                        intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        intent2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    }
                    intent = intent2;
                }
            }

            if (intent != null) {
                String str4 = context.getPackageName();
                // The category and the package both come from the app's own package name, which
                // limits delivery to receivers inside this app.
                intent.addCategory(str4);
                intent.setPackage(str4);
                PackageUtils.sendBroadcastSafely(context, intent);
            }
        } catch (Throwable th) {
            // Any failure while building or sending is logged and swallowed, so dispatchEvent
            // still returns normally after the actions ran.
            Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    public byte getLoginByte(Context context) {
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            if (jDispatchAction != null) {
                // Asks each action with command 24; the first one, in hash order, that answers
                // with a Byte decides the result, and answers of other types are skipped.
                Object loginByte = jDispatchAction.beforLogin(context, entry.getKey(), 24, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (loginByte instanceof Byte) {
                    return Byte.valueOf((byte) loginByte).byteValue();
                }
            }
        }
        // Falls back to 0 when no action answers with a Byte, including when the map is empty.
        return Byte.valueOf((byte) 0).byteValue();
    }

    public Object getDataByCmd(Context context, String name, int cmd) {
        // SDK builds at or below 284 never query actions, and every caller on them gets null.
        if (JConstants.SDK_VERSION_INT <= 284) {
            return null;
        }

        JDispatchAction jdispatchaction = actionMap.get(name);
        if (jdispatchaction != null) {
            Object obj = jdispatchaction.getDataByCmd(context, cmd);
            if (obj != null) {
                return obj;
            }
            // A known action that returned null is logged with the name and command, and null is
            // still returned.
            Logger2.a(StringDecoder.decode(new byte[]{}, new byte[]{}), name + StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}) + cmd);
            return null;
        }
        Logger2.a(StringDecoder.decode(new byte[]{}, new byte[]{}), name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Every non-null action gets the event, and the local broadcast follows only after all of them
     * returned; an exception from an action stops both the remaining actions and the broadcast.
     */
    public void dispatchEvent(Context mContext, int pushChooseState, int p2, String tokenStr) {
        Iterator iterator = actionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            JDispatchAction dispatchAction = (JDispatchAction) entry.getValue();
            if (dispatchAction != null) {
                dispatchAction.onEvent(mContext, (String) entry.getKey(), pushChooseState, p2, tokenStr);
            }
        }

        this.sendLocalBroadcast(mContext, pushChooseState, p2, tokenStr);
    }

    public void dispatchMessage(Context mContext, PacketHeader packetHeader, ByteBuffer buffer) {
        if (packetHeader == null) {
            Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        } else {
            long sequence = packetHeader.sequence;
            // A pending request for this sequence means the packet is a reply, so only the action
            // that sent the request receives it.
            RequestEntry request = RequestRetryManager.getInstance().getRequest(sequence);
            if (request != null) {
                Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request);
                JDispatchAction action = actionMap.get(request.action);
                if (action != null) {
                    // The request's own timeout goes along to the action, while the unsolicited
                    // path below passes -1 instead.
                    action.dispatchMessage(mContext, request.action, packetHeader.type, packetHeader.version, sequence, request.timeout, buffer);
                }

                Bundle bundle = new Bundle();
                bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), sequence);
                // The sequence is posted to ConnectionManager even when the request's action is no
                // longer registered.
                ConnectionManager.getInstance().post(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
            } else {
                // No pending request for this sequence: hand the packet to every action supporting the command.
                Iterator<Entry<String, JDispatchAction>> iterator = actionMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, JDispatchAction> entry = iterator.next();
                    JDispatchAction dispatchAction = (JDispatchAction) entry.getValue();
                    if (dispatchAction != null && dispatchAction.isSupportedCMD((String) entry.getKey(), packetHeader.type)) {
                        // Several actions can receive the same unsolicited packet, each under its
                        // own key, and the buffer is not reset between calls, so its position is
                        // whatever the previous action left.
                        dispatchAction.dispatchMessage(mContext, (String) entry.getKey(), packetHeader.type, packetHeader.version, sequence, -1, buffer);
                    }
                }

            }
        }
    }

    public void dispatchTimeOutMessage(Context mContext, String name, long j, int cmd) {
        // Names other than the decoded built-in name go to their registered action; an empty name
        // also enters this branch and reaches the log below unless an action is registered under
        // it.
        if (TextUtils.isEmpty(name) || ! name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            JDispatchAction jDispatchAction = actionMap.get(name);
            if (jDispatchAction != null) {
                jDispatchAction.dispatchTimeOutMessage(mContext, name, j, cmd);
                return;
            }
            Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            return;
        }
        // Only the built-in name reaches this switch: command 26 passes the value j to
        // DispatchManager as a task timeout, 30 and 32 forward the command code itself to
        // ProviderSyncManager, and any other command is ignored without a log.
        switch (cmd) {
            case 26: {
                DispatchManager.getInstance().onTaskTimeout(mContext, j);
                break;
            }
            case 30: 
            case 32: {
                ProviderSyncManager.getInstance().onCallbackCode(mContext, cmd);
                break;
            }

        }
    }

    public void runAction(Context context, String name, Bundle bundle) {
        // A null bundle or an empty name is logged and nothing runs.
        if (bundle == null) {
            Logger2.j(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (TextUtils.isEmpty((name))) {
            Logger2.j(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // This is a substring test on the decoded string, so any name contained in it, not only an
        // exact match, is remapped to the decoded alias before the lookup.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).contains(name)) {
            name = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        JDispatchAction jDispatchAction = actionMap.get(name);
        if (jDispatchAction == null) {
            Logger2.j(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
            return;
        }

        // The third argument is one string read from the bundle under a decoded key, and the whole
        // bundle is passed along with it.
        jDispatchAction.onActionRun(context, name, bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{})), bundle);
    }

    public void registerAction(String name, String className) {
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
        // An empty class name returns without any log.
        if (!TextUtils.isEmpty(className)) {
            // The first registration for a name wins, and later calls with the same name are
            // logged and leave the existing action in place.
            if (!actionMap.containsKey(name)) {
                try {
                    // Reflection needs an accessible no-argument constructor; a missing class, a
                    // failing constructor or any other Throwable is logged and nothing is
                    // registered.
                    Object obj = Class.forName(className).newInstance();
                    // A class that loads but does not implement JDispatchAction is rejected.
                    if (!(obj instanceof JDispatchAction)) {
                        Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }

                    actionMap.put(name, (JDispatchAction) obj);
                    Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.getClass().getName());
                    return;
                } catch (Throwable th) {

                    Logger2.j(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + className + StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
                    return;
                }
            }else {
                Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean checkAction(int v) {
        Iterator iterator = actionMap.entrySet().iterator();
        while (true) {
            boolean condition = iterator.hasNext();
            if (!condition) {
                break;
            }

            Object obj = iterator.next();
            JDispatchAction jDispatchAction = (JDispatchAction) (((Map.Entry) obj).getValue());
            if (jDispatchAction != null) {
                try {
                    String key = (String) ((Entry) obj).getKey();

                    Logger2.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + v + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + jDispatchAction.checkAction(key, v));
                    // Any action answering false ends the loop at once with false. An action that
                    // throws is logged and treated as passing, and an empty map yields true.
                    if(jDispatchAction.checkAction(key, v)==false) return false;

                } catch (Throwable th) {
                    Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
                }
            }
        }

        return true;
    }

    public String getSdkVersionByPriority(int priority) {
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            // Returns the version of the first action, in hash order, that reports exactly this
            // registration priority, or "" when none does.
            if (jDispatchAction != null && jDispatchAction.getRegPriority((String) entry.getKey()) == priority) {
                return jDispatchAction.getSdkVersion((String) entry.getKey());
            }
        }
        return "";
    }

    public String getLoginString(Context paramContext) {
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            if (jDispatchAction != null) {
                // Same command 24 query as getLoginByte, but here only a String answer counts.
                Object loginString = jDispatchAction.beforLogin(paramContext, (String) entry.getKey(), 24, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (loginString instanceof String) {
                    return (String) loginString;
                }
            }
        }

        return "";
    }

    public String getSdkVersion(String name, String defaultVersion) {
        JDispatchAction jDispatchAction = (JDispatchAction) actionMap.get(name);
        if (jDispatchAction != null) {
            String sdkVersion = jDispatchAction.getSdkVersion(name);
            // An empty version counts as missing, so a registered action can still lead to
            // defaultVersion.
            if (!TextUtils.isEmpty(sdkVersion)) {
                return sdkVersion;
            }
            Logger2.a(StringDecoder.decode(new byte[]{}, new byte[]{}), name + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion);
            return defaultVersion;
        }

        Logger2.a(StringDecoder.decode(new byte[]{}, new byte[]{}), name + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return defaultVersion;
    }

    public short getRegFlags() {
        short flags = 0;
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            if (jDispatchAction != null) {
                short regFlag = jDispatchAction.getRegFlag((String) entry.getKey());
                // Example: actions reporting 0x01 and 0x04 give 0x05. Zero is skipped, which
                // leaves the result unchanged, and an empty map gives 0.
                if (regFlag != 0) {
                    flags = (short) (flags | regFlag);
                }
            }
        }
        return flags;
    }

    public short getLoginFlags() {
        short flags = 0;
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
            if (jDispatchAction != null) {
                short loginFlag = jDispatchAction.getLoginFlag((String) entry.getKey());
                if (loginFlag != 0) {
                    flags = (short) (flags | loginFlag);
                }
            }
        }
        return flags;
    }

    public Map<Integer, Bundle> getPInfos() {
        HashMap<Integer, Bundle> localHashMap = new HashMap<Integer, Bundle>();
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            // Unlike the other loops, this one calls getPInfo without a null check on the action.
            Bundle pInfo = ((JDispatchAction) entry.getValue()).getPInfo((String) entry.getKey());
            if(null == pInfo){
                continue;
            }
            int pid = pInfo.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Bundles without a positive id under the decoded key are dropped, and when two
            // bundles share an id the later one in iteration order replaces the earlier.
            if(pid > 0){
                localHashMap.put(pid, pInfo);
            }
        }
        return localHashMap;
    }

    // Joins the SDK versions ordered by registration priority; slot 3 always holds this SDK's own version.
    public String getRegSdkVersions() {
        // Starting at 3 means the output always has at least slots 0 through 3, even when no
        // action reports a higher priority.
        short priority = (short) 3;
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            short regPriority = ((JDispatchAction) entry.getValue()).getRegPriority((String) entry.getKey());
            if (priority < regPriority) {
                priority = regPriority;
            }
        }

        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
        String sdkVersions = "";
        short i = (short) 0;
        while (i <= priority) {
            // Each slot other than 3 takes the version of the first action with that priority, or
            // stays empty, but it still gets a separator so positions stay fixed. An action that
            // reports priority 3 is never used, because slot 3 always holds this SDK's version.
            if(i != 3) {
                for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
                    JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
                    if (jDispatchAction.getRegPriority((String) entry.getKey()) == i) {
                        sdkVersions += jDispatchAction.getSdkVersion((String) entry.getKey());
                        break;
                    }
                }
                sdkVersions += StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                sdkVersions += PushInitializer.sdkVersion;
                sdkVersions += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            i++;
        }
        // Drops the last character, trimming the separator that the loop appends after the final
        // slot. Example: actions at priorities 1 and 5 fill slots 1 and 5, slots 0, 2 and 4 are
        // empty, and slot 3 holds this SDK's version.
        return sdkVersions.substring(0, sdkVersions.length() - 1);
    }

    // Joins the packed SDK versions ordered by log priority, starting with this SDK's own version.
    public String getLogSdkVersions() {
        String versions = versionToInt(PushInitializer.sdkVersion) + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Starting at 0 means that with no action reporting a positive log priority, the result is
        // just this SDK's packed version.
        short priority = (short) 0;
        for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            short logPriority = ((JDispatchAction) entry.getValue()).getLogPriority((String) entry.getKey());
            if (priority < logPriority) {
                priority = logPriority;
            }
        }
        Logger2.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
        // Slots run from 1 up to the highest priority; an empty slot keeps its separator, and
        // unlike versionToInt callers elsewhere, a malformed action version throws here.
        for (short i = (short) 1; i <= priority; i ++) {
            for (Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
                JDispatchAction jDispatchAction = (JDispatchAction) entry.getValue();
                if (jDispatchAction.getLogPriority((String) entry.getKey()) == i) {
                    versions += versionToInt(jDispatchAction.getSdkVersion((String) entry.getKey()));
                    break;
                }
            }
            versions += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Example: own version 3.5.2 and one action at log priority 2 with version 1.0.0 give
        // 197890, an empty slot 1, then 65536, each pair joined by the separator.
        return versions.substring(0, versions.length() - 1);
    }
}
