package app.service.core.device.lookup;

import android.content.Context;

import app.service.core.device.vendor.VendorIdSupport;
import app.reflect.loader.ReflectLoader;
import app.main.module.codec.StringDecoder;
import app.service.core.device.service.TimedCache;

public class ImageCallbacks implements TimedCache {
	@Override
	public String getId(Context context) {
		if (context == null) { return null; }
		Object supported = VendorIdSupport.isSupported();
		Object boxed = (boolean) supported;
		java.lang.Object[] args = new java.lang.Object[] { StringDecoder.decode(new byte[]{}, new byte[]{}) , boxed };
		ReflectLoader.log(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
		return ((boolean) supported)?VendorIdSupport.getId(context):null;
	}
}
