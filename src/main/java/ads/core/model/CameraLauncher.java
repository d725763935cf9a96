/*
 * Declares a launcher contract that reports a Class for each of seven named screens, plus an
 * enabled flag and launch, reset and send actions. The nested Defaults helper may substitute the
 * extra argument and then forwards the call to a given launcher's launch.
 */
package ads.core.model;

import android.content.Context;

import app.main.module.codec.StringDecoder;
import com.weldeza.bridge.home.CameraConfig;
import ads.core.registry.Initializable;

public interface CameraLauncher extends Initializable {
  Class<?> getAlbumClass();
  
  Class<?> getCameraClass();
  
  Class<?> getGalleryClass();
  
  Class<?> getHistoryClass();
  
  Class<?> getPreviewClass();
  
  Class<?> getScanClass();
  
  Class<?> getSettingsClass();
  
  boolean isEnabled();
  
  void launch(Context context, CameraConfig config, String extra);
  
  void reset();

  void send();
  
  public static final class Defaults {
    // Default-argument helper: bit 4 of the mask selects the default for the third argument.
    public static void launch(CameraLauncher companion, Context context, CameraConfig cameraConfig, String extra, int mask, Object marker) {
      if (marker == null) {
        if ((mask & 4) != 0)
          extra = StringDecoder.decode(new byte[] {}, new byte[] {}); 
        companion.launch(context, cameraConfig, extra);
        return;
      } 
      // A non-null marker is rejected with UnsupportedOperationException, so companion.launch is
      // not reached on that path.
      throw new UnsupportedOperationException(StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
