package app.measure;

import android.view.View;

import app.result.DistanceActivity2;

/**
 * A click on the height opens the height dialog; once a height is saved the page reads it again.
 */
public class DeviceCheck implements View.OnClickListener {

  public final DistanceActivity2 activity;

  public DeviceCheck(DistanceActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HeightInputDialog dialog = new HeightInputDialog(activity) {
      @Override
      public void onHeightSet() {
        DeviceCheck.this.activity.loadHeight();
      }
    };
    dialog.show();
  }
}
