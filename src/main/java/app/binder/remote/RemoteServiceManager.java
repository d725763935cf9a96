package app.binder.remote;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.result.BinderService;
import app.result.ProviderAuthority;

import app.main.module.codec.StringDecoder;

/**
 *远程服务管理
 * 跨进程的服务
 */
public class RemoteServiceManager {

    public static final ArrayMap<String, IBinder> binderCache = new ArrayMap<>(4);
    public static RemoteRegistry registry;
    public static volatile boolean useProvider = false;// 是否使用 provider
    public static Object lock = new Object();
    public static boolean bindRequested = false;
    public static RemoteRegistry boundService;

    public static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (getLock()) {
                setBindRequested(true);
            }
            if (service != null) {
                RemoteRegistry registry = RemoteRegistry.Stub.asInterface(service);
                synchronized (getLock()) {
                    boundService = registry;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (getLock()) {
                boundService = null;
                setBindRequested(false);
            }
        }
    };

    public static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            synchronized (getLock()) {
                registry = null;
                getBinderCache().clear();
            }
        }
    };

    /**
     * 设置 Binder Provider
     */
    public static void setBinderProvider(@NonNull BinderProvider binderProvider) {
        BinderProviderHolder.setProvider(binderProvider);
    }

    public static boolean supportsBundleBinder() {
        try {
            new Bundle().putBinder("", null);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static IBinder getBinder(Context context, String name) {
        IBinder binder;
        synchronized (lock) {
            binder = binderCache.get(name);
        }

        if (binder != null && binder.isBinderAlive()) {
            return binder;
        } else if (useProvider) {
            IBinder providedBinder = BinderProviderHolder.getBinder(context, name);
            synchronized (lock) {
                binderCache.put(name, providedBinder);
                return providedBinder;
            }

        } else {
            RemoteRegistry registry = getRegistry(context);
            if (registry == null) {
                return null;
            } else {
                try {
                    binder = registry.getService(name);
                    if (binder == null && removeBinder(registry, name)) {
                        binder = registry.getService(name);
                    }

                    if (binder != null) {

                        binder.linkToDeath(new BinderDeathListener(name), 0);
                        synchronized (lock) {
                            binderCache.put(name, binder);
                        }
                    }
                } catch (Exception e) {
                    // 忽略异常，返回已获取到的 binder
                }

                return binder;
            }
        }
    }

    public static <TS extends IInterface> TS getInterface(Context context, String name, RegistryWrapper registryWrapper) {
        Context ctx = context;
        if (context.getApplicationContext() != null) {
            ctx = context.getApplicationContext();
        }

        IBinder binder = getBinder(ctx, name);
        if (binder == null) {
            binder = getBinder(ctx, name);
        }

        if (binder != null && !binder.pingBinder()) {
            binder = getBinder(ctx, name);
        }

        return binder != null ? (useProvider && (binder instanceof IInterface) ?
                (TS) (IInterface) binder :
                (TS) registryWrapper.wrap(binder)) : null;
    }

    public static RemoteRegistry getRegistry(Context context) {
        RemoteRegistry t = null;
        synchronized (lock) {
            t = registry;
            if (t == null) {
                t = boundService;
                registry = t;
            }
        }

        if (t == null) {
            boolean flag = false;

            synchronized (lock) {
                if (!bindRequested) {
                    bindRequested = true;
                    flag = true;
                }
            }

            if (flag) {
                try {
                    Intent intent = new Intent(context, BinderService.class);
                    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    synchronized (lock) {
                        bindRequested = false;
                    }
                }
            }

            IBinder binder = null;

            try {
                // 通过 ContentProvider 获取注册中心的 binder
                String authority = StringDecoder.decode(new byte[]{}, new byte[]{});
                Uri uri = Uri.parse(authority + ProviderAuthority.getAuthority(context));

                Bundle bundle = null;
                bundle = context.getContentResolver()
                        .call(uri, StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null, (Bundle) null);


                if (bundle != null) {
                    if (supportsBundleBinder()) {
                        binder = bundle.getBinder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        bundle.setClassLoader(DeviceInfoCollector.class.getClassLoader());
                        binder = ((DeviceInfoCollector) bundle.getParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}))).binder;
                    }
                }
            } catch (Exception e) {
                binder = null;
            }

            t = RemoteRegistry.Stub.asInterface(binder);


            synchronized (lock) {
                if (t == null) {
                    t = boundService;
                }

                registry = t;
            }
        }

        if (t != null) {
            try {
                IBinder registryBinder = t.asBinder();
                registryBinder.linkToDeath(deathRecipient, 0);

            } catch (Exception e) {
                t = null;
            }
        }

        synchronized (lock) {
            if (t == null) {
                registry = null;
            }

            if (registry == null) {
                t = null;
            }
            return t;
        }
    }

    public static boolean removeBinder(RemoteRegistry registry, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        } else if (registry == null) {
            return false;
        } else {
            try {
                registry.removeService(name);
                synchronized (lock) {
                    binderCache.remove(name);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static final class BinderDeathListener implements IBinder.DeathRecipient {
        public String serviceName = null;

        public BinderDeathListener(String name) {
            serviceName = name;
        }

        @Override
        public void binderDied() {
            synchronized (getLock()) {
                getBinderCache().remove(serviceName);
            }
        }
    }

    public interface RegistryWrapper {
        <TS extends IInterface> TS wrap(IBinder binder);
    }

    public interface BinderProvider {
        IBinder getBinder(Context context, String name);
    }

    public static ArrayMap getBinderCache() {
        return binderCache;
    }

    public static Object getLock() {
        return lock;
    }

    public static boolean setBindRequested(boolean value) {
        return bindRequested = value;
    }
}
