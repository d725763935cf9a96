/*
 * Reads and writes small values in on-device key-value storage under decoded file and key names.
 * f(Context) lazily creates one identifier from a hashed random UUID, caches it statically and
 * writes it to SharedPreferences. Most setters fix a key and funnel into a(Context, String,
 * String). Timestamps go in via a(Context, String, long) and come back via h(Context, String),
 * where they are checked against the period from a(Context).
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.main.module.codec.StringDecoder;
import app.crypto.util.DigestHelper;
import app.cache.store3.KeyValueCache;
import app.cache.store3.PrefsStore;
import app.store.text.TextUtils2;

public class h {
	
	public static String a;
	
	public static String f(Context context) {
		// Locking on the class makes the check-then-create sequence atomic, so concurrent first
		// calls share one identifier instead of each generating and writing its own.
		synchronized (h.class) {
			if (TextUtils2.isEmpty(a)) {
				a = PrefsStore.getString(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), "");
				if (TextUtils2.isEmpty(a)) {
		    		// Nothing is stored yet, so a new identifier is the hash of a fresh random
		    		// UUID; if the hash is null, nothing is written and null is returned.
		    		a = DigestHelper.hash(UUID.randomUUID().toString());
		    		if (a != null) {
		    			SharedPreferences sharedPref = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
		    			SharedPreferences.Editor edit = sharedPref.edit();
		    			if (edit != null) {
		    				edit.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), a);
		    				// commit() writes synchronously, so the value is stored before the
		    				// lock is released.
		    				edit.commit();
		    			}
		    		}
		    	}
			}
			return a;
		}
	}
	
	public static long a(Context context) {
		String validtyValue = KeyValueCache.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The default of 86400000 ms is 24 × 60 × 60 × 1000, one day; an unparsable stored value
		// keeps it, while a negative one is returned as is and clamped by i.
		long validtyPeriod = 86400000; // 1 day
		if (TextUtils2.isNotEmpty(validtyValue)) {
			try {
				validtyPeriod = Long.parseLong(validtyValue);
			} catch (Exception e) {
				// keep the default period
			}
		}
		return validtyPeriod;
	}
	
	public static void a(Context context, String key, long value) {
		// The long is written as decimal text under a prefixed key, e.g. 1700000000000 becomes
		// "1700000000000".
		String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
		String prefValue = String.valueOf(value);
		KeyValueCache.put(context, StringDecoder.decode(new byte[]{}, new byte[]{}), prefKey, prefValue);
	}
	
	public static void a(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	public static String b(Context context) {
		return KeyValueCache.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	public static void b(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	public static void c(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	public static void d(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	/**
	 * Writes one of two decoded markers; c(Context) reports true only when the stored text equals
	 * its marker.
	 */
	public static void a(Context context, boolean flag) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		String vaue = flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, vaue);
	}
	
	public static boolean c(Context context) {
		String cachedValue = KeyValueCache.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// A missing entry and any non-matching value both give false.
		if (cachedValue != null) {
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cachedValue)) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	public static void e(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	public static void f(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	public static void g(Context context, String value) {
		String key = StringDecoder.decode(new byte[]{}, new byte[]{});
		a(context, key, value);
	}
	
	public static String d(Context context) {
		String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		return KeyValueCache.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), deviceKey);
	}
	
	/**
	 * Shared write path for the single-value setters above; all of them write into one decoded
	 * store name.
	 */
	public static void a(Context context, String key, String value) {
		KeyValueCache.put(context, StringDecoder.decode(new byte[]{}, new byte[]{}), key, value);
	}
	
	
	public static String e(Context context) {
		String cachedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		return KeyValueCache.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), cachedKey);
	}
	
	
	/**
	 * A missing, empty or unparsable value, or any throwable from the read, gives 0, which
	 * i.a(Context, String) sees as far outside the period.
	 */
	public static long h(Context context, String key) {
		String fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			String valstr = KeyValueCache.get(context, fileName, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
			if (! TextUtils2.isEmpty(valstr)) {
				return Long.parseLong(valstr);
			}
		} catch (Throwable e) {
			// unreadable values count as unset
		}
		return 0L;
	}
}
