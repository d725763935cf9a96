/*
 * Holds the state of one request: an app id, a BaseInfo config, a parameter map filled at
 * construction, and mutable fields for time, network, an enabled flag and a retry count. The
 * constructor derives info and imei from config before initParams fills the map, because
 * initParams reads them. Callers then set time and network through setters, add entries with
 * putParam, and use canRetry once per attempt.
 */
package com.cmic.gen.sdk.c.request;

import android.net.Network;

import com.cmic.gen.sdk.log.StringUtils;
import com.cmic.gen.sdk.report.BaseInfo;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

/**
 * State of a single request: parameters, network, timing and retry count.
 */
public class SessionContext {

  /**
   * initialized when create
   */
  public final BaseInfo config;
  public final Map<String, String> params;
  public final String appId;
  public String info;


  /**
   * initialized when set
   */

  public long time;
  public Network network; // current executing network
  public boolean enabled = false;

  public final String sessionId;
  public final String phone;
  public final String imei;
  public int retries; // retry counter

  public SessionContext(String appId, BaseInfo config, String sessionId, String phone) {
    this(appId, null, config, sessionId, phone);
  }

  /**
   * A null params gets a new HashMap. A supplied map is kept as is, so initParams writes into the
   * caller's map and overwrites entries with the same keys. A null config gives "" for both info
   * and imei.
   */
  public SessionContext(String appId, Map<String, String> params, BaseInfo config, String sessionId, String phone) {
    this.appId = appId;
    this.config = config;
    this.params = params != null ? params : new HashMap<String, String>();
    this.info = config != null ? config.toJson().toString() : "";
    this.sessionId = sessionId;
    this.phone = phone;
    this.imei = config != null ? config.getImei() : "";
    // Runs last because it stores phone and imei, which are assigned above; calling it earlier
    // would store nulls under those keys.
    initParams();
  }

  private void initParams() {
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    // phone and imei may be null here, and HashMap accepts null values.
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public String getAppId() {
    return appId;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setNetwork(Network network) {
    this.network = network;
  }

  /**
   * Puts a parameter into the request map.
   */
  public void putParam(String k, String v) {
    params.put(k, v);
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public Map<String, String> getParams() {
    return params;
  }

  public String getInfo() {
    return info;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getPhone() {
    return phone;
  }

  /**
   * True when phone is non-empty, or when appId contains either of two decoded substrings. When
   * phone is empty, appId must be non-null, since contains is then called on it.
   */
  public boolean isFallback() {
    return !StringUtils.isEmpty(phone)
            || appId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
            || appId.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public Network getNetwork() {
    return network;
  }

  public long getTime() {
    return time;
  }

  /**
   * The post-increment compares the old count. Starting from 0, the first two calls return true
   * (0<2, 1<2) and the third returns false; retries still grows on every call.
   */
  public boolean canRetry() {
    return retries++ < 2;
  }

  /** Called by HttpExecutor once connected, before the body is written; a signed request fills in its body here. */
  public void execute(com.cmic.gen.sdk.KeyValueStore params) {
  }

  public BaseInfo getConfig() {
    return config;
  }
}
