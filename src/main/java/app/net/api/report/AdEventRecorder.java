package app.net.api.report;

/**
 * Reports a slot of type T, either alone or with a show flag and a source label.
 */
public interface AdEventRecorder<T> {

    void report(final T slot);

    void report(final T slot, int showAd,String from);
}
