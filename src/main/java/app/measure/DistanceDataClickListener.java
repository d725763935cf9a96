/*
 * Click listener that passes every click, with the clicked view, to
 * DistanceDataActivity2._lambda$initEvent$1$DistanceDataActivity.
 */
package app.measure;

import android.view.View;

import app.result.DistanceDataActivity2;

public class DistanceDataClickListener implements View.OnClickListener {

  public final DistanceDataActivity2 activity;

  public DistanceDataClickListener(DistanceDataActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 调用 lambda 方法
    activity._lambda$initEvent$1$DistanceDataActivity(v);
  }
}
