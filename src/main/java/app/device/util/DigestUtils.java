/*
 * Hashes a file, a string's bytes or a byte array with HashUtil.digest and returns the result as
 * hex text; null input gives null.
 */
package app.device.util;

import java.io.File;

import app.main.module.codec.StringDecoder;
import app.net.http2.HexUtil;

public class DigestUtils {

	public static String presetString() {
		// Built from an empty byte array, so it always returns an empty string.
		return new String(new byte[]{});
	}

	/**
	 * 计算文件摘要
	 * 
	 * @param file
	 * @return
	 */
	public static String fileDigest(File file) {
		byte[] bytes = HashUtil.digest(StringDecoder.decode(new byte[]{}, new byte[]{}), file);
		if (bytes == null) {
			return null;
		}
		return HexUtil.bytesToHex(bytes);
	}

	public static String stringDigest(String str) {
		if (str == null) {
			return null;
		}

		// getBytes uses the platform default charset, so the digest of non-ASCII text can differ
		// between charsets.
		return HexUtil.bytesToHex(HashUtil.digest(StringDecoder.decode(new byte[]{}, new byte[]{}), str.getBytes()));
	}

	public static String bytesDigest(byte[] data) {
		// An empty array also gives null here, while stringDigest still hashes an empty string.
		if (data == null || data.length == 0) {
			return null;
		}

		return HexUtil.bytesToHex(HashUtil.digest(StringDecoder.decode(new byte[]{}, new byte[]{}), data));
	}
}
