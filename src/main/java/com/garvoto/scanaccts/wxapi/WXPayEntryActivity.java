/*
 * Declares a PrefsStore subclass whose only added member is an empty, insertion-ordered viewCache
 * map.
 */
package com.garvoto.scanaccts.wxapi;

import java.util.LinkedHashMap;
import java.util.Map;

import wire.PrefsStore;

public final class WXPayEntryActivity extends PrefsStore
{
    private final Map<Object,Object> viewCache = new LinkedHashMap<>();
}
