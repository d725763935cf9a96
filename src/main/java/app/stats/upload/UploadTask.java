/*
 * Runs one upload as a Callable that returns whether the server answered with code 0. It
 * dispatches a start bundle through EventLogger, then runs a ConnectivityHelper built from an
 * AdEventRecorder and a ResponseParser. On code 0 it compares the parsed status with the stored
 * integer. When they differ it logs the map, saves the result through storeResult and broadcasts
 * UserTagStore.KEY. Once the network check has passed, an outcome bundle carrying the response
 * code is always dispatched.
 */
package app.stats.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;

import java.util.Map;
import java.util.concurrent.Callable;

import org.adoto.xut.core.b;

import app.store.ipc.PrefsBridge;
import app.net.ConnectivityHelper;
import app.net.Response2;
import device.network.NetworkUtils;
import apk.channel.reader.AppContext;
import app.usertag.task.UserTagConfig;
import app.usertag.task.UserTagStore;
import app.stats.events.EventLogger;
import device.profile.AdEventRecorder;
import device.profile.ParsedData;
import device.profile.ResponseParser;
import app.main.module.codec.StringDecoder;

public class UploadTask implements Callable {

    /**
     * May be null, in which case the start bundle carries only its first entry.
     */
    public Data data;

    public UploadTask(Data input) {
        this.data = input;
    }

    @Override
    public Object call() {
        return this.upload();
    }


    public Boolean upload() {
        Context context = AppContext.getContext();
        // Without a network, neither the start bundle nor the outcome bundle is dispatched.
        if (!NetworkUtils.isNetworkAvailable(context)) return false;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (data != null) {
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    data.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    data.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        EventLogger.BundleDispatcher.dispatch(bundle);

        UserTagConfig credential = b.गपवछसगंओ().config;
        AdEventRecorder deviceInfoCollector = new AdEventRecorder(context, credential);
        ResponseParser parser = new ResponseParser(context);
        ConnectivityHelper httpBootstrap = new ConnectivityHelper<>(context, deviceInfoCollector, parser);

        // The response is read unconditionally below, so it must not be null.
        Response2 resp = httpBootstrap.execute();
        Bundle outcome = new Bundle();
        boolean success = false;

        // Success depends only on the code, even when the parsed data is null or its map is empty.
        if (resp.code == 0) {
            success = true;
            ParsedData deobfuscateConclusion = (ParsedData) resp.data;
            if (deobfuscateConclusion != null) {
                if (deobfuscateConclusion.map != null && !deobfuscateConclusion.map.isEmpty()) {
                    outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            deobfuscateConclusion.name);
                    // The stored value defaults to 0, so a parsed status of 0 with nothing stored
                    // counts as unchanged and nothing is persisted or broadcast.
                    int oldVersion = PrefsBridge.getInt(context,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            0
                    );
                    // Only persist and broadcast when the status differs from the stored one
                    if (deobfuscateConclusion.status == oldVersion) {
                        outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        EventLogger.log(deobfuscateConclusion.map);
                        // The result is stored before the broadcast, so receivers that read
                        // PrefsBridge on receipt see the new values.
                        storeResult(context, deobfuscateConclusion);
                        Intent intent = new Intent(UserTagStore.KEY);
                        // Restricting the intent to this package keeps the broadcast from reaching
                        // other apps.
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                } else if (deobfuscateConclusion != null) {
                    outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deobfuscateConclusion.name);
                }
            }
        }
        outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The code is stringified, for example 0 becomes "0", and is sent whether or not the call
        // succeeded.
        outcome.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), resp.code + "");
        EventLogger.BundleDispatcher.dispatch(outcome);
        return success;
    }

    /**
     * Writes the token, only when non-null, together with the status, then clears one stored group
     * and writes every map entry as a string into another bundle. The caller passes only results
     * whose map is non-null and non-empty.
     */
    public final void storeResult(final Context context, ParsedData result) {
        Bundle configtoken = new Bundle();
        if (result.token != null)
            configtoken.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), result.token);
        configtoken.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), result.status);
        PrefsBridge.putBundle(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}), configtoken);

        PrefsBridge.clear(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Bundle filters = new Bundle();
        for (Map.Entry<String, String> entry : result.map.entrySet()) {
            filters.putString(entry.getKey(), entry.getValue()
            );
        }
        PrefsBridge.putBundle(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}), filters);

    }

}
