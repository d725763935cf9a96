/*
 * Log item whose constructor only checks that its formatting options are non-null, and keeps
 * nothing.
 */
package app.logging.printer;

import androidx.annotation.NonNull;

public class LogEntry implements LogItem {

  public LogEntry(@NonNull FormatOptions formatOptions) {
    formatOptions = Checks.requireNonNull(formatOptions);
  }
}
