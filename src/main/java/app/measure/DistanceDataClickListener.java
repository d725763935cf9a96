/*
 * Click listener that closes the given DistanceDataActivity by calling its close method whenever
 * the attached view is clicked.
 */
package app.measure;

import android.view.View;

import app.result.DistanceDataActivity;

public class DistanceDataClickListener implements View.OnClickListener {

  public final DistanceDataActivity activity;

  public DistanceDataClickListener(DistanceDataActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 调用 lambda 方法
    activity.close();
  }
}
