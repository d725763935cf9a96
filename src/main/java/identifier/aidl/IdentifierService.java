package identifier.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.main.module.codec.StringDecoder;

/**
 * Binder service interface.
 */
public interface IdentifierService extends IInterface {

    /**
     * Reads a string from the service (transaction 1).
     */
    String getIdentifier() throws RemoteException;

    /**
     * Reads a boolean flag from the service (transaction 3).
     */
    boolean isSupported() throws RemoteException;

    /**
     * Binder Stub for the IdentifierService interface.
     */
    abstract class Stub extends Binder implements IdentifierService {

        /** Interface descriptor, decoded from byte data. */
        public static final String DESCRIPTOR = StringDecoder.decode(
                new byte[]{},
                new byte[]{});

        /**
         * Returns an IdentifierService interface from an IBinder.
         * Returns null if obj is null. Returns the object's own interface
         * if it exists, otherwise returns a proxy.
         */
        public static IdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof IdentifierService) {
                return (IdentifierService) iface;
            }
            return new Proxy(obj);
        }

        /**
         * Proxy that forwards calls to a remote binder.
         */
        public static class Proxy implements IdentifierService {

            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode(
                            new byte[]{-9,-57,-7,-122,-18,-35,-3,-122,-16,-51,-30,-63,-9,-51,-3,-52,-25,-51,-26,-34,-3,-53,-15,-122,-35,-20,-15,-34,-3,-53,-15,-63,-16,-31,-6,-36,-15,-38,-14,-55,-9,-51},
                            new byte[]{}));
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
