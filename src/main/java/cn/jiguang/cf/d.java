/*
 * Maps integer result codes to message strings in one static table that is filled when the class
 * loads, and a(int) looks codes up in it. Lookups never change the table.
 */
package cn.jiguang.cf;

import android.util.SparseArray;

import app.main.module.codec.StringDecoder;

public class d {
	/**
	 * Keys include negative codes such as -1001, which SparseArray handles like any other int key.
	 */
	public static final SparseArray<String> a_4 = new SparseArray<>();
	static {
		a_4.put(0, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-1001, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-1000, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-998, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-997, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-996, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-994, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(-993, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(11, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1005, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1006, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1007, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1008, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1009, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(10000, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(102, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(108, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1012, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(1000, StringDecoder.decode(new byte[]{},new byte[]{}));
		// The value of cn.jiguang.a.a.a_4 is read once at class load, so later changes to it do
		// not show in this message.
		a_4.put(1001, StringDecoder.decode(new byte[]{},new byte[]{}) + cn.jiguang.a.a.a_4);
		a_4.put(1002, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(10001, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(10002, StringDecoder.decode(new byte[]{},new byte[]{}));
		a_4.put(10003, StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	/**
	 * Looks up the message for a code.
	 * @param code The code to look up.
	 * @return The corresponding message, or null if the code is unknown.
	 */
	public static String a(int code) {
		// SparseArray.get gives null for an absent key; for example a(5) finds nothing, logs the
		// code and returns null.
		String message = a_4.get(code);
		if (message == null) {
			cn.jiguang.bt.d.c(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) +code);
			return null;
		}
		// Looks the code up a second time and returns the same message already held in message.
		return a_4.get(code);
	}
}
