/*
 * Binds to a named service, waits for its binder through a queue filled by the connection
 * callback, and asks IdProviderStub for an identifier; the service is unbound whether or not the
 * lookup succeeds.
 */
package app.service.device.id.lookup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;
import app.service.device.id.remote.binder.IdProviderStub;

public class ActivityWrapper implements IdSupplier2 {


	@Override
	public String getId(Context context) {
		BinderConnection conn = new BinderConnection();
		Intent intent = new Intent();
		intent.setClassName(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
		// When bindService returns false, no unbind happens and null is returned.
		if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
			try {
				IBinder binder = conn.takeBinder();
				return IdProviderStub.asInterface(binder).getId();
			} catch (Exception e) {
				// do nothing
			} finally {
				// Unbinding in finally also covers a timed-out wait or a failing remote call, both
				// of which end in a null result.
				context.unbindService(conn);
			}
		}
		return null;
	}


	public static final class BinderConnection implements ServiceConnection {
		public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
		public boolean bound = false;

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			try {
				binders.put(service);
			} catch (InterruptedException e) {
				// ignored
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// do nothing
		}


		/**
		 * Waits up to five seconds for the binder that onServiceConnected put in the queue and
		 * returns null on timeout; a second call on the same connection throws
		 * IllegalStateException.
		 */
		public IBinder takeBinder() throws InterruptedException {
			if (bound) {
				throw new IllegalStateException();
			}
			bound = true;
			return binders.poll(5, TimeUnit.SECONDS);
		}
	}
}
