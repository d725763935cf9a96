/*
 * Marker type for the adapter that a formatter builder may hold.
 */
package app.logging.printer;

public interface LogAdapter {
}
