/*
 * Global entry point that passes each non-null log item to a shared, replaceable printer, buffered
 * by default.
 */
package app.logging.printer;

import androidx.annotation.NonNull;

public final class PrinterHolder {

  @NonNull
  public static Printer printer = new BufferedPrinter();

  public static void print(@NonNull LogItem log) {
    printer.print(Checks.requireNonNull(log));
  }
}
