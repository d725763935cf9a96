/*
 * Displays a captured image next to the recognition result that the superclass loads, and lets the
 * user reload, save or leave. onCreate shows the bitmap from DeviceInfoCollector and wires the
 * home, close and action views to static handlers. onDataLoaded either switches to the empty view
 * or fills the name, percentage and description from parsed JSON. In both cases it relabels the
 * action view, and onSaveClick later reads that label to choose between saving and reloading.
 * Views come through findViewCached, and progressDialog is shared by showLoading, hideLoading and
 * onDestroy.
 */
package app.result;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeza.stepcount.common_ui.widget.dialog.LoadingDialog;
import com.weldeza.stepcount.home.CommonResultActivity;
import com.weldeza.stepcount.home.R;
import com.weldeza.stepcount.home.data.ImageSingleResult;
import com.weldeza.stepcount.home.data.SingleCommon;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ads.core.model.DeviceInfoCollector;
import ads.core.events.AdEventSink;
import app.core.activity.observe.ObservableState;
import ads.core.registry.AdHub;
import app.core.common.ext.CacheStore;
import app.net.http.JsonUtils;
import lib.common.core.view.dialog.core.BaseDialog;
import app.main.module.codec.StringDecoder;

/**
 * 识别结果
 */
public final class ResultActivity2 extends CommonResultActivity {

  /**
   * Set by showLoading and reset to null by hideLoading and onDestroy; null means no dialog is
   * tracked.
   */
  public LoadingDialog progressDialog;

  /**
   * Counts reloads started from the action view; onSaveClick stops reloading once this exceeds 2.
   */
  public int retryCount = 0;

  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Each lookup here is null-checked, so a layout without one of these ids leaves that feature
    // unwired rather than crashing.
    ImageView imageView = (ImageView) findViewCached(R.id.iv_image);
    if (imageView != null) {
      imageView.setImageBitmap(DeviceInfoCollector.INSTANCE.getCapturedImage());
    }
    ImageView imageView2 = (ImageView) findViewCached(R.id.iv_home);
    if (imageView2 != null) {
      imageView2.setOnClickListener(v -> onStartClick(this, v));
    }
    TextView textView = (TextView) findViewCached(R.id.tv_close);
    if (textView != null) {
      textView.setOnClickListener(v -> onCloseClick(this, v));
    }
    TextView textView2 = (TextView) findViewCached(R.id.tv_action);
    if (textView2 != null) {
      textView2.setOnClickListener(v -> onSaveClick(this, v));
    }
  }

  /**
   * After the default back handling, routes to the class AdEventSink supplies when ObservableState
   * reports a successful login, otherwise to HomeActivity with an int extra of 0, and then
   * finishes this screen.
   */
  @Override public void onBackPressed() {
    super.onBackPressed();
    Intent intent;
    if (AdHub.INSTANCE.get(ObservableState.class).isLoginSucceeded()) {
      intent = new Intent(this, AdHub.INSTANCE.get(AdEventSink.class).getTargetClass());
    } else {
      intent = new Intent(this, HomeActivity.class)
        .putExtra(StringDecoder.decode(new byte[0], new byte[0]), 0);
    }
    startActivity(intent);
    finish();
  }

  /**
   * Creates a new LoadingDialog on each call and overwrites progressDialog. It is skipped while
   * the activity is finishing or destroyed, because its window can no longer host a dialog.
   */
  @Override public void showLoading() {
    super.showLoading();
    if (!isFinishing() && !isDestroyed()) {
      LoadingDialog loadingDialog = new LoadingDialog(this, null, null, false);
      progressDialog = loadingDialog;
      loadingDialog.show();
    }
  }

  @Override public int layoutId() {
    return R.layout.activity_result;
  }

  /**
   * Uses the same routing as onBackPressed, but keeps this activity on the back stack because
   * finish is not called.
   */
  public static final void onStartClick(ResultActivity2 activity, View v) {
    Intent intent;
    if (AdHub.INSTANCE.get(ObservableState.class).isLoginSucceeded()) {
      intent = new Intent(activity, AdHub.INSTANCE.get(AdEventSink.class).getTargetClass());
    } else {
      intent = new Intent(activity, HomeActivity.class)
        .putExtra(StringDecoder.decode(new byte[0], new byte[0]), 0);
    }
    activity.startActivity(intent);
  }

  public static final void onCloseClick(ResultActivity2 activity, View v) {
    activity.finish();
  }

  /**
   * The action view's current label selects the mode: a match with the decoded text saves the
   * captured bitmap, and any other label tries a reload. With retryCount starting at 0, three
   * reloads run (0→1, 1→2, 2→3). On the fourth click, 3 > 2 holds and a message is shown instead.
   */
  public static final void onSaveClick(ResultActivity2 activity, View v) {
    TextView view = (TextView) activity.findViewCached(R.id.tv_action);
    if (Intrinsics.areEqual(
      String.valueOf( view== null ? null : view.getText()), StringDecoder.decode(new byte[0], new byte[0]))) {
      Bitmap bitmap = DeviceInfoCollector.INSTANCE.getCapturedImage();
      if (bitmap != null) {
        activity.saveBitmap(bitmap);
      }
    } else if (activity.retryCount > 2) {
      CacheStore.show(activity, StringDecoder.decode(new byte[0], new byte[0]), 0, 4, null);
    } else {
      activity.retryCount++;
      activity.superLoadData();
    }
  }

  // Lets the static click handler reach the superclass implementation.
  private void superLoadData() {
    super.loadData();
  }

  /**
   * Dismisses any tracked dialog here without the lifecycle check that hideLoading makes, so the
   * dialog does not outlive the activity's window.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    BaseDialog baseDialog = progressDialog;
    if (baseDialog != null) {
      baseDialog.dismiss();
    }
    progressDialog = null;
  }

  /**
   * Clears the dialog only while the activity is alive; once it is finishing or destroyed,
   * onDestroy does the dismissal.
   */
  @Override public void hideLoading() {
    super.hideLoading();
    if (!isFinishing() && !isDestroyed()) {
      BaseDialog baseDialog = progressDialog;
      if (baseDialog != null) {
        baseDialog.dismiss();
      }
      progressDialog = null;
    }
  }

  /**
   * The superclass runs first, and the views change only while the activity is alive. A null or
   * empty payload shows the empty view. Otherwise the first entry of the parsed result fills the
   * name, score and description.
   */
  @Override public void onDataLoaded(String str) {
    super.onDataLoaded(str);
    if (isFinishing() || isDestroyed()) {
      return;
    } else if (str == null || str.length() == 0) {
      TextView textView = (TextView) findViewCached(R.id.tv_empty);
      if (textView != null) {
        textView.setVisibility(View.VISIBLE);
      }
      TextView textView2 = (TextView) findViewCached(R.id.tv_description);
      if (textView2 != null) {
        textView2.setVisibility(View.GONE);
      }
      TextView textView3 = (TextView) findViewCached(R.id.tv_action);
      if (textView3 != null) {
        textView3.setText(StringDecoder.decode(new byte[0], new byte[0]));
      }
    } else {
      // Any throwable from parsing or from reading the first entry is caught, for example when an
      // empty result list makes get(0) throw. Views changed before the failure keep their new
      // state.
      Object result;
      try {
        Result.Companion companion = Result.Companion;
        SingleCommon singleCommon = JsonUtils.fromJson(str, ImageSingleResult.class)
          .getResult()
          .get(0);
        TextView textView4 = (TextView) findViewCached(R.id.tv_empty);
        if (textView4 != null) {
          textView4.setVisibility(View.GONE);
        }
        TextView textView5 = (TextView) findViewCached(R.id.tv_description);
        if (textView5 != null) {
          textView5.setVisibility(View.VISIBLE);
        }
        TextView textView6 = (TextView) findViewCached(R.id.tv_name);
        if (textView6 != null) {
          textView6.setText(singleCommon.getName());
        }
        // The fractional score becomes a whole percentage by truncation. For example, 0.876 times
        // 100 is 87.6, the cast gives 87, and it is shown after the decoded prefix as 87%.
        String pianci = String.valueOf((int) (singleCommon. getScore() * 100));
        TextView textView7 = (TextView) findViewCached(R.id.tv_score);
        if (textView7 != null) {
          textView7.setText(
            StringDecoder.decode(new byte[0], new byte[0])
              + pianci + "%");
        }
        CharSequence description = singleCommon.getBaike_info().getDescription();
        // A null or empty description gets a fixed decoded text instead of leaving the view blank.
        if (description == null || description.length() == 0) {
          TextView textView8 = (TextView) findViewCached(R.id.tv_description);
          if (textView8 != null) {
            textView8.setText(
              StringDecoder.decode(new byte[0], new byte[0]));
          }
        } else {
          TextView textView9 = (TextView) findViewCached(R.id.tv_description);
          if (textView9 != null) {
            textView9.setText(description);
          }
        }
        // This label is what onSaveClick compares to decide between saving and reloading.
        TextView textView10 = (TextView) findViewCached(R.id.tv_action);
        if (textView10 != null) {
          textView10.setText(StringDecoder.decode(new byte[0], new byte[0]));
        }
        result = Unit.INSTANCE;
      } catch (Throwable th) {
        Result.Companion companion2 = Result.Companion;
        result = ResultKt.createFailure(th);
      }
    }
  }

  /**
   * Returns the cached view for the id, or looks it up and caches it. A null result is not stored,
   * so a missing id is searched again on every call.
   */
  public View findViewCached(int i) {
    Map<Integer, View> map = viewCache;
    View view = map.get(i);
    if (view == null) {
      View viewById = findViewById(i);
      if (viewById != null) {
        map.put(i, viewById);
      }
      return viewById;
    }
    return view;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static {
    StringDecoder.decode(new byte[0], new byte[0]);
    new Companion((DefaultConstructorMarker) null);
  }
}
