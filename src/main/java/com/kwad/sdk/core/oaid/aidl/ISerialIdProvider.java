/*
 * Binder interface with one call taking three strings, plus a proxy that sends them as transaction
 * 1. The token is written first, then the three arguments, which the remote side must read in that
 * same order. The reply is an exception header followed by one string.
 */
package com.kwad.sdk.core.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.main.module.codec.StringDecoder;

public interface ISerialIdProvider extends IInterface {
   String getSerID(String firstArg, String secondArg, String thirdArg);

   final class SerialIdProviderProxy implements ISerialIdProvider {
      public IBinder remote;

      public SerialIdProviderProxy(IBinder remote) {
         this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
         return this.remote;
      }

      /**
       * Arguments are marshalled positionally, so swapping firstArg and secondArg changes what the
       * service receives. Null arguments are written as null strings. Any exception returns null.
       */
      @Override
      public final String getSerID(String firstArg, String secondArg, String thirdArg) {
         Parcel data = Parcel.obtain();
         Parcel reply = Parcel.obtain();

         try {
            data.writeInterfaceToken(StringDecoder.decode(new byte[0], new byte[0]));
            data.writeString(firstArg);
            data.writeString(secondArg);
            data.writeString(thirdArg);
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
   }
}
