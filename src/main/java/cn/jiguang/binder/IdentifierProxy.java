package cn.jiguang.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

/**
 * 标识服务调用代理
 */
public class IdentifierProxy implements IInterface {
    public IBinder binder;
    public String descriptor;

    public IdentifierProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取标识
     */
    public String getIdentifier() {
        Parcel request = Parcel.obtain();
        Parcel response = Parcel.obtain();
        try {
            request.writeInterfaceToken(descriptor);
            binder.transact(0x1, request, response, 0);
            response.readException();
            return response.readString();
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            response.recycle();
            request.recycle();
        }
        return "";
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
