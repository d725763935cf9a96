/*
 * Single-method hook that receives an OkHttpClient.Builder, which implementations may modify in
 * place.
 */
package app.net;

import okhttp3.OkHttpClient;

public interface ClientConfigurer {
    void configure(OkHttpClient.Builder builder);
}
