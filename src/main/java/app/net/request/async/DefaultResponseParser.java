/*
 * Abstract Task with no members of its own; subclasses supply the Task methods.
 */
package app.net.request.async;

import app.net.client.call.listener.Task;

public abstract class DefaultResponseParser<T> implements Task<T> {
}
