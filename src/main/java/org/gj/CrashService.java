/*
 * Android service that passes each start request to a StartCommandHandler holding this service,
 * and answers each bind with a fresh LocalBinder.
 */
package org.gj;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import servicekit.command.command.StartCommandHandler;

public class CrashService extends Service {

    /**
     * Built in the constructor, so it already exists when the system first calls onStartCommand.
     */
    public final StartCommandHandler starter;

    public CrashService() {
        this.starter = new StartCommandHandler(this);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made on each bind, and it adds no methods to Binder.
        return new LocalBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests are handled by the delegate
        return starter.onStartCommand(intent, flags, startId);
    }

    public static class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }
}
