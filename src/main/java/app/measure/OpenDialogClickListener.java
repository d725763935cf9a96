/*
 * Click listener that builds a new TemplateDialog for its DistanceActivity2 on every click and
 * shows it; no dialog instance is kept.
 */
package app.measure;

import android.view.View;

import app.result.DistanceActivity2;

public class OpenDialogClickListener implements View.OnClickListener {

  public final DistanceActivity2 activity;

  public OpenDialogClickListener(DistanceActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    TemplateDialog dialog = new TemplateDialog(activity);
    dialog.show();
  }
}
