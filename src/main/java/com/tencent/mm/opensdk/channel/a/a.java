/*
 * Static helpers for a messaging channel between apps: typed parsing of strings, guarded reads
 * from a Bundle, sending a broadcast Intent described by a small request holder, fetching a URL's
 * body as bytes, and building a hex checksum. The broadcast sender is where the helpers meet. It
 * copies the request's fields and extras into an Intent and adds the caller's package name and a
 * fixed version number. It also attaches the checksum built from that same token, version and
 * package. The parsing, Bundle and URL helpers catch their own failures, log them and return null
 * or a default; no state is shared between calls.
 */
package com.tencent.mm.opensdk.channel.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.mm.opensdk.utils.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

import app.main.module.codec.StringDecoder;

public class a {
	
	/**
	 * 将字符串解析成对应的数据类型对象。
	 * 支持 integer,long,string,bool,float 和 double。
	 * 
	 * @param type 数据类型：1 integer，2 long，3 string，4 bool，5 float，6 double
	 * @param value 待解析的字符串
	 * @return type 为 integer 时：返回 {@link Integer}类型。
	 * </br>type 为 long 时：返回 {@link Long}类型。
	 * </br>type 为 string 时：返回 {@link String}类型。
	 * </br>type 为 bool 时：返回 {@link Boolean}类型。
	 * </br>type 为 float 时：返回 {@link Float}类型。
	 * </br>type 为 double 时：返回 {@link Double}类型。
	 * </br>其它：返回 null；
	 */
	public static Object a(int type, String value) {

		// Stays null for unknown type codes and is reset to null by the catch below on any parse
		// failure.
		Object obj = null;

		try {
			switch (type) {

			// Integer.valueOf throws NumberFormatException for "4.2" or null, so a(1, "4.2")
			// returns null while a(1, "42") returns Integer 42.
			case 1:
				obj = Integer.valueOf(value);
				break;

			// The string is returned as given, so a null value yields null without logging.
			case 3:
				obj = value;
				break;

			// Boolean.valueOf never throws: it gives true only for "true" in any letter case and
			// false for anything else, including null.
			case 4:
				obj = Boolean.valueOf(value);
				break;

			case 2:
				obj = Long.valueOf(value);
				break;
			case 5:
				obj = Float.valueOf(value);
				break;
			case 6:
				obj = Double.valueOf(value);
				break;
			default:
				Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				break;

			}
		} catch (Exception e) {
			String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
			Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
			obj = null;
		}

		return obj;
	}

	/**
	 * 从 {@link Bundle} 对象中读取 int 值。
	 * 若读取过程中出现异常，则返回 defValue。
	 * 
	 * @param bundle 需要读取的 {@link Bundle}
	 * @param key 需要读取的 key
	 * @param defValue 读取异常时返回的默认值。
	 * @return 若读取时出现异常，则返回defValue。
	 */
	public static int a(Bundle bundle, String key, int defValue) {
		if (bundle == null) {
			return defValue;
		}
		try {
			// Bundle.getInt already returns defValue when the key is missing or holds a non-int
			// value; the catch covers other exceptions raised while reading.
			return bundle.getInt(key, defValue);
		} catch (Exception e) {
			String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
			Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
		}
		return defValue;
	}

	/**
	 * 从 {@link Bundle} 对象中读取 {@link String} 值。
	 * 若读取过程中出现异常，则返回 null。
	 * 
	 * @param bundle 需要读取的 {@link Bundle}
	 * @param key 需要读取的 key
	 * @return 若读取过程中出现异常，则返回 null
	 */
	public static String a(Bundle bundle, String key) {
		if (bundle == null) {
			return null;
		}
		String ret = null;
		try {
			// Null when the key is missing or not mapped to a String; an exception also leaves ret
			// null.
			ret = bundle.getString(key);
		} catch (Exception e) {
			String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
			Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
		}

		return ret;
	}

	/**
	 * 发送广播请求。
	 * 
	 * @param context 应用上下文
	 * @param req {@link a_2}
	 * @return 发送成功则返回 true，否则返回 false。
	 */
	public static boolean a(Context context, a_2 req) {

		if (context == null || req == null) {
			Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return false;
		}
		// Nothing is sent when b.b reports true for the action in req.b.
		if (b.b(req.b)) {
			Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return false;
		}
		// A null permission lets sendBroadcast deliver to any receiver of the action; otherwise
		// receivers must hold req.a followed by the decoded suffix.
		String receiverPermission = null;
		if (!b.b(req.a)) {
			receiverPermission = req.a + StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		Intent intent = new Intent(req.b);
		// Request extras go in first, so the fixed keys added below overwrite any entry with the
		// same key.
		Bundle extras = req.e;
		if (extras != null) {
			intent.putExtras(extras);
		}
		// Sent as an extra and folded into the checksum; both uses read this one variable, so they
		// stay equal.
		int msgAPIVersion = 638058496;
		String packageName = context.getPackageName();

		intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), msgAPIVersion);
		intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
		intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), req.c);
		intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), req.d);

		// Built from the same token (req.c), version and package name placed in the intent above,
		// so changing any of them changes the checksum.
		byte[] auths = a(req.c, msgAPIVersion, packageName);
		intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), auths);

		// True is returned once the broadcast is handed to the system; delivery is not confirmed.
		context.sendBroadcast(intent, receiverPermission);

		String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + intent
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + receiverPermission;
		Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);

		return true;
	}

	/**
	 * 广播请求封装类
	 */
	public static class a_2 {
		/**
		 * Intent action; must pass the b.b check in the sender.
		 */
		public String b;
		/**
		 * Prefix of the receiver permission, used unless b.b reports true for it.
		 */
		public String a;
		/**
		 * Sent as an extra and used as the checksum token.
		 */
		public String c;
		/**
		 * Optional extras copied into the intent before the fixed keys.
		 */
		public Bundle e;
		/**
		 * Long value sent as an extra.
		 */
		public long d;
	}

	/**
	 * 根据 url 获取字节数组。
	 * 
	 * @param url url
	 * @param socketTimeout 网络连接与读取超时设置
	 * @return 根据 url 返回的数据，若返回的 http 状态码大于等于 300 或出现异常则返回 null。
	 */
	public static byte[] a(String url, int socketTimeout) {

		// Null or empty URLs are rejected before any connection is opened.
		if (url == null || url.length() == 0) {
			Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		
		URL urlObj = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;

		try {
			urlObj = new URL(url);
			conn = (HttpURLConnection)urlObj.openConnection();

			if (conn == null) {
				Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return null;
			}

			// The same timeout, in milliseconds, bounds connecting and each read; zero means wait
			// indefinitely.
			conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
			conn.setConnectTimeout(socketTimeout);
			conn.setReadTimeout(socketTimeout);

			// getResponseCode sends the request; any status of 300 or more, including redirects
			// not followed and errors, ends with null.
			if (conn.getResponseCode() >= 300) {
				Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return null;
			}

			is = conn.getInputStream();
			baos = new ByteArrayOutputStream();
			// Reads at most 1024 bytes per call until read returns -1 at end of stream.
			byte[] buf = new byte[1024];
			int len = 0;
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			byte[] ret = baos.toByteArray();
			Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return ret;

		} catch (MalformedURLException e) {
			String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
			Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
		} catch (IOException e) {
			String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
			Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
		} catch (Exception e) {
			String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
			Log.e(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
		} finally {
			// Cleanup runs on every path, including the early null returns; errors while closing
			// are ignored.
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Throwable e1) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e1) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (Throwable e1) {
				}
			}
		}

		return null;
	}

	/**
	 * 根据 token、版本号和包名生成校验摘要，返回其十六进制字符串的字节。
	 */
	public static byte[] a(String token, int version, String packageName) {


		StringBuffer sb = new StringBuffer();
		if (token != null) {
			sb.append(token);
		}
		sb.append(version).append(packageName).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Only characters 1 to 8 of the combined string are hashed: for token "abcdefghij" that is
		// "bcdefghi", so with a token of nine or more characters the version and package name do
		// not change the result; getBytes uses the platform default charset.
		byte[] authMd5 = sb.toString().substring(1, 9).getBytes();
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};  
        String ret = null;  
        try {  
            MessageDigest mdTemp = MessageDigest.getInstance(StringDecoder.decode(new byte[]{-28, -17, -100}, new byte[]{}));  
            mdTemp.update(authMd5);  

            byte[] md = mdTemp.digest();  
            int j = md.length;  
            char str[] = new char[j * 2];  
            int k = 0;  
            // Each digest byte becomes two lowercase hex characters, high nibble first: byte 0xAB
            // (-85) sign-extends, yet & 0xf keeps only 0xa, giving "ab"; an n-byte digest yields
            // 2n characters.
            for (int i = 0; i < j; i++) {  
                byte byte0 = md[i];  
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];  
                str[k++] = hexDigits[byte0 & 0xf];    
            }  

            ret = new String(str);  

        } catch (Exception e) {  
        }
        // Returns the bytes of the hex text, not the raw digest.
        return ret.getBytes();
    }
	
}
