package app.service.core.device.lookup;

import android.content.Context;

import app.provider.verify.ReflectContext;
import app.service.device.id.log.EventRecorder;
import app.main.module.codec.StringDecoder;
import app.service.device.id.api.IdSupplier2;

public class PrefsStore implements IdSupplier2 {
	@Override
	public String getId(Context context) {
		if (context == null) { return null; }
		Object supported = ReflectContext.isSupported();
		Object boxed = (boolean) supported;
		java.lang.Object[] args = new java.lang.Object[] { StringDecoder.decode(new byte[]{}, new byte[]{}) , boxed };
		EventRecorder.record(StringDecoder.decode(new byte[]{}, new byte[]{}), args);
		return ((boolean) supported)?ReflectContext.getId(context):null;
	}
}
