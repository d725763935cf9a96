/*
 * Fixed startup sequence for screens. onCreate handles intent extras only when there are some,
 * then sets the layout from getLayoutId() and runs ActivityHelper setup, adding setupExtra when
 * hasTitleBar() is true. Last it calls initView, initData and initEvent in that order.
 */
package app.measure;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import support.ui.activity.helper.ActivityHelper;

public abstract class BaseActivity extends AppCompatActivity {

  public BaseActivity instance;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // handleExtras runs before setContentView, so the views do not exist yet at this point.
      handleExtras();
    }
    instance = this;
    setContentView(getLayoutId());
    ActivityHelper.setup(this);
    boolean needDialog = hasTitleBar();
    if (needDialog) {
      ActivityHelper.setupExtra(this);
    }
    initView();
    initData();
    initEvent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public abstract int getLayoutId();
  public void handleExtras() {}
  public abstract void initView();
  public abstract void initData();
  public abstract void initEvent();
  public abstract boolean hasTitleBar();
}
