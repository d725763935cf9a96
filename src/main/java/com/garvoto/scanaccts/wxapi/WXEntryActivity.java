/*
 * Declares a WxPayEntryActivity subclass whose only added member is an empty, insertion-ordered
 * viewCache map.
 */
package com.garvoto.scanaccts.wxapi;

import java.util.LinkedHashMap;
import java.util.Map;

import app.wire.codec.WxPayEntryActivity;

public final class WXEntryActivity extends WxPayEntryActivity
{
    private final Map<Object,Object> viewCache = new LinkedHashMap<>();
}
