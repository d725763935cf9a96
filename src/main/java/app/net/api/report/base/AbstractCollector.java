package app.net.api.report.base;

import app.net.api.report.DeviceInfoCollector;

/**
 * Base for collectors whose static initializer creates one Holder when the class is first
 * initialized.
 */
public abstract class AbstractCollector<T> implements DeviceInfoCollector<T> {

    static {
        new Holder();
    }

    public static final class Holder {
        public Holder() {
        }
    }
}
