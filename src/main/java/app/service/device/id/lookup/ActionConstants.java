/*
 * Supplies an identifier through a ServiceBinder, binding it lazily on the first call with a
 * non-null context and caching whether the bind succeeded; later calls reuse that binder and the
 * cached flag.
 */
package app.service.device.id.lookup;

import android.content.Context;

import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;
import app.sdk.service.ServiceBinder;
import app.service.device.id.log.EventRecorder;

public class ActionConstants implements IdSupplier2 {

	public boolean initialized = false;
	public boolean supported = false;
	public ServiceBinder serviceBinder;

	@Override
	public String getId(Context context) {
		if (context == null) {
			return null;
		}
		// Binding runs once per instance, and a bindService result other than 1 leaves supported
		// false for every later call, with no retry.
		if (!initialized) {
			serviceBinder = new ServiceBinder();
			int result = serviceBinder.bindService(context, null);
			supported = result == 1;
			initialized = true;
		}
		Object[] args = {StringDecoder.decode(new byte[]{},new byte[]{}), supported};
		EventRecorder.record(StringDecoder.decode(new byte[]{},new byte[]{}), args);
		if (!supported) {
			return null;
		}
		if (!serviceBinder.isSupported()) {
			return null;
		}
		return serviceBinder.getId();
	}
}
