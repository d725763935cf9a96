package app.service.core.device.lookup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;

public class DeviceInfoCollector implements IdSupplier2 {
	static {
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public static final class ReflectiveSupplierOaid implements IInterface {
	    public IBinder binder;

	    public ReflectiveSupplierOaid(IBinder iBinder) {
	        this.binder = iBinder;
	    }

	    @Override
		public IBinder asBinder() {
	        return this.binder;
	    }

	    public String getOaid() throws RemoteException {
	        Parcel obtain = Parcel.obtain();
	        Parcel obtain2 = Parcel.obtain();
	        try {
	            obtain.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
	            this.binder.transact(1, obtain, obtain2, 0);
	            obtain2.readException();
	            String readString = obtain2.readString();
	            return readString;
	        } finally {
	            obtain2.recycle();
	            obtain.recycle();
	        }
	    }
	}

	public static final class ServiceConnector implements ServiceConnection {
	    public boolean bound = false;
	    public final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>();

	    public ServiceConnector() {
	    }

	    @Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
	        try {
	            this.queue.put(iBinder);
	        } catch (InterruptedException e) {
	        }
	    }

	    @Override
		public void onServiceDisconnected(ComponentName componentName) {
	    }

	    // Waits up to five seconds for the binder; may be called only once.
	    public IBinder takeBinder() throws InterruptedException {
	        if (this.bound) {
	            throw new IllegalStateException();
	        }
	        this.bound = true;
	        return this.queue.poll(5L, TimeUnit.SECONDS);
	    }
	}

	@Override
	public String getId(Context context) {
		ServiceConnector connector = new ServiceConnector();
	    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
	    intent.setPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
	    if (context.bindService(intent, connector, 1)) {
	        try {
	            return new ReflectiveSupplierOaid(connector.takeBinder()).getOaid();
	        } catch (Exception e) {
	            return null;
	        } finally {
	            context.unbindService(connector);
	        }
	    }
	    return null;
	}
}
