package com.syrenor.downloadlibrary;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * One download as its thread works on it: the address, the target file and what the server
 * answered about it, and the outcome the thread ends in.
 */
public class DownloadTask {

    /** A part of a split download (a playlist's entry), fetched on its own. */
    public static class Candidate {
        public final String url;

        public Candidate(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /** Hears how a download ends. */
    public interface Listener {
        void onFinished(DownloadTask task);

        void onError(DownloadTask task, int status, int responseCode, String message);
    }

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_SUCCESS = 200;

    public long downloadId;
    public String url;
    public String redirectUrl;
    public String source;
    public List<Candidate> candidates;
    public String mimeType;
    public String filePath;
    public String fileUri;
    public int destination;
    public String userAgent;
    public String extra;
    public String headerValue;
    public long totalBytes = -1L;
    public long currentBytes;
    public int contentLength;
    public boolean resumable;
    public boolean fileWritten;
    public boolean forbidden;
    public int status = STATUS_PENDING;
    public int responseCode;
    public String errorMessage;
    public Listener listener;

    private final List<Pair<String, String>> headers = new ArrayList<>();

    public DownloadTask(long downloadId, String url) {
        this.downloadId = downloadId;
        this.url = url;
    }

    public List<Pair<String, String>> getHeaders() {
        return headers;
    }

    public void addHeader(String name, String value) {
        headers.add(Pair.create(name, value));
    }

    /** The body was written to {@link #filePath}. */
    public void onFileWritten() {
        fileWritten = true;
        currentBytes = filePath == null ? 0 : new java.io.File(filePath).length();
    }

    /** The server refused the request's credentials; the thread tries again without them. */
    public void onForbidden() {
        forbidden = true;
        headers.clear();
    }

    public void onSuccess() {
        status = STATUS_SUCCESS;
        if (listener != null) {
            listener.onFinished(this);
        }
    }

    public void notifyError(int status, int responseCode, String message) {
        this.status = status;
        this.responseCode = responseCode;
        this.errorMessage = message;
        if (listener != null) {
            listener.onError(this, status, responseCode, message);
        }
    }
}
