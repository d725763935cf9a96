package com.syrenor.downloadlibrary;

/** A download stopped, with the status it ends in (an HTTP code or a download-library status). */
public class DownloadException extends Exception {

    /** A redirect that was not followed. */
    public static final int STATUS_UNHANDLED_REDIRECT = 493;
    /** A response code that is neither success, redirect nor error. */
    public static final int STATUS_UNHANDLED_HTTP_CODE = 494;

    private final int status;

    public DownloadException(int status, String message) {
        super(message);
        this.status = status;
    }

    public DownloadException(int status, Throwable cause) {
        this(status, String.valueOf(cause), cause);
    }

    public DownloadException(int status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /** Ends a download on a response it cannot use: errors keep their code, the rest get a status. */
    public static void handleHttpError(int code, String message) throws DownloadException {
        String text = "HTTP " + code + ": " + message;
        if (code >= 400 && code < 600) {
            throw new DownloadException(code, text);
        } else if (code >= 300 && code < 400) {
            throw new DownloadException(STATUS_UNHANDLED_REDIRECT, text);
        } else {
            throw new DownloadException(STATUS_UNHANDLED_HTTP_CODE, text);
        }
    }
}
