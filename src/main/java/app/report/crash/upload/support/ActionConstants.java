/*
 * Runnable that runs one LogUploader's upload on whatever thread executes it and writes any
 * exception to FileLogger instead of letting it escape.
 */
package app.report.crash.upload.support;

public final class ActionConstants implements Runnable {
    public final LogUploader uploader;

    public ActionConstants(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        try {
            LogUploader.upload(this.uploader);
        } catch (Exception e) {
            FileLogger.log(e);
        }
    }
}
