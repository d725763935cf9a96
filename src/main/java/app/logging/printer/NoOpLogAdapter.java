/*
 * Empty adapter that the formatter builder uses as its default when none is set.
 */
package app.logging.printer;

public class NoOpLogAdapter implements LogAdapter { }
