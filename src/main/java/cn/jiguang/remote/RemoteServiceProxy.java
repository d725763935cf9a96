package cn.jiguang.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.cache.JCoreHelper;

import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class RemoteServiceProxy implements IInterface {

    public IBinder remote;
    public String descriptor = "";

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
        descriptor = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * 调用远端事务 3 并读取返回的字符串
     */
    public String getVersion() {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(descriptor);
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            String res = _reply.readString();
            return res;
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return "";
    }

}
