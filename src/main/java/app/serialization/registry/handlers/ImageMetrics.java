/*
 * Immutable value holder for seven image-related numbers, which are set once in the constructor
 * and read through public final fields.
 */
package app.serialization.registry.handlers;

public final class ImageMetrics {
  public final int width;
  public final int height;
  public final int pixelFormat;
  public final int stride;
  public final int orientation;
  /**
   * This is the only long field; the other six are int.
   */
  public final long timestampUs;
  public final int flags;

  public ImageMetrics(
      int width,
      int height,
      int pixelFormat,
      int stride,
      int orientation,
      long timestampUs,
      int flags) {
    this.width = width;
    this.height = height;
    this.pixelFormat = pixelFormat;
    this.stride = stride;
    this.orientation = orientation;
    this.timestampUs = timestampUs;
    this.flags = flags;
  }
}
