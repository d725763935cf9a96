/*
 * Runtime exception that keeps its own detail string rather than passing one to RuntimeException;
 * getMessage builds the reported text by putting StringDecoder.decode output in front of that
 * string.
 */
package com.weldeza.stepcount.common_ui.guideview;

import app.main.module.codec.StringDecoder;

public class BuildException extends RuntimeException {
	public static final long serialVersionUID = 6208777692136933357L;
	public final String mDetailMessage;

	public BuildException(){
		mDetailMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
	};
	
	/**
	 * A null detailMessage is stored as is, and string concatenation in getMessage then appends
	 * the text null.
	 */
	public BuildException(String detailMessage) {
		mDetailMessage = detailMessage;
	}
	
	@Override
	public String getMessage() {
		 // Detail message behind a decoded prefix.
		 return StringDecoder.decode(new byte[]{}, new byte[]{}) + mDetailMessage;
	}
}
