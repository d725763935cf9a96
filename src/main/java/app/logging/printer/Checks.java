/*
 * Null guard shared by the logging printer classes; a non-null value comes back unchanged.
 */
package app.logging.printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Checks {

  @NonNull
  public static <T> T requireNonNull(@Nullable T value) {
    // Throwing null raises a NullPointerException.
    if (value == null) throw null;
    return value;
  }
}
