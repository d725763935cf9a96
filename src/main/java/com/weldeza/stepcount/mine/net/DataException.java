/*
 * Checked exception that carries an integer error code alongside a message. Both are public,
 * mutable fields, and print() writes them to the Android error log.
 */
package com.weldeza.stepcount.mine.net;

import android.util.Log;

import app.main.module.codec.StringDecoder;

/**
 * Requset饭回数据异常
 * */

public final class DataException extends Exception {

	public String errorMessage;
	public int errorCode;

	/**
	 * Delegates to the message constructor first and sets the code afterwards. The one-argument
	 * form leaves errorCode at its default of 0.
	 */
	public DataException(int errorCode, String errorMessage) {
		this(errorMessage);
		this.errorCode = errorCode;
	}

	public DataException(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	
	public final int getErrorCode() {
		return errorCode;
	}


	public final String getErrorMessage() {
		return errorMessage;
	}


	public final void print() {
		Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + errorCode
				+ StringDecoder.decode(new byte[]{},new byte[]{}) + errorMessage + "]");
	}

	public final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}


	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
