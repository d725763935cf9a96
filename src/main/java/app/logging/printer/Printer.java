/*
 * Sink for log items; each implementation decides whether to store or emit them.
 */
package app.logging.printer;

import androidx.annotation.NonNull;

public interface Printer {

  void print(@NonNull LogItem item);
}
