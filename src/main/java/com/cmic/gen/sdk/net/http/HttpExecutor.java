/*
 * Performs one HTTP or HTTPS exchange for a SessionContext and always ends by calling exactly one
 * method of the given ResponseCallback. execute builds the URL from the session, may swap in a
 * stored replacement host for ReportData and EncryptedRequest configs, copies the session params
 * onto the connection, picks an SSL socket factory, sends the body, then reads the reply into an
 * AuthResponse. Any exception becomes a numeric failure code, and an UnknownHostException for
 * those two configs also stores the string from buildNetworkInfo in the KeyValueStore.
 * getSocketFactory shares one static factory across every instance, so its first caller's store is
 * the one that factory keeps.
 */
package com.cmic.gen.sdk.net.http;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.cmic.gen.sdk.Constants;
import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.network.NetworkBoundSslSocketFactory;
import com.cmic.gen.sdk.network.TlsEnforcingSocketFactory;
import com.cmic.gen.sdk.report.BaseInfo;
import com.cmic.gen.sdk.report.EncryptedRequest;
import com.cmic.gen.sdk.report.ReportData;
import com.cmic.gen.sdk.c.request.SessionContext;
import com.cmic.gen.sdk.c.request.SignedRequest;
import com.cmic.gen.sdk.http.response.AuthResponse;
import com.cmic.gen.sdk.http.response.ResponseCallback;
import com.cmic.gen.sdk.http.response.ResultCode;
import com.cmic.gen.sdk.log.Logger2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import app.main.module.codec.StringDecoder;

public class HttpExecutor implements HttpTask {

    /**
     * Filled by the first getSocketFactory call of any instance and reused afterwards for every
     * config that is not an EncryptedRequest.
     */
    public static TlsEnforcingSocketFactory sharedSocketFactory;

    /**
     * 构建地址字符串
     */
    private String buildNetworkInfo() {
        // Joins names entries 0, 2, 4 and 6 with three decoded separators; the result is only used
        // when a host cannot be resolved.
        String part0 = Constants.names[0];
        String separator1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String part2 = Constants.names[2];
        String separator2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String part4 = Constants.names[4];
        String separator3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String part6 = Constants.names[6];

        return part0 + separator1 + part2 + separator2 + part4 + separator3 + part6;
    }


    /**
     * 关闭资源
     */
    private void closeQuietly(Closeable closeable) {
        // A null argument is skipped, and a close failure is only printed, so the finally block in
        // execute still disconnects and calls the callback.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 获取安全链接socket工厂
     */
    public synchronized SSLSocketFactory getSocketFactory(BaseInfo config, KeyValueStore store) {
        // An EncryptedRequest gets a new factory on every call, and that factory also seeds the
        // shared one if it is still empty; any other config reuses the shared factory and ignores
        // the store passed in later. synchronized keeps two threads from both creating it.
        if (config instanceof EncryptedRequest) {
            TlsEnforcingSocketFactory socketFactory = new TlsEnforcingSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory(), store);
            if (sharedSocketFactory == null) {
                sharedSocketFactory = socketFactory;
            }
            return socketFactory;
        } else {
            if (sharedSocketFactory == null) {
                sharedSocketFactory = new TlsEnforcingSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory(), store);
            }
            return sharedSocketFactory;
        }
    }

    /**
     * 执行HTTP请求
     */
    @Override
    @TargetApi(21)
    public void execute(SessionContext session, ResponseCallback callback, KeyValueStore store) {

        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getAppId());

        String body = "";
        int responseCode = -1;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        AuthResponse response = null;
        try {
            // getAppId holds the full request URL; a malformed value throws here and ends as code
            // 102102.
            String address = session.getAppId();
            URL url = new URL(address);
            String host = url.getHost();
            boolean hostReplaced = false;
            BaseInfo config = session.getConfig();
            // 存在已保存的替换主机时，改用该主机发起请求
            if (config instanceof ReportData || config instanceof EncryptedRequest) {
                String replacementHost = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(replacementHost)) {
                    url = new URL(address.replaceFirst(host, replacementHost));
                    hostReplaced = true;
                }
            }
            // When the session carries a network object, the connection is opened through it;
            // otherwise the URL opens it on the default route.
            if (session.getNetwork() != null) {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                URLConnection urlConnection = session.getNetwork().openConnection(url);
                connection = (HttpURLConnection) urlConnection;
            } else {
                Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                connection = (HttpURLConnection) url.openConnection();
            }

            // Every param becomes a request property, which must be set before the connection is
            // opened.
            Map<String, String> params = session.getParams();
            if (params != null) {
                Iterator<String> keys = params.keySet().iterator();

                while (keys.hasNext()) {
                    String key = keys.next();
                    connection.addRequestProperty(key, params.get(key));
                }
            }
            // Plain HTTP connections and other config types keep the platform's default TLS
            // handling.
            if (connection instanceof HttpsURLConnection && (config instanceof ReportData || config instanceof EncryptedRequest)) {
                // The URL now names the replacement host, so the original host is sent in a
                // request property and the certificate is still checked against it.
                if (hostReplaced) {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + host);
                    connection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), host);
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((HttpsURLConnection) connection).setSSLSocketFactory(new NetworkBoundSslSocketFactory((HttpsURLConnection) connection, session.getNetwork(), store));
                    // 使用原始主机名校验证书
                    ((HttpsURLConnection) connection).setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession sslSession) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
                        }
                    });
                } else {

                    ((HttpsURLConnection) connection).setSSLSocketFactory(HttpExecutor.this.getSocketFactory(config, store));
                }
            }

            // Redirects are not followed, so a 301 or 302 comes back as its own status and the
            // finally block treats it as success; connect and read each time out after 5000 ms.
            connection.setDoInput(true);
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDefaultUseCaches(false);
            String method = session.getSessionId();
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            // A SignedRequest has the connection opened first and then runs its own execute with
            // the store, before any body is written.
            if (session instanceof SignedRequest) {
                connection.connect();
                ((SignedRequest) session).execute(store);
            }
            // The body is written only when the method name ends with the decoded suffix;
            // session.getInfo is encoded with the decoded charset.
            if (method.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                outputStream = connection.getOutputStream();
                outputStream.write(session.getInfo().getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
                outputStream.flush();
            }
            responseCode = connection.getResponseCode();
            // getInputStream throws for 4xx and 5xx statuses, so, for example, a 404 reaches the
            // catch block and is reported as 102102, not 404.
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[2048];

            int read;
            // Reads in chunks of up to 2048 bytes, decoding each chunk and appending it to body
            // until the stream ends.
            while ((read = inputStream.read(buffer)) > 0) {
                body = new StringBuilder().append(body).append(new String(buffer, 0, read, StringDecoder.decode(new byte[]{}, new byte[]{}))).toString();
            }
            // Reached only when every step succeeded, so a non-null response exists exactly when
            // no exception was thrown.
            response = new AuthResponse(responseCode, connection.getHeaderFields(), body);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + session.getAppId());
            // Keeps the exception in the store's info list for later inspection.
            store.getInfo().throwables.add(e);
            // The catch always replaces the status, so a failed request can never reach onSuccess:
            // EOFException gives 200050 and every other exception gives 102102.
            responseCode = e instanceof EOFException ? 200050 : 102102;

            // 域名无法解析时保存备用地址
            if (e instanceof UnknownHostException && (session.getConfig() instanceof ReportData || session.getConfig() instanceof EncryptedRequest)) {
                String networkInfo = HttpExecutor.this.buildNetworkInfo();
                store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), networkInfo);
            }
        } finally {
            // Both streams are closed before disconnect; each close is guarded, so a failure there
            // does not skip the callback.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + responseCode);
            Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(TextUtils.isEmpty(body) ? "" : body).toString());
            // 无论请求是否异常都回调结果
            if (responseCode != 200 && responseCode != 301 && responseCode != 302) {
                ResultCode resultCode = ResultCode.fromCode(responseCode);
                callback.onFailure(resultCode);
            } else {
                callback.onSuccess(response);
            }
        }
    }
}
