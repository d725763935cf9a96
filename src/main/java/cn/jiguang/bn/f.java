/*
 * Keeps a process-wide boolean flag with an expiry time. It loads the flag once from
 * SharedPreferences and refreshes it from a server after the expiry passes. a() and a(Context) do
 * the one-time load through b(Context), and if the expiry has passed they schedule task a, which
 * posts a request and passes a matching response to b(Context, JSONObject). That method clamps the
 * interval, saves the flag and expiry with a(Context, String), and applies them with a(Context,
 * boolean, long), which sends an event when the flag changes. The static fields c, b_3 and d_3 are
 * shared by all of these paths.
 */
package cn.jiguang.bn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;

import app.main.module.codec.StringDecoder;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class f {
   /**
    * Request target returned by b(); the task gives up with -1 when it is empty.
    */
   public static final String a_4 = cn.jiguang.bs.d.b(new byte[]{});
   /**
    * Expiry time in epoch milliseconds; it stays 0 until a value is loaded or applied, so the
    * first check in a(Context) treats it as expired.
    */
   public static long c = 0L;
   public static AtomicBoolean b_3 = new AtomicBoolean(false);
   /**
    * Null until a(Context) has run its one-time load; a() uses the null check to decide whether to
    * load.
    */
   public static Boolean d_3 = null;

   /**
    * Saves the serialized flag and expiry string; apply() writes in the background, and any
    * failure is only logged, so the in-memory values still take effect.
    */
   public static void a(Context context, String value) {
      try {
         cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
         context.getSharedPreferences(StringDecoder.decode(new byte[]{27, 116, 86, 112, 17, 125, 13, 123, 22, 125, 86, 106, 10, 127, 30, 105}, new byte[]{}), 0).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
      } catch (Throwable e) {
         cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
      }

   }

   public static void a(Context context, JSONObject response) {
      b(context, response);
   }

   /**
    * Applies a new flag and expiry. The event with code 81 is sent only when the flag differs from
    * the current value, so repeating the same value updates only the expiry.
    */
   public static void a(Context context, boolean enabled, long expireAt) {
      c = expireAt;
      if (b_3.get() != enabled) {
         cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);
         if (!enabled) {
            b_3 = new AtomicBoolean(enabled);
         }

         Bundle bundle = new Bundle();
         bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
         JCoreManager.onEvent(context, "", 81, null, bundle);
      }

      if (enabled) {
         cn.jiguang.bt.d.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      // Runs in every case, so b_3 always ends up equal to enabled, whether or not it changed.
      b_3 = new AtomicBoolean(enabled);
      cn.jiguang.bt.d.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + c);
   }

   /**
    * Triggers the one-time load when it has not yet happened and an application context is
    * available; otherwise returns the current in-memory value.
    */
   public static boolean a() {
      if (d_3 == null) {
         Context appContext = JConstants.getAppContext((Context)null);
         if (appContext != null) {
            return a(appContext);
         }
      }

      return b_3.get();
   }

   public static synchronized boolean a(Context context) {
      // Without an id the load is skipped and d_3 stays null, so a later call can still load once
      // an id exists.
      if (TextUtils.isEmpty(cn.jiguang.bridge.BridgeInfo.getId(context))) {
         return b_3.get();
      } else if (d_3 != null) {
         return b_3.get();
      } else {
         // Set before loading so that repeated calls return early; the method is synchronized on
         // the class.
         d_3 = true;
         cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // Loads any stored flag and expiry into b_3 and c; when nothing is stored, c keeps its
         // value, which is 0 on a first run, so the expiry check below is true.
         b(context);
         // the stored state has expired, so ask the server again
         if (System.currentTimeMillis() > c) {
            // The fetch runs in the background, so the value returned below is the stored one, not
            // the server's.
            cn.jiguang.executor.ExecutorManager.executeTask(StringDecoder.decode(new byte[]{}, new byte[]{}), new a(context), 0, false);
         } else {
            if (b_3.get()) {
               cn.jiguang.bt.d.l(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return b_3.get();
      }
   }

   public static String b() {
      return a_4;
   }

   public static void b(Context context, JSONObject response) {
      if (response != null) {
         try {
            JSONObject config = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (config != null) {
               // enabled is true only when the string field equals one decoded constant; a missing
               // field gives an empty string.
               boolean enabled = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(config.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
               // Interval in seconds, 43200 when the field is absent.
               long interval = config.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 43200L);
               cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + interval);
               // A negative interval becomes 0, so the expiry is the current time and the next
               // load fetches again.
               if (interval <= 0L) {
                  interval = 0L;
               }

               // the interval is given in seconds and capped at one day
               if (interval >= 86400L) {
                  interval = 86400L;
               }

               // Example: an interval of 100000 is clamped to 86400, giving an expiry of now plus
               // 86,400,000 ms.
               interval = System.currentTimeMillis() + interval * 1000L;
               // Saved before being applied in memory, so after a restart b(Context) reloads the
               // same pair.
               a(context, enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + interval);
               a(context, enabled, interval);
            }

         } catch (Throwable e) {
            cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
         }
      }
   }

   /**
    * Returns true only when a non-empty stored string parses into a flag and an expiry; a missing
    * second part or a non-numeric expiry throws, is logged, and returns false before c or b_3 is
    * changed.
    */
   public static boolean b(Context context) {
      try {
         String stored = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
         cn.jiguang.bt.d.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + stored);
         if (!TextUtils.isEmpty(stored)) {
            String[] parts = stored.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Boolean.parseBoolean gives false for any text other than a case-insensitive "true".
            boolean enabled = Boolean.parseBoolean(parts[0]);
            long expireAt = Long.parseLong(parts[1]);
            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled + StringDecoder.decode(new byte[]{}, new byte[]{}) + expireAt);
            c = expireAt;
            b_3 = new AtomicBoolean(enabled);
            return true;
         }
      } catch (Throwable e) {
         cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
      }

      return false;
   }

   /**
    * Background task that fetches the flag from the server once and applies a response that
    * matches its request.
    */
   public static class a extends cn.jiguang.cache.SafeTask {
      public Context a_5;

      public a(Context context) {
         this.a_5 = context;
         tag = StringDecoder.decode(new byte[]{}, new byte[]{});
      }

      /**
       * Returns 0 when the server answered with code 0, -2 for result code -3, and -1 for a
       * missing id or target, result code -1, any other code, or any exception.
       */
      private int a(Context context) {
         try {
            String appKey = cn.jiguang.bridge.BridgeInfo.getId(context);
            if (TextUtils.isEmpty(appKey)) {
               cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
               return -1;
            }

            long storedValue = cn.jiguang.g.b.a(context, cn.jiguang.g.a.d()).longValue();
            String target = f.b();
            // Random id the server echoes back; used below to reject a response meant for another
            // request.
            String requestId = UUID.randomUUID().toString();
            JSONObject request = new JSONObject();
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedValue);
            request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + target + StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString());
            // Checked after the request is built, so the log line above also appears when the
            // target is empty.
            if (TextUtils.isEmpty(target)) {
               cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
               return -1;
            }

            cn.jiguang.net.HttpResult result = cn.jiguang.net.HttpClient.send(target, request.toString(), context, false, 3, 3);
            int code = result.getCode();
            String body = result.getBody();
            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + body);
            code = result.getCode();
            if (code == -3) {
               return -2;
            }

            if (code == -1) {
               cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.getBody());
               return code;
            }

            // Code 0 returns 0 even when the body is empty or the ids differ, so doExecute does
            // not log those cases as failures.
            if (code == 0) {
               if (!TextUtils.isEmpty(body)) {
                  // A body that is not valid JSON throws here, and the method ends with -1.
                  String responseId = (new JSONObject(body)).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  // only accept the answer to this request
                  if (requestId.equals(responseId)) {
                     // The body is parsed again and passed to b(Context, JSONObject) through
                     // a(Context, JSONObject).
                     f.a(context, new JSONObject(body));
                  } else {
                     cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseId);
                  }
               }

               return 0;
            }

            cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
         } catch (Throwable e) {
         }

         return -1;
      }

      @Override
      public void doExecute() {
         cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // A non-zero result is only logged; nothing retries, and since d_3 stays set, a(Context)
         // does not schedule another fetch in this process.
         int code = this.a(this.a_5);
         if (code != 0) {
            cn.jiguang.bt.d.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
         }

      }
   }
}
