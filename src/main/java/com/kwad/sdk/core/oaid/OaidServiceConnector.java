/*
 * Fetches an identifier from a bound service. getOAID builds an explicit intent with a decoded
 * component, action and extra holding this app's package name, binds, waits for the binder and
 * queries it through OaidInterfaceProxy. The connection callback and getOAID share binderQueue,
 * which hands the binder across threads. Android delivers onServiceConnected on the main thread
 * and take() waits for it, so getOAID must run off the main thread.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.main.module.codec.StringDecoder;

import com.kwad.sdk.core.oaid.aidl.IOaidInterface;

import java.util.concurrent.LinkedBlockingQueue;

public final class OaidServiceConnector {
   /**
    * Capacity one means each connection hands over a single binder. put waits while an earlier
    * binder has not yet been taken.
    */
   public final LinkedBlockingQueue<IBinder> binderQueue;
   public ServiceConnection serviceConnection;
   public Context mContext;

   public OaidServiceConnector(Context context) {
      this.binderQueue = new LinkedBlockingQueue<>(1);
      this.serviceConnection = new ServiceConnection() {
         @Override
         public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
               OaidServiceConnector.this.binderQueue.put(binder);
            } catch (Exception e) {
            }

         }

         @Override
         public final void onServiceDisconnected(ComponentName name) {
         }
      };
      this.mContext = context;
   }

   public final String getOAID() {
      String oaid = "";

      try {
         Intent intent = new Intent();
         intent.setClassName(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
         intent.setAction(StringDecoder.decode(new byte[0], new byte[0]));
         intent.putExtra(StringDecoder.decode(new byte[0], new byte[0]), this.mContext.getPackageName());
         // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if needed. If binding
         // fails, the method returns "" and skips the unbind below.
         boolean bound = this.mContext.bindService(intent, this.serviceConnection, 1);
         String bindPrefix = StringDecoder.decode(new byte[0], new byte[0]);
         StringBuilder bindMessage = new StringBuilder();
         bindMessage.append(bindPrefix);
         bindMessage.append(bound);

         if (bound) {
            try {
               // blocks until onServiceConnected hands over the binder
               IBinder binder = this.binderQueue.take();
               // The proxy returns null when the remote call fails, so oaid can end up null rather
               // than "".
               oaid = new IOaidInterface.OaidInterfaceProxy(binder).getOAID();
               String oaidPrefix = StringDecoder.decode(new byte[0], new byte[0]);
               StringBuilder oaidMessage = new StringBuilder();
               oaidMessage.append(oaidPrefix);
               oaidMessage.append(oaid);
            } catch (Exception e) {
            } finally {
               // Unbinding in finally releases the connection whether the query succeeds or
               // throws. It is reached only after a successful bind.
               this.mContext.unbindService(this.serviceConnection);
            }
         }
      } catch (Exception e) {
      }

      return oaid;
   }
}
