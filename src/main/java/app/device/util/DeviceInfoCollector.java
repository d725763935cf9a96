package app.device.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import apk.channel.reader.AdEventRecorder;
import app.main.module.codec.StringDecoder;

public class DeviceInfoCollector implements ServiceConnection {

    public final Context context;
    public volatile IBinder service;
    public static boolean supported;
    public static String identifier;


    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.service = service;
        // 查询标识符
        identifier = readIdentifier();
        // 查询supported
        supported = checkSupported();
        unbind();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }

    public final void unbind() {
        try {
            context.getApplicationContext().unbindService(this);
        } catch (Exception ignored) {
        }
    }

    public String readIdentifier() {
        if (service != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                service.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Exception e) {
                return null;
            } finally {
                try {
                    reply.recycle();
                    data.recycle();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return null;
    }

    public final boolean isPackageEnabled(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            @SuppressWarnings("deprecation")
            ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
            return appInfo.enabled;
        } catch (Exception e) {
            return false;
        }
    }

    public final void bindIdentifierService() {
        if (!AppPackageUtils.isInstalled(context, StringDecoder.decode(new byte[]{}, new byte[]{})) || !isPackageEnabled(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // 服务端还未安装或者被禁用
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
            return;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            context.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            identifier = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public void loadIdentifier() {
        // 如果本地没有读取到,那么再绑定服务端获取
        if (TextUtils.isEmpty(identifier)) {
            AdEventRecorder slotSequence = new AdEventRecorder();
            if (slotSequence.load(context)) {
                identifier = slotSequence.identifier;
                supported = slotSequence.supported;
                if (!TextUtils.isEmpty(identifier)) {
                    return;
                }
            }
            bindIdentifierService();
        }
    }

    public boolean checkSupported() {
        if (service != null) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                data.writeInt(1);
                service.transact(2, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } catch (Exception e) {
                return false;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return false;
    }

}
