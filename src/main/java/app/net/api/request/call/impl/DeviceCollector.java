package app.net.api.request.call.impl;

import app.net.api.report.base.AbstractCollector;

/**
 * Abstract collector over T that adds nothing; subclasses supply every DeviceInfoCollector method.
 */
public abstract

class DeviceCollector<T> extends AbstractCollector<T> {
}
