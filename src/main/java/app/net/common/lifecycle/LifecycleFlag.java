package app.net.common.lifecycle;

/**
 * Holds one enabled flag in a static field, so every instance, INSTANCE included, reads and writes
 * the same value; it is false until setEnabled is called.
 */
public final class LifecycleFlag {
    public static final LifecycleFlag INSTANCE = new LifecycleFlag();

    public static boolean enabled;

    public final boolean isEnabled(){
        return enabled;
    }

    public final void setEnabled(final boolean code){
        enabled = code;
    }
}
