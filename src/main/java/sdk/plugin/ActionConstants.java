package sdk.plugin;

/** An action an install prompt runs (on confirm, cancel, show or dismiss); answers whether it was done. */
public interface ActionConstants<T> {
    boolean call(T t);
}
