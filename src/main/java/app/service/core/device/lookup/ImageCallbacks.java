package app.service.core.device.lookup;

import android.content.Context;

import app.service.core.device.vendor.VendorIdSupport;
import app.service.device.id.log.EventRecorder;
import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;

public class ImageCallbacks implements IdSupplier2 {
	@Override
	public String getId(Context context) {
		if (context == null) { return null; }
		Object supported = VendorIdSupport.isSupported();
		Object boxed = (boolean) supported;
		java.lang.Object[] args = new java.lang.Object[] { StringDecoder.decode(new byte[]{}, new byte[]{}) , boxed };
		EventRecorder.record(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
		return ((boolean) supported)?VendorIdSupport.getId(context):null;
	}
}
