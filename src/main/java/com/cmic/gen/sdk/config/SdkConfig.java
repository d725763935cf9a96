/*
 * A mutable settings object for the SDK that can only be made through its nested Builder, because
 * the constructor is private. The string fields start from StringDecoder.decode values, the flags
 * start false, timeout starts at 3 and retryCount at 1. Each Builder setter overwrites one field
 * of a single shared instance and returns the builder so calls can be chained. copy() uses
 * Object.clone to make a field-by-field copy whose fields can then be changed without touching the
 * source.
 */
package com.cmic.gen.sdk.config;

import app.main.module.codec.StringDecoder;

public class SdkConfig implements Cloneable{
    public String appId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String appSecret = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String serviceUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    public boolean encrypted = false;

    public boolean cacheEnabled = false;

    public boolean logEnabled = false;

    public boolean retryEnabled = false;

    public boolean secure = false;

    public boolean verbose = false;

    /**
     * The unit is not fixed here; the setter stores any int, including zero or negative values,
     * without checking.
     */
    public int timeout = 3;

    public int retryCount = 1;

    private SdkConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    /**
     * Implementing Cloneable is what lets super.clone() succeed instead of throwing
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Narrows clone() to SdkConfig so callers need no cast.
     */
    public SdkConfig copy() throws CloneNotSupportedException {
        return (SdkConfig) this.clone();
    }

    public static class Builder {
        /**
         * Each builder owns exactly one config, and every setter writes into it directly.
         */
        public final SdkConfig config = new SdkConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            config.appSecret = appSecret;
            return this;
        }

        public Builder setServiceUrl(String serviceUrl) {
            config.serviceUrl = serviceUrl;
            return this;
        }

        public Builder setEncrypted(boolean encrypted) {
            config.encrypted = encrypted;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            config.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
            return this;
        }

        public Builder setRetryEnabled(boolean retryEnabled) {
            config.retryEnabled = retryEnabled;
            return this;
        }

        public Builder setSecure(boolean secure) {
            config.secure = secure;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            config.verbose = verbose;
            return this;
        }

        public Builder setTimeout(int timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            config.retryCount = retryCount;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy: calling build() twice yields the same
         * object, and setters used after build() change a config that is already handed out.
         */
        public SdkConfig build() {
            return config;
        }
    }
}
