/*
 * Wraps a remote binder and asks it for one string with transaction code 1, sending a request that
 * holds only the interface token in descriptor.
 */
package cn.jiguang.serviceid;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class RemoteIdProxy implements IInterface {
    public String descriptor;
    public IBinder binder;

    public RemoteIdProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * A null context returns "" at once, and otherwise the context is not read. Any binder
     * failure, including an exception passed back through readException, is logged and leaves
     * result as "". Both parcels are recycled in finally.
     */
    public String queryIdentifier(Context context) {
        String result = "";
        if (context == null) {
            return result;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(this.descriptor);
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable tr) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tr.getMessage());
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
