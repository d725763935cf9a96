package app.store.ipc;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.main.module.codec.StringDecoder;

import java.util.List;
import java.util.Map;

public interface DeviceInfoCollector extends IInterface {
    float getFloat(String name, String key, float value) throws RemoteException;

    int getInt(String name, String key, int value) throws RemoteException;

    long getLong(String name, String key, long value) throws RemoteException;

    CursorWindow getCursorWindow(String name) throws RemoteException;

    String getString(String name, String key, String value) throws RemoteException;

    void put(String name, Bundle bundle) throws RemoteException;

    void put(String name, String key) throws RemoteException;

    void put(String name, String key, List<String> values) throws RemoteException;

    void put(String name, String key, RemoteListener callback) throws RemoteException;

    void put(String name, String key, boolean value) throws RemoteException;

    void put(String name, Map map) throws RemoteException;

    void put(String name, RemoteListener callback) throws RemoteException;

    List<String> getStringList(String name, String key) throws RemoteException;

    boolean contains(String name, String key) throws RemoteException;

    void clear(String name) throws RemoteException;

    void set(String name, String key, float value) throws RemoteException;

    void set(String name, String key, int value) throws RemoteException;

    void set(String name, String key, long value) throws RemoteException;

    void set(String name, String key, String value) throws RemoteException;
    void set(String name, String key, RemoteListener callback) throws RemoteException;
    void set(String name, RemoteListener callback) throws RemoteException;

    boolean set(String name, String key, boolean value) throws RemoteException;

    public abstract static class Stub extends Binder implements DeviceInfoCollector {
        public Stub() {
            this.attachInterface(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public static DeviceInfoCollector asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return iInterface != null && iInterface instanceof DeviceInfoCollector ? (DeviceInfoCollector) iInterface : new Stub.Proxy2(iBinder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean flagValue = false;
            boolean trueValue = true;
            switch (code) {
                case 1:
                    data.enforceInterface(descriptor);
                    CursorWindow window = this.getCursorWindow(data.readString());
                    reply.writeNoException();
                    if (window != null) {
                        reply.writeInt(1);
                        window.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String stringResult = this.getString(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeString(stringResult);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    List<String> listResult = this.getStringList(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeStringList(listResult);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    int intResult = this.getInt(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    long longResult = this.getLong(data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    reply.writeLong(longResult);
                    return true;
                case 6:
                    data.enforceInterface(descriptor);
                    float floatResult = this.getFloat(data.readString(), data.readString(), data.readFloat());
                    reply.writeNoException();
                    reply.writeFloat(floatResult);
                    return true;
                case 7:
                    data.enforceInterface(descriptor);
                    String setName = data.readString();
                    String setKey = data.readString();
                    if (data.readInt() != 0) {
                        flagValue = trueValue;
                    }

                    boolean setResult = this.set(setName, setKey, flagValue);
                    reply.writeNoException();
                    reply.writeInt(setResult ? 1 : 0);
                    return true;
                case 8:
                    data.enforceInterface(descriptor);
                    this.set(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(descriptor);
                    this.set(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface(descriptor);
                    this.set(data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface(descriptor);
                    this.set(data.readString(), data.readString(), data.readFloat());
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface(descriptor);
                    String putName = data.readString();
                    String putKey = data.readString();
                    if (data.readInt() != 0) {
                        flagValue = trueValue;
                    }

                    this.put(putName, putKey, flagValue);
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface(descriptor);
                    this.put(data.readString(), data.readString(), data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface(descriptor);
                    this.put(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface(descriptor);
                    this.put(data.readString(), data.readHashMap(this.getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface(descriptor);
                    String bundleName = data.readString();
                    Bundle bundle;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }

                    this.put(bundleName, bundle);
                    reply.writeNoException();
                    return true;
                case 17:
                    data.enforceInterface(descriptor);
                    this.clear(data.readString());
                    reply.writeNoException();
                    return true;
                case 18:
                    data.enforceInterface(descriptor);
                    boolean containsResult = this.contains(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(containsResult ? 1 : 0);
                    return true;
                case 19:
                    data.enforceInterface(descriptor);
                    this.put(data.readString(), data.readString(), RemoteListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 20:
                    data.enforceInterface(descriptor);
                    this.put(data.readString(), RemoteListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface(descriptor);
                    this.set(data.readString(), data.readString(), RemoteListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 22:
                    data.enforceInterface(descriptor);
                    this.set(data.readString(), RemoteListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static final class Proxy2 implements DeviceInfoCollector {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final float getFloat(String name, String key, float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                float result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeFloat(value);
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                    result = reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final int getInt(String name, String key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeInt(value);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final long getLong(String name, String key, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeLong(value);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final CursorWindow getCursorWindow(String name) throws RemoteException {
                CursorWindow window = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        window = CursorWindow.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return window;
            }

            @Override
            public final String getString(String name, String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeString(value);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void put(String name, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    this.remote.transact(16, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void put(String name, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    this.remote.transact(14, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void put(String name, String key, List<String> values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeStringList(values);
                    this.remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void put(String name, String key, RemoteListener callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    this.remote.transact(19, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void put(String name, String key, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{-12, 88, -4, 4, -13, 69, -10, 79, -21, 70, -6, 68, -2, 94, -75, 89, -13, 75, -23, 79, -1, 90, -23, 79, -3, 4, -46, 105, -23, 69, -24, 89, -53, 88, -12, 73, -2, 89, -24, 121, -13, 75, -23, 79, -1, 122, -23, 79, -3}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeInt(value ? 1 : 0);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void put(String name, Map map) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeMap(map);
                    this.remote.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void put(String name, RemoteListener callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    this.remote.transact(20, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final List<String> getStringList(String name, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                List<String> result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.createStringArrayList();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final boolean contains(String name, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{-75, -121, -67, -37, -78, -102, -73, -112, -86, -103, -69, -101, -65, -127, -12, -122, -78, -108, -88, -112, -66, -123, -88, -112, -68, -37, -109, -74, -88, -102, -87, -122, -118, -121, -75, -106, -65, -122, -87, -90, -78, -108, -88, -112, -66, -91, -88, -112, -68}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    this.remote.transact(18, data, reply, 0);
                    reply.readException();
                    result = false;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public final void clear(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void set(String name, String key, float value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeFloat(value);
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void set(String name, String key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeInt(value);
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void set(String name, String key, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeLong(value);
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void set(String name, String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeString(value);
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void set(String name, String key, RemoteListener callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    this.remote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final void set(String name, RemoteListener callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    data.writeString(name);
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    this.remote.transact(22, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public final boolean set(String name, String key, boolean value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{18, -55, 26, -107, 21, -44, 16, -34, 13, -41, 28, -43, 24, -49, 83, -56, 21, -38, 15, -34, 25, -53, 15, -34, 27, -107, 52, -8, 15, -44, 14, -56, 45, -55, 18, -40, 24, -56, 14, -24, 21, -38, 15, -34, 25, -21, 15, -34, 27}, new byte[]{}));
                    data.writeString(name);
                    data.writeString(key);
                    data.writeInt(value ? 1 : 0);
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                    result = false;
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
