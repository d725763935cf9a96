/*
 * Turns accelerometer readings into a smoothed tilt angle. onSensorChanged only stores the latest
 * raw x, y and z values. While stopped is false, updateTask calls updateOrientation and reposts
 * itself every 50 ms. updateOrientation low-pass filters the readings, picks a target from the
 * display rotation and the direction of gravity, moves angleRadians toward it with a damped
 * velocity step, and then notifies every VoidAction in listeners. getInstance returns one shared
 * instance.
 */
package app.measure;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class TiltSensor implements SensorEventListener {
  public final SensorManager sensorManager;
  public final Sensor sensor;
  // Latest raw accelerometer readings
  public float accelX = 0.0F;
  public float accelY = 0.0F;
  public float accelZ = 0.0F;
  public static TiltSensor instance = null;
  public Runnable updateTask;
  public double angleVelocity = 0.0D;
  public Handler handler = null;
  public boolean stopped = true;
  public final List<VoidAction> listeners = new ArrayList<VoidAction>();

  static {
    Build.MODEL.equals("sdk");
  }

  public Context context = null;

  public float azimuthOffset = 0.0F;
  public float azimuthDegrees = 0.0F;

  public TiltSensor(Context context) {
    Math.toRadians(0.5D);
    this.context = context;
    // The service name and type code are the platform's sensor service and accelerometer type.
    this.sensorManager = (SensorManager)context.getSystemService("sensor");
    this.sensor = this.sensorManager.getDefaultSensor(1);
    // This Handler binds to the looper of the constructing thread, so the updates run on that
    // thread.
    this.handler = new Handler();
    this.updateTask = new Runnable() {
      public void run() {
        if (!TiltSensor.this.stopped) {
          try {
            TiltSensor.this.updateOrientation();
          } catch (Exception ignored) {}
          // Reposting only inside the not-stopped branch means that setting stopped ends the loop
          // after the current tick.
          TiltSensor.this.handler.postDelayed(TiltSensor.this.updateTask, 50L);
        }
      }
    };
  }

  public static TiltSensor getInstance(Context context) {
    // Only the first caller's context is kept, and later contexts are ignored.
    if (instance == null) {
      synchronized (TiltSensor.class) {
        if (instance == null)
          instance = new TiltSensor(context);
      }
    }
    return instance;
  }

  public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  public void onSensorChanged(SensorEvent event) {
    this.accelX = event.values[0];
    this.accelY = event.values[1];
    this.accelZ = event.values[2];
  }

  // Low-pass filtered accelerometer values
  public double smoothX = 0.0D;
  public double smoothY = 0.0D;
  public double smoothZ = 0.0D;

  public double angleRadians = 0.0D;

  public void updateOrientation() {
    double baseAngle, delta;
    int rotation = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay().getRotation();
    // Keeps 60% of the new reading and 40% of the old value: readings of 10 then 10 give 6, then
    // 8.4.
    this.smoothX = this.accelX * 0.6F + this.smoothX * 0.3999999761581421D;
    this.smoothY = this.accelY * 0.6F + this.smoothY * 0.3999999761581421D;
    this.smoothZ = this.accelZ * 0.6F + this.smoothZ * 0.3999999761581421D;
    // Rotations 0 to 3 each set a degree offset and a base angle; any other value leaves the
    // offset unchanged.
    if (rotation == 0) {
      this.azimuthOffset = 180.0F;
      baseAngle = 3.141592653589793D;
    } else if (rotation == 1) {
      this.azimuthOffset = 90.0F;
      baseAngle = 1.5707963267948966D;
    } else if (rotation == 2) {
      this.azimuthOffset = 0.0F;
      baseAngle = 0.0D;
    } else if (rotation == 3) {
      this.azimuthOffset = 270.0F;
      baseAngle = -1.5707963267948966D;
    } else {
      baseAngle = 0.0D;
    }
    // Uses the base angle only when |z| exceeds 3.5 times both |x| and |y|, that is, when gravity
    // lies mostly along z; otherwise it uses gravity's direction in the screen plane.
    if (!(Math.abs(this.smoothZ) <= Math.abs(this.smoothX) * 3.5D) && !(Math.abs(this.smoothZ) <= Math.abs(this.smoothY) * 3.5D)) {
      delta = baseAngle + this.angleRadians;
    } else {
      delta = this.angleRadians - Math.atan2(-this.smoothX, -this.smoothY);
    }
    // One wrap brings the error into [-π, π] whenever it starts within 3π, so the angle turns the
    // short way.
    if (delta > Math.PI) {
      delta -= Math.PI * 2.0D;
    } else if (delta < -Math.PI) {
      delta += Math.PI * 2.0D;
    }
    // Damped step of the angle towards its target
    double previousVelocity = this.angleVelocity;
    // This equals 0.9·v − 0.1·delta, so the velocity decays 10% per tick and is pushed against the
    // error: v = 0 with delta = 1 gives −0.1.
    this.angleVelocity = delta * -0.1D - 0.1D * previousVelocity + previousVelocity;
    this.angleRadians += this.angleVelocity;
    // With angleRadians = π/2 and rotation 0, this gives 90 + 180 = 270 degrees.
    this.azimuthDegrees = (float)Math.toDegrees(this.angleRadians) + this.azimuthOffset;
    for (int i = 0; i < this.listeners.size(); i++)
      this.listeners.get(i).perform();
  }
}
