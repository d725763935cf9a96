/*
 * Printer that keeps every printed log item in memory, in arrival order, without formatting or
 * emitting anything.
 */
package app.logging.printer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class BufferedPrinter implements Printer {

  public final List<LogItem> logs;

  public BufferedPrinter() {
    // Created and discarded; no per-thread state is kept
    new ThreadLocal<>();
    logs = new ArrayList<>();
  }

  @Override
  public void print(@NonNull LogItem log) {
    // A null item is rejected here, so the list never holds null.
    logs.add(Checks.requireNonNull(log));
  }
}
