/*
 * Forwards each click on the view it is set on to the distance screen's onInitEventClick, passing
 * the clicked view along.
 */
package app.measure;

import android.view.View;

import app.result.DistanceDataActivity2;

public class DistanceClickListener2 implements View.OnClickListener {
  public final DistanceDataActivity2 activity;

  public DistanceClickListener2(DistanceDataActivity2 activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    this.activity.onInitEventClick(view);
  }
}
