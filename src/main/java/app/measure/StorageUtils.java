/*
 * Creates empty files in a SoundMeter folder under the external storage root. The folders are
 * created when absent, and any existing file with that name is deleted first.
 */
package app.measure;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class StorageUtils {
  public static File createFile(String name) {
    File dir = new File(rootDir);
    if (!dir.exists())
      dir.mkdirs();
    dir = new File(appDir);
    if (!dir.exists())
      dir.mkdirs();
    File file = new File(appDir + name);
    if (file.exists()) {
      file.delete();
    }
    try {
      // Failures are only logged, so the returned File may not exist on disk.
      file.createNewFile();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return file;
  }

  public static final String rootDir = Environment.getExternalStorageDirectory()
          .getPath() + File.separator;
  public static final String appDir = rootDir + "SoundMeter" + File.separator;


}
