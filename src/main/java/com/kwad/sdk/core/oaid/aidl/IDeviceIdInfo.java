/*
 * Client-side Binder proxy for a remote service with two calls. Transaction 1 returns an id string
 * and transaction 2 returns a flag. Each call writes the decoded interface token, transacts
 * synchronously, rethrows any remote exception through readException, then reads the reply.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.main.module.codec.StringDecoder;

public interface IDeviceIdInfo extends IInterface {
   final class DeviceIdInfoProxy implements IDeviceIdInfo {
      public IBinder remote;

      public DeviceIdInfoProxy(IBinder remote) {
         this.remote = remote;
      }

      /**
       * Any exception returns null. The finally block recycles both parcels even on the early
       * returns, after the string has already been read.
       */
      public final String getIdString() {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();

         try {
            data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
         } catch (Exception e) {
            return null;
         } finally {
            data.recycle();
            reply.recycle();
         }
      }

      /**
       * A nonzero int in the reply means limited. Failures keep the default false, so an error
       * reads as not limited.
       */
      public final boolean isOaidLimited() {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();
         boolean limited = false;

         try {
            data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
               limited = true;
            }
         } catch (Exception e) {
         } finally {
            data.recycle();
            reply.recycle();
         }

         return limited;
      }

      @Override
      public final IBinder asBinder() {
         return this.remote;
      }
   }
}
