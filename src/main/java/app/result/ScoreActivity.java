/*
 * Shows a score passed in by Intent and closes on back or done. Companion.show starts the screen
 * with an int extra. onCreate sets the layout, pushes the content below the status bar, and then
 * runs initViews, which binds the views and calls showScore to write the number plus a decoded
 * suffix into titleView. setContentView has to come first, because both later steps look up views
 * in the inflated layout.
 */
package app.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldeza.stepcount.home.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.core.common.ui.base.BaseActivity;
import app.core.common.ui.util.DisplayUtils;
import app.main.module.codec.StringDecoder;
import app.statusbar.helper.StatusBarHelper;

public final class ScoreActivity extends BaseActivity {
  /**
   * Built in the static initializer; callers start this screen through Companion.show.
   */
  public static final Companion Companion;

  /**
   * titleView is bound to tv_points and shows the score, while scoreView is bound to tv_done and
   * only carries the done click listener.
   */
  public TextView scoreView, titleView;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_score);
    initStatusBar(this);
    initViews();
  }

  public final void showScore() {
      Intent intent = getIntent();
      // 75 is used when the Intent lacks this extra.
      int intExtra = intent.getIntExtra( StringDecoder.decode(new byte[0], new byte[0]), 75);
      if (titleView != null) {
          TextView textView = titleView;
          textView.setText(intExtra + StringDecoder.decode(new byte[0], new byte[0]));
      }
  }

  /**
   * The status bar height is added to the padding the layout already has, so each call would stack
   * the offset; onCreate calls this once.
   */
  public final void initStatusBar(Context context) {
        StatusBarHelper statusBarHelper = StatusBarHelper.wrap(this);
        statusBarHelper.init();
        statusBarHelper.setLightStatusBar(true);
        statusBarHelper.setStatusBarColor(android.R.color.black);
        statusBarHelper.setFitsSystemWindows(true);
        statusBarHelper.apply();
        // Push the content below the status bar.
        ConstraintLayout root=  findViewById(R.id.cl_root);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop() +
                        getStatusBarHeight(context), root.getPaddingRight(), root.getPaddingBottom());
  }

  /**
   * Looks up a dimension resource by a decoded name, type and package. A positive identifier
   * returns that resource's pixel size, while 0 (not found) falls back to 18dp converted to pixels
   * by DisplayUtils.
   */
  @SuppressLint("InternalInsetResource")
  public final int getStatusBarHeight(Context context) {
      float defaultSizeDp = 18.0F;

      int defaultSizePx = DisplayUtils.dpToPx(context, defaultSizeDp);
    Resources resources = getResources();
    int identifier =
      resources.getIdentifier(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
    return identifier > 0 ? getResources().getDimensionPixelSize(identifier) : defaultSizePx;
  }

  /**
   * Must run after setContentView. iv_back is used without a null check, so the layout has to
   * contain it.
   */
  public final void initViews() {
      ImageView backButton = (ImageView) findViewById(R.id.iv_back);
      backButton.setOnClickListener(v -> onBackClick(this, v));
      TextView textView = (TextView) findViewById(R.id.tv_points);
      titleView = textView;
      TextView textView2 = (TextView) findViewById(R.id.tv_done);
      scoreView = textView2;
      if (textView2 != null) {
          textView2.setOnClickListener(v -> onDoneClick(this, v));
      }
      // Runs last, so titleView is already bound when the score is written.
      showScore();
  }


  public static final void onBackClick(ScoreActivity activity, View v) {
    activity.finish();
  }

  public static final void onDoneClick(ScoreActivity activity, View v) {
    activity.finish();
  }

  static {
      StringDecoder.decode(new byte[0], new byte[0]);
    Companion = new Companion((DefaultConstructorMarker) null);
  }

    public static final class Companion {
      public Companion() {

      }

      public Companion(DefaultConstructorMarker marker) {
          this();
      }

      /**
       * Starts ScoreActivity from the given context, storing i as an int extra under a decoded
       * key.
       */
      public final void show(Context context, int i) {
          Intent intent = new Intent(context, ScoreActivity.class);
          String TAG = StringDecoder.decode(new byte[0], new byte[0]);
          intent.putExtra(TAG, i);
          context.startActivity(intent);
      }
  }

}
