/*
 * Client-side wrapper that reads one string from a remote IBinder in a synchronous call. The
 * constructor sets the interface descriptor to a decoded string reversed by
 * JCoreHelper.reverseString; queryString writes that token, sends transaction code 1, checks for a
 * remote exception and reads the reply string.
 */
package cn.jiguang.i;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class TokenBinderProxy implements IInterface {
	public IBinder remote;
	public String descriptor = "";

	public TokenBinderProxy(IBinder binder) {
		this.remote = binder;
		String rawDescriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
		this.descriptor = JCoreHelper.reverseString(rawDescriptor);
	}

	@Override
	public IBinder asBinder() {
		return null;
	}

	public String queryString() {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		// Starting at an empty string means any failure below returns "" rather than null.
		String result = "";
		try {
			data.writeInterfaceToken(descriptor);
			remote.transact(1, data, reply, 0);
			// Rethrows an exception the remote side wrote before the payload is read, so it lands
			// in the catch.
			reply.readException();
			result = reply.readString();
		} catch (Throwable e) {
			String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
			Logger2.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
		} finally {
			// Both parcels go back to the pool whether the transaction succeeded or failed.
			reply.recycle();
			data.recycle();
		}
		return result;
	}
}
