package app.measure;

import android.view.View;

import app.result.DistanceDataActivity;

public class DistanceClickListener2 implements View.OnClickListener {
  public final DistanceDataActivity activity;

  public DistanceClickListener2(DistanceDataActivity activity) {
    this.activity = activity;
  }

  /**
   * Forwards every click to the data page's close, as its close and back buttons do.
   */
  public final void onClick(View view) {
    this.activity.close();
  }
}
