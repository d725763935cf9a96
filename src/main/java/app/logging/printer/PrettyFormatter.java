/*
 * Formatter settings made through a fluent builder: callers set the method count and tag, then
 * build, which fills in a no-op adapter when none is set. The constructor rejects a null builder,
 * then copies its values into locals without storing them, so the built object carries none of
 * them.
 */
package app.logging.printer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrettyFormatter implements FormatOptions {

  @NonNull
  public static Builder newBuilder() {
    return new Builder();
  }

  public PrettyFormatter(@NonNull Builder builder) {
    builder = Checks.requireNonNull(builder);

    int methodCount = builder.methodCount;
    int methodOffset = builder.methodOffset;
    boolean showThreadInfo = builder.showThreadInfo;
    LogAdapter adapter = builder.adapter;
    String tag = builder.tag;
  }

  public static class Builder {
    /**
     * These defaults apply when no setter is called: two methods, no offset, thread info shown and
     * a fixed tag.
     */
    public int methodCount = 2;
    public int methodOffset = 0;
    public boolean showThreadInfo = true;
    @Nullable
    public LogAdapter adapter;
    @Nullable
    public String tag = "PRETTY_LOGGER";

    public Builder() {
    }

    @NonNull
    public Builder methodCount(int val) {
      methodCount = val;
      return this;
    }

    @NonNull
    public Builder tag(@Nullable String tag) {
      this.tag = tag;
      return this;
    }

    @NonNull
    public PrettyFormatter build() {
      if (adapter == null) {
        adapter = new NoOpLogAdapter();
      }
      return new PrettyFormatter(this);
    }
  }
}
