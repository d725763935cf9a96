// Stand-in for the JCore SDK's AIDL interface cn.jiguang.android.IDataShare (not in the project):
// the calls the app's process makes into the core's service process. Local binders only.
package cn.jiguang.android;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDataShare extends IInterface {
    Bundle execute(String component, String action, Bundle data) throws RemoteException;

    void onAction(String component, String action, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IDataShare {
        public static IDataShare asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(IDataShare.class.getName());
            return local instanceof IDataShare ? (IDataShare) local : null;
        }

        public Stub() {
            attachInterface(this, IDataShare.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
