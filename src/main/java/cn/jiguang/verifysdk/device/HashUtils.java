/*
 * Provides hex encoding of byte arrays, two digest-to-hex helpers, a blank-string check and a
 * pattern match. The digest algorithm, charset, hex prefix and pattern all come from
 * StringDecoder.decode.
 */
package cn.jiguang.verifysdk.device;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import app.main.module.codec.StringDecoder;

public class HashUtils {

	public static String toHexString(byte[] array) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < array.length; i++) {
			// Masking with 0xFF maps a signed byte to 0–255, so byte -1 gives "ff" rather than a
			// negative value.
			String intValue = Integer.toHexString(array[i] & 0xFF);

			// Values below 16 give a single hex digit, so 0x0a gives "a", and a decoded prefix is
			// appended before it.
			if (intValue.length() == 1) {
				sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			sb.append(intValue);
		}

		return sb.toString();
	}

	public static boolean isBlank(String s) {
		if (s == null) {
			return true;
		}
		// Whitespace-only strings also count as blank.
		return s.trim().length() == 0;
	}

	public static String digestToHex(String s) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

			char[] chars = s.toCharArray();
			byte[] bytes = new byte[chars.length];

			for (int i = 0; i < chars.length; i++) {
				// Each char is narrowed to its low 8 bits rather than encoded with a charset.
				bytes[i] = (byte) chars[i];
			}

			byte[] byteArray = messageDigest.digest(bytes);
			StringBuffer hexBuffer = new StringBuffer();
			for (int i = 0; i < byteArray.length; i++) {
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
					hexBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(Integer.toHexString(0xFF & byteArray[i]));
				} else
					hexBuffer.append(Integer.toHexString(0xFF & byteArray[i]));
			}
			return hexBuffer.toString();
		} catch (Exception e) {
			// Any exception, including one caused by null input, returns an empty string.
			return "";
		}
	}

	public static String digestToHexSafe(String s) {
		String result = "";

		try {
			MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			messageDigest.update(s.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
			result = toHexString(messageDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}

		return result;
	}

	public static boolean matchesPattern(final String input) {
		// The pattern is compiled on every call, and matches() requires the whole input to match.
		Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
		return p.matcher(input).matches();
	}

}
