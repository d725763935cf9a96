package app.core.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import shared.support.internal.AesCipher;

import app.main.module.codec.StringDecoder;

import FeatureFlags.Logger3;

public final class NetConfig {
    public final String baseUrl;
    public final OkHttpClient client;
    public final List<Logger3> interceptors;
    public final Tag tag;

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final Tag getTag() {
        return this.tag;
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    public final List<Logger3> getInterceptors() {
        return this.interceptors;
    }

    public NetConfig(NetConfig.Builder builder) {
        this.baseUrl = builder.getBaseUrl();
        this.client = builder.getClient();
        this.interceptors = builder.getInterceptors();
        this.tag = builder.getTag();
    }

    public static final class Builder {
        public static String baseUrl;
        public static OkHttpClient client;
        public static List<Logger3> interceptors = new ArrayList<>();
        public static Tag tag;
        public static final NetConfig.Builder DEFAULT = new NetConfig.Builder();

        public final OkHttpClient getClient() {
            return client;
        }

        public final NetConfig.Builder baseUrl(String value) {
            setBaseUrl(value);
            return this;
        }

        public final NetConfig build() {
            return new NetConfig(this);
        }

        public final List<Logger3> getInterceptors() {
            return interceptors;
        }

        public final Tag getTag() {
            return tag;
        }

        public final String getBaseUrl() {
            String value = baseUrl;
            if (value == null) {
                AesCipher.throwUninitialized(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            return value;
        }

        public final void setBaseUrl(String value) {
            baseUrl = value;
        }
    }
}
