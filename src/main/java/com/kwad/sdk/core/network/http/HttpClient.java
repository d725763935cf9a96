/*
 * Sends HTTP requests through HttpURLConnection and records each outcome in an HttpResponse2
 * instead of throwing. The two doPost overloads build a body, either encoded key/value pairs or a
 * JSON string, and pass it to sendRequest, while doGet delegates to fetch. Both paths use
 * applyHeaders for caller headers and handleError, which turns any exception into an error code
 * and message on the same response object. downloadUrlToStream differs: it lets IOException escape
 * and returns true once the body has been handled. All three connection paths pass the connection
 * through HttpInstrumentation and ConnectionHelper before reading the response.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.network.HttpResponse2;
import com.kwad.sdk.core.network.NetError;
import com.kwad.sdk.core.network.ConnectionHelper;
import com.kwad.sdk.core.network.HttpInstrumentation;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.IoUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class HttpClient {

    /**
     * The flag z chooses which of two values is set for one fixed header. The body is written only
     * when str2 is non-empty, and content is filled only for a 200 response; any other status
     * leaves content unset but still records the code.
     */
    public static HttpResponse2 sendRequest(String str, Map<String, String> map, String str2, boolean z) {
        HttpResponse2 httpResponse2 = new HttpResponse2();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            HttpInstrumentation.wrapHttpURLConnection(httpURLConnection);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[0], new byte[0]));
            if (z) {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[]{81, 88}));
            } else {
                httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[]{-128, -13}));
            }
            ConnectionHelper.configure(httpURLConnection);
            // Caller headers are applied after the fixed header, so a map entry with the same name
            // replaces the value chosen by z.
            applyHeaders(httpURLConnection, map);
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            if (!TextUtils.isEmpty(str2)) {
                outputStream = httpURLConnection.getOutputStream();
                // getBytes() with no argument encodes the body in the platform default charset.
                outputStream.write(str2.getBytes());
                outputStream.flush();
            }
            httpResponse2.code = httpURLConnection.getResponseCode();
            // statusCode mirrors code here so that handleError can keep the real HTTP status after
            // it overwrites code with an error value.
            httpResponse2.statusCode = httpResponse2.code;
            if (httpResponse2.code == 200) {
                httpResponse2.content = readStream(httpURLConnection.getInputStream());
            }
            return httpResponse2;
        } catch (Exception e) {
            handleError(httpResponse2, e);
            return httpResponse2;
        } finally {
            // Runs on both the normal and the exception return, so the connection is disconnected
            // and the body stream closed either way.
            IoUtils.disconnect(httpURLConnection);
            IoUtils.closeQuietly(outputStream);
        }
    }

    /**
     * getResponseCode sends the request; the body is read only when z is true, otherwise content
     * ends up as an empty string.
     */
    public static HttpResponse2 fetch(String str, Map<String, String> map, boolean z) {
        HttpResponse2 httpResponse2 = new HttpResponse2();
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            HttpInstrumentation.wrapHttpURLConnection(httpURLConnection);
            applyHeaders(httpURLConnection, map);
            httpURLConnection.setRequestMethod(StringDecoder.decode(new byte[0], new byte[0]));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            ConnectionHelper.configure(httpURLConnection);
            httpResponse2.code = httpURLConnection.getResponseCode();
            httpResponse2.statusCode = httpResponse2.code;
            StringBuilder sb = new StringBuilder();
            if (z) {
                inputStream = httpURLConnection.getInputStream();
                byte[] bArr = new byte[1024];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    // Each 1024-byte chunk is turned into text on its own, using the platform
                    // default charset.
                    sb.append(new String(bArr, 0, read));
                }
            }
            httpResponse2.content = sb.toString();
        } catch (Exception e) {
            handleError(httpResponse2, e);
        } finally {
            IoUtils.disconnect(httpURLConnection);
            IoUtils.closeQuietly(inputStream);
        }
        return httpResponse2;
    }

    /**
     * Returns null when reading fails. The stream is closed in every case, so callers must not
     * reuse it.
     */
    public static String readStream(InputStream inputStream) {
        try {
            return IoUtils2.readString(inputStream);
        } catch (IOException e) {
            ExceptionLogger.printStackTraceOnly(e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Example: fetch gets 404, then getInputStream throws, so statusCode keeps 404 and code
     * becomes the request-failed error code. If the exception came before any response, code is
     * still 0 and statusCode becomes -1.
     */
    public static void handleError(@NonNull HttpResponse2 httpResponse2, Exception exc) {
        int i = httpResponse2.code;
        if (i == 0) {
            i = -1;
        }
        httpResponse2.statusCode = i;
        httpResponse2.exception = exc;
        if (exc instanceof SocketTimeoutException) {
            httpResponse2.code = NetError.TIMEOUT.errorCode;
            httpResponse2.content = NetError.TIMEOUT.msg;
        } else {
            httpResponse2.code = NetError.REQUEST_FAILED.errorCode;
            try {
                // A failure while building the message is swallowed, leaving content as it was
                // before.
                httpResponse2.content = NetError.REQUEST_FAILED.msg + StringDecoder.decode(new byte[0], new byte[0]) + Log.getStackTraceString(exc);
            } catch (Exception unused) {
            }
        }
        // The stack trace is printed only in debug builds; the exception itself is always kept on
        // the response.
        if (FrameworkConfig.isDebug) {
            ExceptionLogger.printStackTraceOnly(exc);
        }
    }

    /**
     * Does nothing when either argument is null. setRequestProperty replaces any earlier value for
     * the same key, so later entries win.
     */
    public static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> map) {
        if (map != null && httpURLConnection != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Always reads the response body as text.
     */
    public static HttpResponse2 doGet(String str, Map<String, String> map) {
        return fetch(str, map, true);
    }

    /**
     * Only values go through encode; keys are appended as given. Each pair is written as key,
     * separator, encoded value and separator, and the last character is removed afterwards. A null
     * map gives a null body and an empty map gives an empty body; sendRequest writes neither.
     */
    public static HttpResponse2 doPost(String str, Map<String, String> map, Map<String, String> map2) {
        String str3 = null;
        if (map2 != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map2.entrySet()) {
                String encoded = encode(entry.getValue());
                sb.append(entry.getKey());
                sb.append(StringDecoder.decode(new byte[0], new byte[0]));
                sb.append(encoded);
                sb.append(StringDecoder.decode(new byte[0], new byte[0]));
            }
            // Drop the trailing separator, if any entries were written
            str3 = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        }
        return sendRequest(str, map, str3, false);
    }

    public static HttpResponse2 doPost(String str, Map<String, String> map, JSONObject jSONObject) {
        // Passes true for z, so the JSON path sets the other header value. A null object sends no
        // body.
        return sendRequest(str, map, jSONObject != null ? jSONObject.toString() : null, true);
    }

    /**
     * Returns true whenever no exception occurs, so failures reach the caller only as IOException.
     * A limit of zero opens the input stream, which triggers the request, and then reads nothing.
     * The timeouts are longer than in sendRequest: 10 seconds to connect and 120 seconds per read.
     */
    public static boolean downloadUrlToStream(String str, OutputStream outputStream, int i) throws IOException {
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            HttpInstrumentation.wrapHttpURLConnection(httpURLConnection);
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(120000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            ConnectionHelper.configure(httpURLConnection);
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            byte[] bArr = new byte[1024];
            long j = 0;
            if (i > 0) {
                // A positive limit only reads and discards data until more than that many bytes arrived
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    j += read;
                    // Example: with i = 1500, the first read brings j to 1024 and the second to
                    // 2048, which exceeds 1500, so reading stops. Up to one buffer beyond the
                    // limit can be consumed.
                    if (j > i) {
                        break;
                    }
                }
            } else if (i < 0) {
                // A negative limit copies the whole body into the given stream
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                while (true) {
                    int read2 = bufferedInputStream.read(bArr);
                    if (read2 == -1) {
                        break;
                    }
                    bufferedOutputStream.write(bArr, 0, read2);
                }
                bufferedOutputStream.flush();
            }
            return true;
        } finally {
            // Closing the BufferedOutputStream also closes the caller's outputStream, so the
            // caller cannot keep writing to it after a negative-limit download.
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(bufferedInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Null or empty input returns an empty string without encoding. An unsupported charset is
     * logged and also yields an empty string.
     */
    public static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, StringDecoder.decode(new byte[0], new byte[0]));
        } catch (UnsupportedEncodingException e) {
            ExceptionLogger.printStackTrace(e);
            return "";
        }
    }
}
