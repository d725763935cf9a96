/*
 * Shows text held by DeviceInfoCollector and copies that same text to the clipboard on request.
 * onCreate fills tv_text and wires the copy and back views. onCopyClick reads the text again at
 * click time and hands it to copyText, which sets the primary clip and shows a message through
 * CacheStore.
 */
package app.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weldeza.stepcount.home.R;

import ads.core.model.DeviceInfoCollector;
import app.core.common.ext.CacheStore;
import app.core.common.ui.base.BaseActivity;
import app.main.module.codec.StringDecoder;

public final class TextCopyActivity extends BaseActivity {

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_text_copy);
    TextView textView = (TextView) findViewById(R.id.tv_text);
    if (textView != null) {
      textView.setText(DeviceInfoCollector.INSTANCE.getText());
    }
    View findViewById = findViewById(R.id.btn_copy);
    if (findViewById != null) {
      findViewById.setOnClickListener(v -> onCopyClick(this, v));
    }
    View findViewById2 = findViewById(R.id.iv_back);
    if (findViewById2 != null) {
      findViewById2.setOnClickListener(v -> onCloseClick(this, v));
    }
  }

  /**
   * Fetches a system service by decoded name and casts it to ClipboardManager. If the lookup
   * returns null, a NullPointerException with a decoded message is thrown and nothing is copied.
   */
  public final void copyText(Context context, String str) {
    Object systemService = context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
    if (systemService != null) {
      ((ClipboardManager) ((ClipboardManager) systemService)).setPrimaryClip(
        ClipData.newPlainText(StringDecoder.decode(new byte[0], new byte[0]), str));
      CacheStore.show(context,  StringDecoder.decode(new byte[0], new byte[0]), 0, 4, null);
    } else {
      throw new NullPointerException(StringDecoder.decode(new byte[0], new byte[0]));
    }
  }

  public static final void onCopyClick(TextCopyActivity activity, View v) {
    // The clicked view's context is used for the service lookup and the message.
    Context context = v.getContext();
    activity.copyText(context, DeviceInfoCollector.INSTANCE.getText());
  }

  public static final void onCloseClick(TextCopyActivity activity, View v) {
    activity.finish();
  }
}
