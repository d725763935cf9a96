package app.service.core.device.lookup;

import android.content.Context;

import app.provider.verify.ReflectContext;
import app.reflect.loader.ReflectLoader;
import app.main.module.codec.StringDecoder;
import app.service.core.device.service.TimedCache;

public class PrefsStore implements TimedCache {
	@Override
	public String getId(Context context) {
		if (context == null) { return null; }
		Object supported = ReflectContext.isSupported();
		Object boxed = (boolean) supported;
		java.lang.Object[] args = new java.lang.Object[] { StringDecoder.decode(new byte[]{}, new byte[]{}) , boxed };
		ReflectLoader.log(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
		return ((boolean) supported)?ReflectContext.getId(context):null;
	}
}
