/*
 * Click listener that closes its DistanceActivity2 by calling finish() on every click.
 */
package app.measure;

import android.view.View;

import app.result.DistanceActivity2;

public class FinishClickListener implements View.OnClickListener {

  public final DistanceActivity2 activity;

  public FinishClickListener(DistanceActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
