package app.report.crash.upload.callback;

/** Sends a collected log (its JSON) on; answers whether it went. */
public interface LogCallback {

    boolean logCollect(String json);
}
