/*
 * Holds a set of values filled through chained setters that each return this, and moves them
 * through two encrypted stores. a(Context) encrypts a JSON of five fields into a settings entry;
 * b(Context) reads that entry back, adds b_3 and g, and writes the re-encrypted JSON to a file;
 * c(Context) reads and decrypts that file. Data only reaches the file if a(Context) has stored the
 * entry before b(Context) runs, and all three use the same key cn.jiguang.a.a.i_3.
 */
package cn.jiguang.cf;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.identity.f;

import java.io.File;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class c {
	
	public String a_4;
	public int b_3;
	public String c_3;
	public String d_3;
	public String e;
	public long f_3;
	public String g;

	public c a(int value) {
		this.b_3 = value;
		return this;
	}
	
	public c a(long value) {
		this.f_3 = value;
		return this;
	}
	
	public c a(String value) {
		this.a_4 = value;
		return this;
	}

	/**
	 * Writes the fields as JSON, encrypts it and stores it in the settings.
	 * @param context Android application context.
	 */
	public void a(Context context) {
		// Any Throwable is swallowed, so a failed encode or store leaves no entry and the caller
		// is not told.
		try {
			JSONObject json = new JSONObject();
			// b_3 and g are left out here; b(Context) adds them later.
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.a_4);
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.c_3);
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.d_3);
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.e);
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.f_3);

			// The same key is used by b(Context) and c(Context) to decrypt, so all three must stay
			// in step.
			String encryptedData = f.a(json.toString(), cn.jiguang.a.a.i_3);
			cn.jiguang.g.b.a(context, new cn.jiguang.g.a[]{cn.jiguang.g.a.c().a(encryptedData)});
		} catch (Throwable ignored) {}
	}

	public c b(String value) {
		this.c_3 = value;
		return this;
	}

	/**
	 * Reads the stored settings entry, adds the remaining fields and writes the result to a file.
	 * @param context Android application context.
	 */
	public void b(Context context) {
		try {
			String cachedData = cn.jiguang.g.b.a(context, cn.jiguang.g.a.c());
			// A missing or empty entry ends the call after logging, and no file is written.
			if (TextUtils.isEmpty(cachedData)) {
				cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
				return;
			}

			String decryptedData = f.b(cachedData, cn.jiguang.a.a.i_3);
			// This overwrites the a_4 field only; the JSON below is built from the stored data,
			// not from a_4.
			a(cn.jiguang.cp.c.a_4);

			JSONObject json = new JSONObject(decryptedData);
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.b_3);
			json.put(StringDecoder.decode(new byte[]{},new byte[]{}), this.g);

			String updatedEncryptedData = f.a(json.toString(), cn.jiguang.a.a.i_3);

			// The file is written only when encryption gave a non-empty result and the file handle
			// is not null.
			if (!TextUtils.isEmpty(updatedEncryptedData)) {
				File cacheFile = cn.jiguang.f.c.a(context, StringDecoder.decode(new byte[]{},new byte[]{}));
				if (cacheFile != null) {
					cn.jiguang.f.c.c(cacheFile, updatedEncryptedData);
					cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
				}
			}
			// Logs the plain JSON whether or not the file was written.
			cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) +json);

		} catch (Throwable ignored) {}
	}

	public c c(String value) {
		this.d_3 = value;
		return this;
	}
	
	/**
	 * Reads and decrypts the data written by {@link #b(Context)}.
	 * @param context Android application context.
	 * @return Decrypted data, or an empty string if unavailable.
	 */
	public String c(Context context) {
		// Unlike the other two methods, nothing here is caught, so an exception from reading or
		// decrypting reaches the caller.
		File cacheFile = cn.jiguang.f.c.a(context, StringDecoder.decode(new byte[]{},new byte[]{}));
		String encryptedData = cn.jiguang.f.c.d(cacheFile);
		if (TextUtils.isEmpty(encryptedData)) {
			cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
			return "";
		}

		String decryptedData = f.b(encryptedData, cn.jiguang.a.a.i_3);
		cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) +decryptedData);
		// An empty decryption result is mapped to "", so callers never get null from this method.
		return !TextUtils.isEmpty(decryptedData) ? decryptedData : "";
	}
	
	public c d(String value) {
		this.e = value;
		return this;
	}

	public c e(String value) {
		this.g = value;
		return this;
	}
	
	@Override
	public String toString() {
		// String fields are followed by a closing quote and the numeric fields b_3 and f_3 are
		// not.
		return StringDecoder.decode(new byte[]{},new byte[]{}) + a_4 + "'" +
			   StringDecoder.decode(new byte[]{},new byte[]{}) + b_3 +
			   StringDecoder.decode(new byte[]{},new byte[]{}) + c_3 + "'" +
			   StringDecoder.decode(new byte[]{},new byte[]{}) + d_3 + "'" +
			   StringDecoder.decode(new byte[]{},new byte[]{}) + e + "'" +
			   StringDecoder.decode(new byte[]{},new byte[]{}) + f_3 +
			   StringDecoder.decode(new byte[]{},new byte[]{}) + g + "'}";
	}
}
