package app.measure;

import android.view.View;

import app.result.DistanceActivity2;

public class DialogOpenListener implements View.OnClickListener {

  public final DistanceActivity2 activity;

  public DialogOpenListener(DistanceActivity2 activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Each click builds a fresh help dialog for the activity and shows it; no instance is kept.
    TemplateDialog dialog = new TemplateDialog(activity) { };
    dialog.show();
  }
}
