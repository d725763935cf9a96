/*
 * Defines a one-method Binder callback interface for preference-change notices. Stub.asInterface
 * hands back the local object for a binder in the same process, or wraps a remote one in Proxy.
 * Proxy sends each notice as a synchronous transaction.
 */
package app.store.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.main.module.codec.StringDecoder;

public interface RemoteListener
extends IInterface {
    public void onChanged(String name, String key) throws RemoteException;

    public static abstract class Stub
    extends Binder
    implements RemoteListener {
        /**
         * The descriptor is produced by StringDecoder and is the lookup key for
         * queryLocalInterface below.
         */
        public static final String DESCRIPTOR = StringDecoder.decode(new byte[0], new byte[0]);

        public static RemoteListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder that lives in this process returns its own implementation here, so calls
            // skip parceling entirely.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof RemoteListener) {
                return (RemoteListener)iInterface;
            }
            return new Proxy(iBinder);
        }
        public static final class Proxy
        implements RemoteListener {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onChanged(String name, String key) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token comes first, then name and key in that order, all under
                    // transaction code 1. The receiving side must read them in the same order.
                    parcel.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
                    parcel.writeString(name);
                    parcel.writeString(key);
                    this.remote.transact(1, parcel, reply, 0);
                    // Flag 0 makes the call wait for the reply, and readException rethrows any
                    // exception the remote side wrote into it.
                    reply.readException();
                }
                finally {
                    // Both parcels are recycled in finally, so they are returned to the pool even
                    // when transact throws.
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }

    }

}
