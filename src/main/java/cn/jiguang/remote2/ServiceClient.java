package cn.jiguang.remote2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import java.util.concurrent.LinkedBlockingQueue;

import app.main.module.codec.StringDecoder;

public class ServiceClient {
    public Context context;
    public String serviceName = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public ServiceClient(Context ctx) {
        this.context = ctx;
    }

    private void startServiceWithPackage(String sourcePackage) {
        Intent intent = new Intent();
        intent.setClassName(serviceName, JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        intent.setAction(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        intent.putExtra(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})), sourcePackage);
        try {
            intent.putExtra(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})), true);
            ComponentName com = context.startService(intent);
            if (null != com) {
                return;
            }
        } catch (Throwable throwable) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage());
        }
    }

    public String queryIdentifier() {
        try {
            String sourcePackageName = context.getPackageName();
            startServiceWithPackage(sourcePackageName);
            Intent intent = new Intent();
            intent.setClassName(serviceName, JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.setAction(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})), sourcePackageName);
            boolean connected = context.bindService(intent, connection,
                    Context.BIND_AUTO_CREATE);
            if (connected) {
                try {
                    // Blocks until onServiceConnected hands over the binder.
                    IBinder binder = binderQueue.take();
                    RemoteService.Stub.Proxy2 proxy = new RemoteService.Stub.Proxy2(
                            binder);
                    String identifier = proxy.getIdentifier();
                    proxy.isEnabled();
                    return identifier;
                } catch (Throwable e) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                } finally {
                    context.unbindService(connection);
                }
            }
        } catch (Throwable throwable) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage());
        }
        return "";
    }

}
