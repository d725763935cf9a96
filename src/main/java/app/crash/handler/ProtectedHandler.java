/*
 * Marker type: ExceptionHandlers.protect returns any handler that implements it without wrapping
 * it again.
 */
package app.crash.handler;

public interface ProtectedHandler extends Thread.UncaughtExceptionHandler {

}
