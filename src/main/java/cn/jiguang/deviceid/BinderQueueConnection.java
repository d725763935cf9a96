/*
 * Passes the binder of a bound service to another thread through a one-slot blocking queue, so a
 * caller can wait on binderQueue until onServiceConnected fires.
 */
package cn.jiguang.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log2.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

import app.main.module.codec.StringDecoder;

public class BinderQueueConnection implements ServiceConnection {
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // With capacity 1, put blocks while an earlier binder is still waiting to be taken.
            this.binderQueue.put(service);
        } catch (Throwable tr) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tr.getMessage());
        }
    }

}
