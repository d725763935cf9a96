/*
 * Marker type for the formatting settings that log entries receive.
 */
package app.logging.printer;

public interface FormatOptions {
}
