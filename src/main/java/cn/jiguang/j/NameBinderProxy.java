/*
 * Client-side wrapper that reads one string from a remote IBinder with transaction code 1, using
 * as interface token a decoded string reversed by JCoreHelper.reverseString. queryString returns
 * the reply string, or "" after a logged failure.
 */
package cn.jiguang.j;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class NameBinderProxy implements IInterface {
    public IBinder remote;
    public String descriptor;

    public NameBinderProxy(IBinder bindderProxy) {
        this.remote = bindderProxy;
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

        // The return inside try still runs the finally block, so the parcels are recycled on
        // success too.
        try {
            data.writeInterfaceToken(descriptor);
            remote.transact(1, data, reply, 0);

            reply.readException();
            String rlt = reply.readString();
            return rlt;
        } catch (Exception e) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            reply.recycle();
            data.recycle();
        }
        // Reached only when the catch block ran, giving callers "" instead of a string from the
        // reply.
        return "";
    }
}
