package app.binder.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.main.module.codec.StringDecoder;

/**
 * 跨进程服务
 */
public interface RemoteRegistry extends IInterface {

    IBinder getService(String name) throws RemoteException;
    void removeService(String name) throws RemoteException;

    abstract class Stub extends Binder implements RemoteRegistry {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            this.attachInterface(this,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static RemoteRegistry asInterface(IBinder binder) {
            if (binder != null) {
                IInterface iInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return (iInterface != null && iInterface instanceof RemoteRegistry) ? (RemoteRegistry) iInterface :
                        (RemoteRegistry) (new Stub.Proxy2(binder));
            } else {
                return (RemoteRegistry) null;
            }

        }

        @Override
        public boolean onTransact(int code, Parcel p1, Parcel p2, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            IBinder result = null;
            switch (code) {
                case 1:
                    p1.enforceInterface(descriptor);
                    this.removeService(p1.readString());
                    p2.writeNoException();
                    return true;
                case 2:
                    p1.enforceInterface(descriptor);
                    result = this.getService(p1.readString());
                    p2.writeNoException();
                    p2.writeStrongBinder(result);
                    return true;
                case INTERFACE_TRANSACTION:
                    p2.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, p1, p2, flags);
            }
        }

        public static final class Proxy2 implements RemoteRegistry {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final IBinder getService(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {

                    IBinder result = null;

                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readStrongBinder();


                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void removeService(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {

                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();


                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            public Proxy2(IBinder remote) {
                super();
                this.remote = remote;
            }
        }
    }
}
