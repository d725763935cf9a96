package app.service.device.id.remote.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of a phone maker's id service reached through a bound binder: getId is the
 * service's first call and answers the id as a string.
 */
public final class IdProviderStub {

    private IdProviderStub() {
    }

    public static Proxy asInterface(IBinder binder) {
        return binder == null ? null : new Proxy(binder);
    }

    public static final class Proxy implements IInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The service checks the token against its own interface name, which it reports.
                data.writeInterfaceToken(remote.getInterfaceDescriptor());
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
