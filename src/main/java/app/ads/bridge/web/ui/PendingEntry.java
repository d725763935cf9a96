package app.ads.bridge.web.ui;

/** Work held back on a LoggerStack until the stack runs it. */
public interface PendingEntry {
    void flush();
}
