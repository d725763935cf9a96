/*
 * Holds a captured image, a thumbnail, a device name and text in static fields. The instance
 * getters and setters therefore read and write one shared copy, whether they are called through
 * INSTANCE or any other instance.
 */
package ads.core.model;

import android.graphics.Bitmap;

public final class DeviceInfoCollector {
  public final Bitmap getCapturedImage() {
    return capturedImage;
  }

  public final Bitmap getThumbnail() {
    return thumbnail;
  }

  public final String getDeviceName() {
    return deviceName;
  }

  public final String getText() {
    return text;
  }

  public final void setCapturedImage(Bitmap bitmap) {
    capturedImage = bitmap;
  }

  public final void setThumbnail(Bitmap bitmap) {
    thumbnail = bitmap;
  }

  public final void setDeviceName(String string) {
    deviceName = string;
  }

  public final void setText(String string) {
    text = string;
  }

  public static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

  /**
   * The bitmaps start null until set, while the two strings start empty. The name and text getters
   * return non-null values unless null is set through their setters.
   */
  public static Bitmap capturedImage;

  public static String deviceName = "";

  public static String text = "";

  public static Bitmap thumbnail;
}
