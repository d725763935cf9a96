/*
 * Click listener that forwards every click, with the clicked view, to
 * DistanceActivity2.onMeasureClicked.
 */
package app.measure;

import android.view.View;

import app.result.DistanceActivity2;

public final class DistanceClickListener implements View.OnClickListener {

  public final DistanceActivity2 activity;

  public DistanceClickListener(DistanceActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // 调用 lambda 方法
    activity.onMeasureClicked(v);
  }
}
