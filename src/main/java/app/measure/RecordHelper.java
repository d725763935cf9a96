/*
 * Records audio with MediaRecorder into outputFile. start() builds, prepares and starts a new
 * recorder and sets recording. stop() stops and releases the recorder only while recording is
 * true, and clears both fields whenever a recorder is present.
 */
package app.measure;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class RecordHelper {

  public File outputFile;

  public MediaRecorder recorder;

  public boolean recording = false;

  public boolean start() {
    // Without a target file, no recorder is created and start reports false.
    if (outputFile == null) return false;
    try {
      recorder = new MediaRecorder();
      recorder.setAudioSource(1);
      recorder.setOutputFormat(1);
      recorder.setAudioEncoder(1);
      String outputFilePath = outputFile.getAbsolutePath();
      recorder.setOutputFile(outputFilePath);
      recorder.prepare();
      recorder.start();
      recording = true;
      return true;
    } catch (IOException e) {
      // When prepare fails, the recorder is reset and released here, and the state is cleared.
      recorder.reset();
      recorder.release();
      recorder = null;
      recording = false;
      e.printStackTrace();
      return false;
    } catch (IllegalStateException e2) {
      stop();
      e2.printStackTrace();
      recording = false;
      return false;
    }
  }

  public void stop() {
    if (recorder != null) {
      if (recording) {
        try {
          recorder.stop();
          recorder.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      recorder = null;
      recording = false;
    }
  }
}
