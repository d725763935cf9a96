package lib.core;

/** Told each time the helper has posted a notification. */
public interface NotifyListener {
    void onNotified();
}
