/*
 * Adds only a key to BaseHandler; requests and publishing keep BaseHandler's behaviour unchanged.
 */
package com.kwad.components.core.webview.handlers;

import androidx.annotation.NonNull;

import app.main.module.codec.StringDecoder;

/**
 * 传递
 */
public class PassThroughHandler extends BaseHandler {

	@NonNull
	@Override
	public final String getKey() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
