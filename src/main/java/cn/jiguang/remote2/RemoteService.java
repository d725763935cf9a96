package cn.jiguang.remote2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public interface RemoteService extends IInterface {

    String getIdentifier();

    boolean isEnabled();

    abstract class Stub extends Binder implements RemoteService {
        public static class Proxy2 implements RemoteService {
            public IBinder remote;

            public Proxy2(IBinder ibinder) {
                remote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getIdentifier() {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                String id;
                try {
                    parcel1.writeInterfaceToken(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Transaction code 3 returns the identifier string.
                    remote.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                    id = parcel2.readString();
                } catch (Throwable e) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    return null;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
                return id;
            }

            @Override
            public boolean isEnabled() {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Transaction code 1 returns a non-zero int when enabled.
                    remote.transact(1, parcel1, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt() != 0;
                } catch (Throwable e) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                    return false;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }
}
