package app.serialization.registry.handlers;

/** An ML Kit log entry that carries an image format; FormatEncoder writes it (field format, tag 1). */
public final class FormatInfo {
  public final int format;

  public FormatInfo(int format) {
    this.format = format;
  }
}
