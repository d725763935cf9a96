package app.net.api.request.call.impl;

import app.net.api.report.base.AbstractCollector;

/**
 * Abstract AbstractCollector subtype with no members; concrete subclasses implement the collector
 * interface.
 */
public abstract class SimpleCollector<T> extends AbstractCollector<T> {
}
