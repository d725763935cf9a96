/*
 * Sends HTTP GET and POST requests over HttpURLConnection and turns each outcome into an
 * HttpResponse2. Both get and post open the connection through the request's own network when one
 * is set and the API level is at least 21. They then call applyConfig to copy headers and timeouts
 * before any data moves. post also calls initSslContext, which refills the shared static
 * trustManager and sslContext fields, and if both are set it installs TLS settings on HTTPS
 * connections before writing the body. Failures are mapped to fixed numeric codes, and the reader
 * and connection are released in finally blocks.
 */
package cn.jiguang.verifysdk.device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.main.module.codec.StringDecoder;

public class HttpClient {


    /**
     * Returns null only for a null request. Otherwise the response's code and body come from the
     * server on success, or from a catch branch when an IOException is thrown.
     */
    public static HttpResponse2 get(HttpRequest2 httpRequest2) {
        if (httpRequest2 == null) {
            return null;
        }
        HttpResponse2 httpResponse2 = new HttpResponse2(httpRequest2.getUrl());
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(httpRequest2.getUrl());
            // Network.openConnection exists only from API 21, so the SDK check guards the call;
            // without a network the default route through URL.openConnection is used.
            if (httpRequest2.getNetwork() != null && (android.os.Build.VERSION.SDK_INT >= 21)) {
                httpURLConnection = (HttpURLConnection) httpRequest2.getNetwork().
                        openConnection(url);
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }
            // Headers and timeouts must be applied before getInputStream, which connects;
            // HttpURLConnection throws IllegalStateException for request properties set after
            // connecting.
            applyConfig(httpRequest2, httpURLConnection);
            bufferedReader = new BufferedReader(new InputStreamReader
                    (httpURLConnection.getInputStream()));
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line terminators, so a newline is appended to each line; a body with
            // the lines "a" and "b" becomes "a\nb\n".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            httpResponse2.setBody(stringBuilder.toString());
            // The body is stored before the status code, so if getResponseCode inside fillResponse
            // throws, the IOException branch overwrites the body already read.
            fillResponse(httpURLConnection, httpResponse2);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            httpResponse2.setCode(3004);
            httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            // The generic code 2998 is set first and then replaced for two subclasses: a
            // SocketTimeoutException ends with 3001, an UnknownHostException with 3003, and any
            // other IOException keeps 2998.
            httpResponse2.setCode(2998);
            httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (e instanceof SocketTimeoutException) {
                httpResponse2.setCode(3001);
                httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (e instanceof UnknownHostException) {
                httpResponse2.setCode(3003);
                httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            // A failure to close is only logged, so it cannot replace the response already built.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return httpResponse2;
    }

    /**
     * Shared static formatter; SimpleDateFormat is not thread-safe, so callers on several threads
     * need outside synchronization when using it.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.ENGLISH);

    /**
     * Unlike get, this also catches Throwable, so failures outside IOException end with code -1
     * rather than propagating. callback may be null. A null body throws at getBytes and lands in
     * the Throwable branch.
     */
    public static HttpResponse2 post(HttpRequest2 httpRequest2, String body, Callback2 callback) {
        if (httpRequest2 == null) {
            return null;
        }
        HttpResponse2 httpResponse2 = new HttpResponse2(httpRequest2.getUrl());
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            URL url = new URL(httpRequest2.getUrl());
            if (httpRequest2.getNetwork() != null && Build.VERSION.SDK_INT >= 21) {
                httpURLConnection = (HttpURLConnection) httpRequest2.getNetwork().openConnection
                        (url);
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }
            if (httpURLConnection instanceof HttpsURLConnection) {
                // initSslContext runs again on each HTTPS post. The TLS setup below is installed
                // only when both static fields are non-null afterwards; otherwise the connection
                // keeps its default socket factory and hostname verifier.
                initSslContext();
                if (sslContext != null && trustManager != null) {
                    X509TrustManager trustManager1 = new X509TrustManager() {

                        @Override
                        public void checkClientTrusted(X509Certificate[] x509Certificates, String
                                s) {
                        }

                        // A null or empty chain is rejected with IllegalArgumentException, and a
                        // null auth type with CertificateException, before the platform check
                        // runs. The delegate therefore never sees those inputs.
                        @Override
                        public void checkServerTrusted(X509Certificate[] x509Certificates, String
                                s) throws CertificateException {
                            if (x509Certificates == null) {
                                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            if (!(x509Certificates.length > 0)) {
                                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            if (!(null != s)) {
                                throw new CertificateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            // the chain must still be trusted by the platform's CA store
                            systemTrustManager().checkServerTrusted(x509Certificates, s);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    };
                    // A new context is built per request around trustManager1 and a fresh
                    // SecureRandom; this context, not the static sslContext, supplies the
                    // connection's socket factory.
                    SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    context.init(null, new X509TrustManager[]{trustManager1}, new
                            SecureRandom());
                    // A failure to set the socket factory is only printed, so the request
                    // continues with the connection's existing factory; the hostname verifier is
                    // installed either way, bound to the URL's host.
                    try {
                        ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(context
                                .getSocketFactory());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new HostVerifier
                            (httpURLConnection.getURL().getHost()));
                }
            }
            // These two properties are set before applyConfig, and setRequestProperty replaces
            // earlier values, so a header of the same name in the request's map overrides them.
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            applyConfig(httpRequest2, httpURLConnection);
            // The method and doOutput must be set before getOutputStream, which opens the
            // connection.
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            httpURLConnection.setDoOutput(true);
            // beforeSend runs after all configuration and just before the output stream is opened.
            // afterReceive runs only once the whole response body has been read, so an exception
            // in between skips it.
            if (callback != null) {
                callback.beforeSend();
            }
            OutputStream out = httpURLConnection.getOutputStream();
            out.write(body.getBytes());
            // getResponseCode completes the exchange, and any status other than 200, including
            // other 2xx codes, is read from the error stream. getErrorStream can return null, and
            // then the reader constructor throws and the Throwable branch sets -1.
            if (httpURLConnection.getResponseCode() == 200) {
                bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection
                        .getInputStream(), StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection
                        .getErrorStream(), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            if (callback != null) {
                callback.afterReceive();
            }
            httpResponse2.setBody(stringBuilder.toString());
            // HttpURLConnection keeps the status after the first call, so this records the same
            // code that chose the stream above.
            httpResponse2.setCode(httpURLConnection.getResponseCode());
            // These two lookups mirror fillResponse; getHeaderField returns null for an absent
            // header, and that null is passed on to putExtra.
            httpResponse2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), httpURLConnection.getHeaderField
                    (StringDecoder.decode(new byte[]{}, new byte[]{})));
            httpResponse2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), httpURLConnection
                    .getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (MalformedURLException e) {
            httpResponse2.setCode(3004);
            httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            httpResponse2.setCode(2998);
            httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (e instanceof SocketTimeoutException) {
                httpResponse2.setCode(3001);
                httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (e instanceof UnknownHostException) {
                httpResponse2.setCode(3003);
                httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable throwable) {
            // -1 covers failures outside IOException, for example NoSuchAlgorithmException or
            // KeyManagementException from building the per-request context.
            httpResponse2.setCode(-1);
            httpResponse2.setBody(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.debug2(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable.getMessage());
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return httpResponse2;
    }

    /**
     * Hooks that post calls on the caller's thread around the exchange; their exact timing is
     * described where post invokes them.
     */
    public interface Callback2 {
        void beforeSend();

        void afterReceive();
    }

    /**
     * Overwrites both shared static fields on each call. trustManager is assigned before
     * getInstance, so if getInstance fails, trustManager is new while sslContext keeps its
     * previous value, possibly null. Exceptions are logged and never rethrown.
     */
    public static void initSslContext() {
        try {
            trustManager = new PinnedTrustManager();
            sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sslContext.init(null, new TrustManager[]{trustManager}, null);
        } catch (NoSuchAlgorithmException e) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        } catch (KeyManagementException e2) {
            Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e2);
        }
    }

    // Trust manager backed by the platform's default CA store.
    private static X509TrustManager systemTrustManager() throws CertificateException {
        // A null KeyStore makes the factory load the platform's default trust store. The first
        // X509TrustManager found is returned, and factory errors are wrapped in
        // CertificateException so checkServerTrusted can rethrow them as is.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager.
        throw new CertificateException("No default X509TrustManager available");
    }

    /**
     * Shared by all callers and rewritten by every initSslContext call; post reads both only to
     * check them for null before installing its TLS settings.
     */
    public static TrustManager trustManager;
    public static SSLContext sslContext;

    /**
     * Does nothing if either argument is null. A negative timeout leaves the connection's current
     * value, while zero is passed on and means no timeout; for example, connectTimeout -1 keeps
     * the default and 0 waits indefinitely.
     */
    public static void applyConfig(HttpRequest2 httpRequest2, HttpURLConnection httpURLConnection) {
        if (httpRequest2 == null || httpURLConnection == null) {
            return;
        }
        setHeaders(httpRequest2.getHeaders(), httpURLConnection);
        if (httpRequest2.getConnectTimeout() >= 0) {
            httpURLConnection.setConnectTimeout(httpRequest2.getConnectTimeout());
        }
        if (httpRequest2.getReadTimeout() >= 0) {
            httpURLConnection.setReadTimeout(httpRequest2.getReadTimeout());
        }
    }

    /**
     * Declares IOException because getResponseCode can fail; get calls this after reading the
     * body, so the recorded status belongs to the finished exchange.
     */
    public static void fillResponse(HttpURLConnection httpURLConnection, HttpResponse2
            httpResponse2) throws IOException {
        if (httpResponse2 == null || httpURLConnection == null) {
            return;
        }
        httpResponse2.setCode(httpURLConnection.getResponseCode());
        httpResponse2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), httpURLConnection.getHeaderField
                (StringDecoder.decode(new byte[]{}, new byte[]{})));
        httpResponse2.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), httpURLConnection.getHeaderField
                (StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * A null or empty map, or a null connection, is a no-op. Entries whose key HashUtils.isBlank
     * flags are skipped, values are passed unchanged, and a later entry with the same key replaces
     * an earlier one on the connection.
     */
    public static void setHeaders(Map<String, String> headers, HttpURLConnection urlConnection) {
        if (headers == null || headers.size() == 0 || urlConnection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (!HashUtils.isBlank(entry.getKey())) {
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }


}
