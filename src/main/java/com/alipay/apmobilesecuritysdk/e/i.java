/*
 * Holds process-wide SDK state in statics: a map of prefixed entries and five strings, which are
 * set singly, copied in bulk from b or c, packed into a new c by g() and cleared by h().
 * a(Context, String) checks whether a policy's timestamp from h lies within h's validity period.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

public final class i {
	
	public static synchronized void a() {
		// nothing to initialize
	}
	
	/**
	 * Missing keys and empty values both come back as an empty string.
	 */
	public static synchronized String a(String key) {
		key = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
		if (f.containsKey(key)) {
			String value = f.get(key);
			return TextUtils2.isNotEmpty(value) ? value : "";
		} else {
			return "";
		}
	}
	
	public static synchronized void a(String key, String value) {
		key = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
		if (f.containsKey(key)) {
			f.remove(key);
		}
		f.put(key, value);
	}
	
	public static synchronized String b() {
		return a_4;
	}

	public static void b(String value) {
		i.a_4 = value;
	}
	
	public static synchronized String c() {
		return b;
	}

	public static void c(String value) {
		i.b = value;
	}

	public static synchronized String d() {
		return d;
	}

	public static void e(String value) {
		i.d = value;
	}

	public static synchronized String e() {
		return e;
	}

	public static void f(String value) {
		i.e = value;
	}
	
	public static synchronized String f() {
		return c;
	}

	/**
	 * Setter names do not match fields: d(String) sets c, which f() reads, while e(String) and
	 * f(String) set d and e.
	 */
	public static void d(String value) {
		i.c = value;
	}
	
	/**
	 * Only three fields come from b; d and e keep their old values.
	 */
	public static synchronized void a(b basicinfo) {
		if (basicinfo != null) {
			i.a_4 = basicinfo.a;
			i.b = basicinfo.b;
			i.c = basicinfo.c;
		}
	}
	
	public static synchronized void a(c sdkconfig) {
		if (sdkconfig != null) {
			i.a_4 = sdkconfig.a;
			i.b = sdkconfig.b;
			i.d = sdkconfig.d;
			i.e = sdkconfig.e;
			i.c = sdkconfig.c;
		}
	}
	
	public static synchronized c g() {
		return new c(i.a_4,
								i.b,
								i.c,
								i.d,
								i.e);
	}
	
	public static void h() {
		f.clear();
		// Fields reset to empty strings, not null.
		a_4 = "";
		b = "";
		d = "";
		e = "";
		c = "";
	}
	
	public static synchronized boolean a(Context context, String policyName) {
		boolean isDuringPeriod = false;
		long validityPeriod = 24*60*60*1000;	// one day
		try {
			validityPeriod = h.a(context);
			if (validityPeriod < 0) {
				validityPeriod = 24*60*60*1000;
			}
		} catch (Throwable e) {
			// fall back to the default period
		}
		try {
			long previousTime = h.h(context, policyName);
			long curretTime = System.currentTimeMillis();
			// Math.abs counts future timestamps as recent too; with a period of 86400000, an unset
			// timestamp of 0 against a current time near 1700000000000 differs by far more, so the
			// result is false.
			if ( Math.abs(curretTime - previousTime) < validityPeriod) {
				isDuringPeriod = true;
			}
		} catch (Throwable e) {
			com.alipay.apmobilesecuritysdk.c.a.a(e);
		}
		return isDuringPeriod;
	}
	
	public static Map<String, String> f = new HashMap<String, String>();
	public static String a_4;
	public static String b;
	public static String c;
	public static String d;
	public static String e;
}
