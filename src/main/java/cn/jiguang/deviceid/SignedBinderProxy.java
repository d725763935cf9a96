/*
 * Makes a synchronous binder call that sends this app's package name, a hex digest of its first
 * signing certificate and the key rk, and returns the string the service replies with.
 * queryIdentifier gets the digest from computeSignatureHash, which caches it in sh. It then passes
 * all three values to transactString, which writes them under the interface token ds.
 * transactString turns any failure into an empty string.
 */
package cn.jiguang.deviceid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;
import cn.jiguang.util.DeviceInfo;

import java.security.MessageDigest;

import app.main.module.codec.StringDecoder;

public class SignedBinderProxy implements IInterface {

    public String ds;//descriptor
    public IBinder mRemote;
    public String ik;
    public String dk;
    public String rk;
    public String sh;//signatureHash

    /**
     * The strings are decoded and reversed once per instance. rk is sent as the key on each query,
     * and ds is written as the interface token.
     */
    public SignedBinderProxy(IBinder binder) {
        this.mRemote = binder;
        this.rk = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ik = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.dk = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ds = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Transaction code 1 with flags 0 waits for the reply. readException rethrows an exception the
     * service wrote into the reply, and the catch turns it into "". Both parcels are recycled in
     * finally on every path.
     */
    private String transactString(String packageName, String signatureHash, String key) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result;
        try {
            data.writeInterfaceToken(this.ds);
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString(key);
            this.mRemote.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable tr) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tr.getMessage());
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    /**
     * The digest is computed only while sh is empty and is reused after that. If package info or
     * signatures are missing, or hashing fails, sh is returned unchanged and may be null.
     */
    private String computeSignatureHash(Context context) {
        if (TextUtils.isEmpty(this.sh)) {
            PackageInfo packageInfo = DeviceInfo.getPackageInfo(context, 64);
            if (packageInfo == null) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return this.sh;
            }

            Signature signature;
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && (signatures.length > 0)) {
                signature = signatures[0];
            } else {
                return this.sh;
            }
            byte[] signatureBytesArr = signature.toByteArray();

            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (md != null) {
                    byte[] digestBytes = md.digest(signatureBytesArr);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : digestBytes) {
                        // OR with 256 forces three hex digits, so substring(1,3) always keeps two.
                        // For example, byte 0x0A gives "10a" and then "0a", and byte -1 gives
                        // 0x1FF, which is "1ff" and then "ff".
                        stringBuilder.append(Integer.toHexString(b & 0xFF | 256).substring(1, 3));
                    }
                    this.sh = stringBuilder.toString();
                }
            } catch (Throwable tr) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + tr.getMessage());
            }
        }
        return this.sh;
    }


    public String queryIdentifier(Context context) {
        String result = "";
        if (context == null) {
            return result;
        }
        // A null context returns "" without calling the binder.
        return this.transactString(context.getPackageName(), this.computeSignatureHash(context), this.rk);
    }
}
