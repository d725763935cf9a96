package app.ui.touch.callback;

/** Where an overlay writes what it does (OverlayScreen logs the priority it takes). */
public interface Logger {
    void log(String message);
}
