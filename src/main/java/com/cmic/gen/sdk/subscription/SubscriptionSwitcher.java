/*
 * Works out which SIM subscription carries mobile data and keeps the result in a SubscriptionState
 * held by a lazily created singleton. refresh is the entry point. It builds a fresh state and
 * fills lastId from SubscriptionManager, directly on Android N and later or else through two
 * reflective lookups. When DeviceInfo.isTargetManufacturer and isOldSdk both hold, it treats a 0
 * or 1 as a slot in defaultId and maps ids through a content provider query. A static timestamp
 * throttles runs to one per five seconds, and getState reads the result, with -1 meaning unknown
 * in both fields.
 */
package com.cmic.gen.sdk.subscription;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.telephony.SubscriptionManager;

import com.cmic.gen.sdk.log.DeviceInfo;
import com.cmic.gen.sdk.log.Logger2;

import app.main.module.codec.StringDecoder;

/**
 * 读取双卡的默认数据卡信息
 */
public class SubscriptionSwitcher {

    public static SubscriptionSwitcher instance;

    public static SubscriptionSwitcher getInstance() {
        if (null == instance) {
            instance = new SubscriptionSwitcher();
        }
        return instance;
    }

    /**
     * Result of the last refresh that got past the throttle; it is null until then, which getState
     * covers.
     */
    public SubscriptionState state = null;

    /**
     * Stays 0 until a refresh reaches its end; a refresh with allowRestore false never updates it.
     */
    public static long lastRunTime;

    public void refresh(Context appContext, boolean allowRestore) {
        long now = System.currentTimeMillis();
        // Skips when the last full run ended under 5000 ms ago, e.g. lastRunTime 10000 and now
        // 13000 gives 3000 and returns, keeping the old state; a zero or negative gap, as after
        // the clock moves back, lets it run.
        if (now - lastRunTime < 5000 && now - lastRunTime > 0) {
            // 确保在5秒内不会重复执行
            return;
        }
        // The state is replaced before the allowRestore check, so a call with false resets both
        // ids to -1 and stops there.
        state = new SubscriptionState();
        if (!allowRestore) {
            return;
        }
        resolveDataSubscription(appContext);
        if (DeviceInfo.isTargetManufacturer() && DeviceInfo.isOldSdk()) {
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A lastId of 0 or 1 becomes defaultId if none is set and lastId is cleared, e.g.
            // lastId 1 gives defaultId 1 and lastId -1.
            if (state.getLastId() == 0 || state.getLastId() == 1) {
                if (SubscriptionState.getDefaultId(state) == -1) {
                    SubscriptionState.setDefaultId(state, state.getLastId());
                }
                SubscriptionState.setLastId(state, -1);
            }
            // The provider is queried only when an id is known, since restoreFromProvider needs
            // one to match rows against.
            if (SubscriptionState.getDefaultId(state) != -1 || state.getLastId() != -1) {
                if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
                    restoreFromProvider(appContext);
                }
            }
        }
        // Stamped at the end, so only a run that got this far starts the five-second window.
        lastRunTime = System.currentTimeMillis();
    }

    /**
     * Before any refresh this returns a new unknown state that is not stored, so changes made to
     * it are lost.
     */
    public SubscriptionState getState() {
        if (null == state) {
            return new SubscriptionState();
        } else {
            return state;
        }
    }

    private void resolveDataSubscription(Context context) {
        // Below API 22 SubscriptionManager is not used and both ids stay -1.
        if (VERSION.SDK_INT < VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionState.setDefaultId(state, -1);
            return;
        }
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context.getApplicationContext());

        if (subscriptionManager != null) {
            try {
                // From refresh, defaultId is still -1 here because the state was just created, so
                // on API 24 and later this branch ends the method with the platform's default data
                // id.
                if (SubscriptionState.getDefaultId(state) == -1 && VERSION.SDK_INT >= VERSION_CODES.N) {
                    SubscriptionState.setLastId(state, SubscriptionManager.getDefaultDataSubscriptionId());
                    //获取系统默认数据卡ID
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getLastId());
                    return;
                }
            } catch (Exception e) {

                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            // 通过反射读取数据卡ID
            try {
                // Calls a no-argument method by a decoded name; an Integer or Long result is
                // narrowed to int and stored, while any other result or an exception moves on to
                // the next lookup.
                Object subscriptionId = subscriptionManager.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(subscriptionManager);
                if (subscriptionId instanceof Integer || subscriptionId instanceof Long) {
                    SubscriptionState.setLastId(state, ((Number) subscriptionId).intValue());
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getLastId());
                    return;
                }
            } catch (Exception e) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            try {
                // Same as the lookup above with a second decoded name; if it also fails, lastId
                // stays -1.
                Object dataSubscriptionId = subscriptionManager.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(subscriptionManager);
                if (dataSubscriptionId instanceof Integer || dataSubscriptionId instanceof Long) {
                    SubscriptionState.setLastId(state, ((Number) dataSubscriptionId).intValue());

                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getLastId());
                }
            } catch (Exception e) {

                Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        }
    }

    private void restoreFromProvider(Context context) {
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})}, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, null);
            if (cursor != null) {
                // Rows are read in order, so a later matching row overwrites the lastId set by an
                // earlier one.
                while (cursor.moveToNext()) {

                    int defaultId = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    int currentid = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));

                    // When only lastId is known, the row whose current id equals it supplies
                    // defaultId, e.g. lastId 7 and row (2, 7) sets defaultId 2.
                    if (SubscriptionState.getDefaultId(state) == -1 && state.getLastId() != -1) {
                        if (state.getLastId() == currentid) {
                            SubscriptionState.setDefaultId(state, defaultId);
                            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultId);
                        }
                    }
                    // Once defaultId is known, each row with that default id sets lastId to its
                    // current id, e.g. defaultId 1 and row (1, 5) gives lastId 5.
                    if (SubscriptionState.getDefaultId(state) == defaultId) {
                        SubscriptionState.setLastId(state, currentid);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // Done in finally so the cursor is closed even when a column read throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Holds the two ids, each -1 when unknown; the static setters return the value they store.
     */
    public static class SubscriptionState {
        public int defaultId = -1;
        public int lastId = -1;

        public int getLastId() {
            return lastId;
        }

        public static int setDefaultId(SubscriptionState state, int i) {
            state.defaultId = i;
            return i;
        }

        public static int getDefaultId(SubscriptionState state) {
            return state.defaultId;
        }

        public static int setLastId(SubscriptionState state, int i) {
            state.lastId = i;
            return i;
        }

        public static int getLastId(SubscriptionState state) {
            return state.lastId;
        }
    }
}
