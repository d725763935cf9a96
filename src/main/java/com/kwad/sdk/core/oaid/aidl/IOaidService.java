/*
 * Binder proxy whose getID sends transaction code 3, not 1, with only the decoded interface token.
 * It reads back one string after checking the reply for a remote exception.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.main.module.codec.StringDecoder;

public interface IOaidService extends IInterface {
   final class OaidServiceProxy implements IOaidService {
      public final IBinder remote;

      public OaidServiceProxy(IBinder remote) {
         this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
         return this.remote;
      }

      /**
       * The code 3 must match the remote service's numbering, otherwise a different call runs.
       * Errors return null, and both parcels are always recycled.
       */
      public final String getID() {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();

         try {
            data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readString();
         } catch (Exception e) {
            return null;
         } finally {
            data.recycle();
            reply.recycle();
         }
      }
   }
}
