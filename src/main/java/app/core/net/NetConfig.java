/*
 * Gathers network settings (base URL, OkHttpClient, interceptor list, Tag) into final fields
 * through NetConfig.Builder. All Builder state is static, so every Builder instance, DEFAULT
 * included, reads and writes the same values. build copies references, so each NetConfig holds
 * that one shared interceptor list and sees later additions to it.
 */
package app.core.net;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

import okhttp3.Interceptor;

public final class NetConfig {
    public final String baseUrl;
    public final OkHttpClient client;
    public final List<Interceptor> interceptors;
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

    public final List<Interceptor> getInterceptors() {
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
        /**
         * No builder method sets client or tag; they stay null unless these public static fields
         * are assigned directly.
         */
        public static OkHttpClient client;
        public static List<Interceptor> interceptors = new ArrayList<>();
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

        public final List<Interceptor> getInterceptors() {
            return interceptors;
        }

        public final Tag getTag() {
            return tag;
        }

        /**
         * Throws UninitializedPropertyAccessException while no base URL has been set, so build
         * fails until baseUrl has been called.
         */
        public final String getBaseUrl() {
            String value = baseUrl;
            if (value == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw null;
            }
            return value;
        }

        public final void setBaseUrl(String value) {
            baseUrl = value;
        }
    }
}
