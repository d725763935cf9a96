/*
 * Turns a Base64 string into a BitmapDrawable whose pixels are scaled from a source density to the
 * device's screen density. The decoded bytes are read from memory by BitmapFactory, and the stream
 * is then closed through closeQuietly. Any error along the way yields null.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.main.module.codec.StringDecoder;
import app.crypto.codec.Base642;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;

public class DrawableDecoder {

  public static Drawable getDrawable(String encoded, Context context) {
    // Without an explicit density, images are treated as 480 dpi sources, so they shrink on
    // lower-density screens.
    return getDrawable(encoded, context, 480);
  }

  public static Drawable getDrawable(String encoded, Context context, int api) {
    InputStream inputStream = null;
    Drawable d = null;
    try {
      byte[] decode = Base642.decode(encoded);
      inputStream = new ByteArrayInputStream(decode);
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Source density defaults to 240 dpi when none is given
      options.inDensity = api <= 0 ? 240 : api;
      options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
      // BitmapFactory scales by inTargetDensity / inDensity. For example, a 300-pixel-wide image
      // at 480 becomes 200 pixels on a 320 dpi screen.
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
      d = new BitmapDrawable(context.getResources(), bitmap);
    } catch (Throwable e) {
    } finally {
      // This runs on success and failure alike, and inputStream is still null if decoding threw
      // first.
      closeQuietly(inputStream);
    }
    return d;
  }

  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable e) {
      }
    }
  }

  static {
    // This runs once, when the class is first loaded, before any getDrawable call.
    StringDecoder.init(new byte[] {}, new byte[] {});
    StringDecoder.init(new byte[] {}, new byte[] {});
    StringDecoder.init(new byte[] {}, new byte[] {});
  }
}
