package app.collections;

import java.util.Collection;

/**
 * Collection helpers the privacy caches use when they copy a result into their stored entry.
 */
public final class RecordHelper {

    private RecordHelper() {
    }

    /** Adds every element of the source to the target; true if the target changed. */
    public static <T> boolean addAll(Collection<? super T> target, Collection<? extends T> source) {
        return target.addAll(source);
    }
}
