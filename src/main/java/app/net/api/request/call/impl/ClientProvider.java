package app.net.api.request.call.impl;

import com.weldeza.net.NetManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

import app.net.logging.BodyLoggingInterceptor;
import app.net.api.report.DeviceInfoCollector;
import app.main.module.codec.StringDecoder;

/**
 * Builds a Retrofit instance for a collector by copying NetManager's shared client. The copy gets
 * a body-logging interceptor at the front of its application interceptors and a network
 * interceptor that sets two headers on each request. The shared Retrofit is then rebuilt around
 * the new client. If there is no shared client, the shared Retrofit is returned as is. A single
 * factory holding no state is exposed through INSTANCE.
 */
public final class ClientProvider {

    public static final class ClientFactory {


        /**
         * Returns the shared provider when no client can be built, otherwise a copy bound to the
         * derived client; newBuilder works on copies, so the shared client and provider are left
         * as they were.
         */
        public final Retrofit provide(final DeviceInfoCollector<?> parameter) {

            Retrofit provider = NetManager.Companion.getInstance().getProvider();

            // The parameter and its getParams() result must be non-null here, since both are
            // dereferenced before anything else runs.
            parameter.getParams().getPrefs();
            parameter.getParams().getDevice();

            OkHttpClient.Builder sdkNetWorkClient = null;
            // The builder stays null when NetManager has no client; that null carries through
            // every later step and leaves provider unchanged.
            final OkHttpClient netWorkClient = NetManager.Companion.getInstance().getClient();
            if (netWorkClient != null) {
                sdkNetWorkClient = netWorkClient.newBuilder();
            }
            if (sdkNetWorkClient != null) {
                // OkHttpClient.Builder.interceptors() returns its mutable list, so inserting at
                // index 0 makes the logging interceptor run before any interceptor copied from the
                // shared client.
                List<Interceptor> interceptorList = sdkNetWorkClient.interceptors();
                if(interceptorList != null){
                    int position = 0;
                    interceptorList.add(position, new BodyLoggingInterceptor(parameter));
                }
            }
            // Sets two fixed headers on every request
            if (sdkNetWorkClient != null) {
                // As a network interceptor it runs only for requests that reach the network, after
                // application interceptors such as the logging one; header() replaces any value
                // already set under the same name.
                sdkNetWorkClient.addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        builder.header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        builder.header(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return chain.proceed(builder.build());
                    }
                });
            }
            final OkHttpClient client = (sdkNetWorkClient != null) ? sdkNetWorkClient.build() : null;
            Retrofit.Builder adSlot = null;
            if (client != null) {
                // Retrofit's newBuilder keeps the shared base URL and converters, so only the
                // client differs in the rebuilt instance.
                adSlot = provider.newBuilder();
                adSlot.client(client);
            }
            // Reached only when a client was built; the rebuilt Retrofit then becomes the return
            // value in place of the shared one.
            if (adSlot != null) {
                final Retrofit built = adSlot.build();
                if (built != null) {
                    provider = built;
                }
            }
            return provider;
        }

        public ClientFactory() {
        }
    }

    /**
     * Shared factory; provide stores nothing on it between calls.
     */
    public static final ClientFactory INSTANCE = new ClientFactory();
}
