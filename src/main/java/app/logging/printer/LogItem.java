/*
 * Marker type for the items that printers accept and buffer.
 */
package app.logging.printer;

public interface LogItem {
}
