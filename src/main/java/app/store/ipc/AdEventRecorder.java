/*
 * Serves named SharedPreferences files to other processes through a Binder stub, where each read
 * or write call names a preference file and delegates to PrefsBridge with the stored context.
 * Remote processes can also subscribe to changes. Subscriptions are grouped per file-and-key pair
 * into a ChangeDispatcher kept in the listeners map, which is attached to the file as a change
 * listener and forwards each matching change to its RemoteCallbackList. The binder entry points
 * route subscription changes through the main-thread handler. A whole file can also be exported as
 * a marshalled Bundle inside a one-cell CursorWindow.
 */
package app.store.ipc;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;

import app.main.module.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdEventRecorder
extends DeviceInfoCollector.Stub {
    /**
     * Keyed by the file name concatenated with the key, so each pair gets one dispatcher shared by
     * every remote listener of that pair. It also keeps a strong reference, which Android requires
     * because SharedPreferences holds its change listeners only weakly.
     */
    public final HashMap<String, ChangeDispatcher> listeners = new HashMap();
    public Handler handler;
    public final Context context;
    /**
     * Set to true by the constructor and not reset anywhere in this class.
     */
    public static boolean initialized = false;

    /**
     * These static helpers let the posted Runnables below call register and unregister on the
     * enclosing instance.
     */
    public static void registerWith(AdEventRecorder registry, String name, String key, RemoteListener remoteListener) {
        registry.register(name, key, remoteListener);
    }

    public static void unregisterWith(AdEventRecorder registry, String name, String key, RemoteListener remoteListener) {
        registry.unregister(name, key, remoteListener);
    }

    public AdEventRecorder(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred so this long-lived binder object does not keep a
        // shorter-lived context alive; the given context is used only if that lookup returns null.
        this.context = applicationContext != null ? applicationContext : context;
        initialized = true;
        // Bound to the main looper, so anything posted here runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null listener is ignored. An existing dispatcher for the pair is reused, and attaching it
     * to the file again is harmless because the file keeps its listeners in a map keyed by the
     * listener object.
     */
    public final void register(String name, String key, RemoteListener remoteListener) {
        if (remoteListener != null) {
            String mapKey = name + key;
            ChangeDispatcher persistentRef = this.listeners.get(mapKey);
            if (persistentRef == null) {
                persistentRef = new ChangeDispatcher(name, key);
                this.listeners.put(mapKey, persistentRef);
            }
            this.context.getSharedPreferences(name, 0).registerOnSharedPreferenceChangeListener(persistentRef);
            // RemoteCallbackList ignores a binder it already holds and links to its death, so
            // listeners in dead processes drop out on their own.
            persistentRef.callbacks.register(remoteListener);
        }
    }

    public final void unregister(String name, String key, RemoteListener remoteListener) {
        if (remoteListener != null) {
            String mapKey = name + key;
            ChangeDispatcher persistentRef = this.listeners.get(mapKey);
            // Nothing was ever registered for this pair, so there is nothing to remove.
            if (persistentRef == null) {
                return;
            }
            persistentRef.callbacks.unregister(remoteListener);
            // Drop the preference listener once no remote callbacks remain
            if (persistentRef.callbacks.beginBroadcast() == 0) {
                this.context.getSharedPreferences(name, 0).unregisterOnSharedPreferenceChangeListener(persistentRef);
                this.listeners.remove(mapKey);
            }
            // Every beginBroadcast must be paired with finishBroadcast, which is why this call
            // sits outside the if.
            persistentRef.callbacks.finishBroadcast();
        }
    }

    // Listener bookkeeping always runs on the main thread
    public final void registerOnMainThread(final String name, final String key, final RemoteListener remoteListener) {
        // On the main thread the change happens before this returns. From any other thread, such
        // as a binder thread, it is posted and happens later, after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.register(name, key, remoteListener);
        } else {
            this.handler.post(new Runnable(){

                @Override
                public final void run() {
                    AdEventRecorder.registerWith(AdEventRecorder.this, name, key, remoteListener);
                }
            });
        }
    }

    public final void unregisterOnMainThread(final String name, final String key, final RemoteListener remoteListener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.unregister(name, key, remoteListener);
        } else {
            this.handler.post(new Runnable(){

                @Override
                public final void run() {
                    AdEventRecorder.unregisterWith(AdEventRecorder.this, name, key, remoteListener);
                }
            });
        }
    }

    @Override
    public boolean set(String name, String key, boolean defValue) {
        // Despite the name, this reads the boolean and returns defValue when the key is absent.
        return PrefsBridge.getBoolean(this.context, name, key, defValue);
    }

    // Returns all preferences as a marshalled Bundle stored in a single-cell CursorWindow
    @Override
    public CursorWindow getCursorWindow(String name) {
        Map<String, ?> map = PrefsBridge.getAll(this.context, name);
        // A missing or empty file yields null rather than an empty window.
        if (map != null && !map.isEmpty()) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                String key = entry.getKey();
                Object obj = entry.getValue();
                // Entries with a null key or value are skipped, and so are values of any type not
                // tested below.
                if (obj == null || key == null) continue;
                if (obj instanceof String) {
                    bundle.putString(key, (String)obj);
                    continue;
                }
                if (obj instanceof Integer) {
                    bundle.putInt(key, (Integer)obj);
                    continue;
                }
                if (obj instanceof Long) {
                    bundle.putLong(key, (Long)obj);
                    continue;
                }
                if (obj instanceof Float) {
                    bundle.putFloat(key, ((Float)obj).floatValue());
                    continue;
                }
                if (obj instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean)obj);
                    continue;
                }
                // A Bundle has no set type, so both lists and string sets travel as string
                // ArrayLists. A set's order is whatever its iterator yields.
                if (obj instanceof List) {
                    List<String> strings = (List<String>)obj;
                    bundle.putStringArrayList(key, new ArrayList<String>(strings));
                    continue;
                }
                if (!(obj instanceof Set)) continue;
                Set set = (Set)obj;
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(set);
                bundle.putStringArrayList(key, new ArrayList<String>(arrayList));
            }
            Parcel parcel = Parcel.obtain();
            bundle.writeToParcel(parcel, 0);
            // The raw parcel bytes are taken before the parcel is recycled, because the parcel
            // must not be used after recycle.
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            // One column and one allocated row give a single cell at row 0, column 0. The receiver
            // must unmarshall the blob into a Parcel and read a Bundle back from it.
            CursorWindow cursorWindow = new CursorWindow(StringDecoder.decode(new byte[]{126}, new byte[]{29, 57}));
            cursorWindow.setNumColumns(1);
            cursorWindow.allocRow();
            cursorWindow.putBlob(bytes, 0, 0);
            return cursorWindow;
        }
        return null;
    }

    @Override
    public float getFloat(String name, String key, float defValue) {
        return PrefsBridge.getFloat(this.context, name, key, defValue);
    }

    @Override
    public int getInt(String name, String key, int defValue) {
        return PrefsBridge.getInt(this.context, name, key, defValue);
    }

    @Override
    public List<String> getStringList(String name, String key) {
        Set<String> stringList = PrefsBridge.getStringSet(this.context, name, key);
        // An absent or empty set is returned as null, not as an empty list.
        if (stringList != null && !stringList.isEmpty()) {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.addAll(stringList);
            return arrayList;
        }
        return null;
    }

    @Override
    public long getLong(String name, String key, long defValue) {
        return PrefsBridge.getLong(this.context, name, key, defValue);
    }

    @Override
    public String getString(String name, String key, String defValue) {
        return PrefsBridge.getString(this.context, name, key, defValue);
    }

    @Override
    public boolean contains(String name, String key) {
        return PrefsBridge.contains(this.context, name, key);
    }

    @Override
    public void clear(String name) {
        PrefsBridge.clear(this.context, name);
    }

    @Override
    public void put(String name, String key) {
        // This two-argument put removes the key from the file.
        PrefsBridge.remove(this.context, name, key);
    }

    @Override
    public void put(String name, Map map) {
        PrefsBridge.putAll(this.context, name, map);
    }

    @Override
    public void put(String name, String key, boolean value) {
        PrefsBridge.putBoolean(this.context, name, key, value);
    }

    @Override
    public void put(String name, String key, List<String> list) {
        // Converting to a HashSet collapses duplicate strings and drops the list order, so a later
        // getStringList may return fewer elements in a different order. A null list makes addAll
        // throw NullPointerException.
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(list);
        PrefsBridge.putStringSet(this.context, name, key, hashSet);
    }

    @Override
    public void set(String name, String key, float value) {
        PrefsBridge.putFloat(this.context, name, key, value);
    }

    @Override
    public void set(String name, String key, int value) {
        PrefsBridge.putInt(this.context, name, key, value);
    }

    @Override
    public void set(String name, String key, long value) {
        PrefsBridge.putLong(this.context, name, key, value);
    }

    @Override
    public void set(String name, String key, String value) {
        PrefsBridge.putString(this.context, name, key, value);
    }

    @Override
    public void put(String name, Bundle bundle) {
        PrefsBridge.putBundle(this.context, name, bundle);
    }

    @Override
    public void put(String name, RemoteListener remoteListener) {
        // A null key subscribes to every key of the file. The matching set overload below removes
        // that subscription.
        this.registerOnMainThread(name, null, remoteListener);
    }

    @Override
    public void set(String name, RemoteListener remoteListener) {
        this.unregisterOnMainThread(name, null, remoteListener);
    }

    @Override
    public void put(String name, String key, RemoteListener remoteListener) {
        this.registerOnMainThread(name, key, remoteListener);
    }

    @Override
    public void set(String name, String key, RemoteListener remoteListener) {
        this.unregisterOnMainThread(name, key, remoteListener);
    }

    public static final class ChangeDispatcher
    implements SharedPreferences.OnSharedPreferenceChangeListener {
        public final RemoteCallbackList<RemoteListener> callbacks = new RemoteCallbackList();
        public final String prefName;
        public final String key;

        public ChangeDispatcher(String prefName, String key) {
            this.prefName = prefName;
            this.key = key;
        }

        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changedKey) {
            int count;
            // A null key means every key of the preference file is watched
            if (this.key != null && !this.key.equals(changedKey)) {
                return;
            }
            count = this.callbacks.beginBroadcast();
            for (int i = 0; i < count; ++i) {
                // Each listener is called inside its own try, so one failing or dead remote does
                // not stop delivery to the rest.
                try {
                    this.callbacks.getBroadcastItem(i).onChanged(this.prefName, changedKey);
                }
                catch (Exception exception) {}
            }
            this.callbacks.finishBroadcast();
            // With no live callbacks left, the dispatcher detaches itself from this file. A later
            // register reattaches it, because register always attaches the dispatcher again.
            if (count == 0) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
            }
        }
    }

}
