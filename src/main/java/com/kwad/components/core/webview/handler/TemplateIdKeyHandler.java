/*
 * Adds only a final getKey, returning a decoded constant, to AbstractBridgeHandler, so subclasses
 * inherit this bridge key unchanged.
 */
package com.kwad.components.core.webview.handler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.handler.base.AbstractBridgeHandler;

import app.main.module.codec.StringDecoder;

public class TemplateIdKeyHandler extends AbstractBridgeHandler {
    @Override
    @NonNull
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
