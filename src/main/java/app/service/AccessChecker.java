package app.service;

import androidx.annotation.AnyThread;

import java.util.ServiceLoader;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;

import app.main.module.codec.StringDecoder;

/**
 * Service interface loaded through {@link ServiceLoader}.
 * {@link Holder#get()} returns null when no implementation is registered.
 */
public interface AccessChecker {

    Holder HOLDER = Holder.INSTANCE;

    boolean isEnabled();

    final class Holder {

        public static final Holder INSTANCE = new Holder();

        public static final ReentrantLock LOCK = new ReentrantLock();

        public static volatile AccessChecker instance;

        // Lazily loads the single registered implementation (double-checked locking).
        @AnyThread
        public AccessChecker get() {
            if (instance == null) {
                LOCK.lock();
                try {
                    if (instance == null) {
                        final ServiceLoader<AccessChecker> service = ServiceLoader.load(AccessChecker.class);
                        final int count = CollectionsKt.count(service);

                        final AccessChecker instance2;
                        switch (count) {
                            case 0:
                                instance2 = null;
                                break;
                            case 1:
                                instance2 = (AccessChecker) CollectionsKt.single(service);
                                break;
                            default:
                                throw new NotImplementedError(StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + AccessChecker.class + ".");
                        }
                        instance = instance2;
                    }
                } finally {
                    LOCK.unlock();
                }
            }
            return instance;
        }
    }
}
