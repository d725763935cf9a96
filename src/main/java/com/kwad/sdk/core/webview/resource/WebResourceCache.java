/*
 * Serves files from a downloaded offline package to a WebView in place of network requests.
 * loadResponse asks loadEntry for the ResourceItem matching a URL. On a cache miss, loadEntry
 * reads the package's JSON manifest, stores every entry in the static entriesByHash map and
 * records the package's host in hostsByUrl, so later lookups for that package skip the file read.
 * loadResponse then checks the entry's file path and MIME type, opens the file and wraps it via
 * createResponse. Every failure returns null and leaves a reason in LoadResult.msg.
 */
package com.kwad.sdk.core.webview.resource;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.resource.model.ResourceItem;
import com.kwad.sdk.core.webview.resource.util.OfflinePackagePaths;
import com.kwad.sdk.core.webview.resource.util.ResourceTypes;
import com.kwad.sdk.core.webview.resource.util.report.LoadResult;
import com.kwad.sdk.crash.utils.ReaderUtils;
import com.kwad.sdk.utils.FileStreamUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebResourceCache {

    /**
     * Keyed by the decimal text of String.hashCode, so a lookup string matches an entry only when
     * its hash equals that of the manifest key it was stored under; static and concurrent, shared
     * by all packages and threads.
     */
    public static final Map<String, ResourceItem> entriesByHash = new ConcurrentHashMap<>();
    /**
     * Maps a package URL to the host taken from its manifest; an entry here is what lets loadEntry
     * use the fast path.
     */
    public static final Map<String, String> hostsByUrl = new ConcurrentHashMap<>();

    /**
     * Empty or null arguments are ignored, so a manifest with no keys never stores a host.
     */
    public static void cacheHost(String url, String host) {
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(url)) {
            hostsByUrl.put(url, host);
        }
    }

    @Nullable
    public static WebResourceResponse loadResponse(Context context, String url, com.kwad.sdk.offline.model.OfflinePackage handler,
                                                   LoadResult result, boolean isOffLine) {
        // A null result from loadEntry and a thrown exception both end at the null check below,
        // with the exception's stack trace appended to the message.
        ResourceItem entry;
        try {
            entry = loadEntry(context, handler, url, result);
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
            entry = null;
            result.msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + Log.getStackTraceString(e);
        }

        if (entry == null) {
            logMessage(isOffLine, result.msg);
            // Keeps msg non-empty so the caller always has some reason for a null return.
            if (TextUtils.isEmpty(result.msg)) {
                result.msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return null;
        }
        if (TextUtils.isEmpty(entry.filePath)) {
            result.msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            logMessage(isOffLine, StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        BufferedInputStream inputStream;

        // Only MIME types accepted by ResourceTypes get a stream; any other type, including null
        // from a failed guess, returns null.
        if (ResourceTypes.isWebResource(entry.mimeType)) {
            inputStream = FileStreamUtils.openBuffered(entry.filePath);
            // A null stream from openBuffered means the file could not be opened, so the stored
            // path is reported in msg.
            if (inputStream == null) {
                logMessage(isOffLine, StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.filePath;
                return null;
            }
        } else {
            logMessage(isOffLine, StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.mimeType
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            result.msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.mimeType
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            return null;
        }

        return createResponse(inputStream, entry);
    }

    public static WebResourceResponse createResponse(InputStream inputStream, ResourceItem entry) {
        final WebResourceResponse mResponse;
        String mMimeType = entry.mimeType;
        // API 21 added the WebResourceResponse constructor that carries a status, reason phrase
        // and headers; older devices get only the MIME type, encoding and body.
        if (Build.VERSION.SDK_INT >= 21) {
            final Map<String, String> headers = new HashMap<>();
            // Four header values come from the entry's parsed headers and its MIME type; two are
            // fixed strings.
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.headers.firstHeaderValue);
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.headers.thirdHeaderValue);
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mMimeType);
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.headers.fifthHeaderValue);
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The platform constructor throws IllegalArgumentException for an out-of-range status
            // or an empty reason phrase, so entry.status must hold a valid code.
            mResponse = new WebResourceResponse(
                    entry.mimeType,
                    "",
                    entry.status,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    headers,
                    inputStream);
        } else {
            mResponse = new WebResourceResponse(mMimeType, StringDecoder.decode(new byte[]{}, new byte[]{}), inputStream);
        }
        return mResponse;
    }

    public static void putEntry(String url, ResourceItem entry) {
        entriesByHash.put(String.valueOf(url.hashCode()), entry);
    }

    public static ResourceItem getEntry(String key) {
        return entriesByHash.get(String.valueOf(key.hashCode()));
    }

    public static String buildCacheKey(String host, String url) {
        return host + Uri.parse(url).getPath();
    }

    /**
     * Logging is skipped when the flag is true.
     */
    public static void logMessage(boolean is_offline, String msg) {
        if (is_offline) {
            return;
        }
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
    }

    public static String getHost2(String url) {
        return hostsByUrl.get(url);
    }

    // Returns the cached entry for the url, or reads the package manifest, caches all its entries and looks it up again.
    public static ResourceItem loadEntry(Context context, com.kwad.sdk.offline.model.OfflinePackage handler, String url
            , LoadResult result) throws IOException, JSONException {
        InputStream fis = null;
        InputStreamReader reader = null;
        try {
            // The fast path works only once an earlier manifest parse has cached a host for this
            // package URL, so each package's first request always reads the manifest.
            String host = getHost2(handler.packageUrl);
            if (!TextUtils.isEmpty(host)) {
                ResourceItem entry = getEntry(buildCacheKey(host, url));
                if (entry != null) {
                    return entry;
                }
            }

            // A null path means no manifest location could be resolved for the package id.
            final String localFilePath = OfflinePackagePaths.getManifestPath(context, handler.packageId);
            if (localFilePath == null) {
                result.msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }

            final File localFile = new File(localFilePath);
            if (!localFile.exists()) {
                result.msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + localFilePath;
                return null;
            }

            fis = new FileInputStream(localFile);
            reader = new InputStreamReader(fis);

            // The whole manifest is read into memory before parsing; an empty file is treated as
            // missing data rather than as an empty object.
            final String fileString = ReaderUtils.readFully(reader);

            if (TextUtils.isEmpty(fileString)) {
                result.msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                return null;
            }

            final JSONObject jsonObject = new JSONObject(fileString);
            final Iterator<String> iterator = jsonObject.keys();
            // Every top-level key is a resource path whose value is that resource's JSON
            // description; a value that is not an object makes getJSONObject throw JSONException,
            // which loadResponse catches.
            while (iterator.hasNext()) {
                final String key = iterator.next();
                final JSONObject itemJson = jsonObject.getJSONObject(key);
                ResourceItem entry = new ResourceItem();
                entry.parseJson(itemJson);

                // host is overwritten on each pass, so after the loop it holds the host of the
                // last key iterated, and JSONObject gives no fixed key order.
                host = entry.host = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + key).getHost();
                // The file is expected at the package directory joined to the manifest key.
                entry.filePath = OfflinePackagePaths.getPackageDirectory(context,
                        handler.packageId) + StringDecoder.decode(new byte[]{}, new byte[]{}) + key;

                // When the manifest gives no type, the JDK table guesses one from the file
                // extension and may return null.
                if (TextUtils.isEmpty(entry.mimeType)) {
                    final FileNameMap fileNameMap = URLConnection
                            .getFileNameMap();
                    entry.mimeType = fileNameMap
                            .getContentTypeFor(entry.filePath);
                }
                // Entries are stored under their raw key, which matches lookups built by
                // buildCacheKey as long as keys have the form host plus path.
                putEntry(key, entry);
            }

            cacheHost(handler.packageUrl, host);
            return getEntry(buildCacheKey(host, url));

        } finally {
            // Both streams are closed on every exit path, including thrown exceptions, so an early
            // return does not leak the file handle.
            com.kwad.sdk.crash.utils.CloseUtils.closeQuietly(fis);
            com.kwad.sdk.crash.utils.CloseUtils.closeQuietly(reader);
        }
    }

}
