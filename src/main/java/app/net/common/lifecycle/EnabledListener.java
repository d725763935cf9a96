package app.net.common.lifecycle;

/**
 * Callback that receives a single enabled flag through setEnabled.
 */
public interface EnabledListener {
    void setEnabled(boolean enabled);
}
