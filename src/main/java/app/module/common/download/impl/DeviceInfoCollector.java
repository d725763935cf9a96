/*
 * Shows a modal notice dialog inflated from the dialog_notice layout. createDialog fills the
 * scrolling body text and the action-button label from an InstalledAppInfo, then shows the dialog.
 * A click on the action or close view ends in dismissal, and the action button first runs the
 * callback stored by setNegativeCallback with the application context. onCreate disables
 * cancelling by back press and by touching outside, so the user closes the dialog through those
 * two views.
 */
package app.module.common.download.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeza.stepcount.mine.R;

import lib.common.core.view.dialog.core.BaseDialog;
import sdk.plugin.ActionConstants;
import sdk.plugin.PrefsStore;
import app.packageinfo.InstalledAppInfo;

public final class DeviceInfoCollector extends BaseDialog implements PrefsStore, View.OnClickListener {
    public ActionConstants<Context> clickAction;
    /**
     * Captured when the object is constructed, not when it is shown; getCreateTime returns this
     * value.
     */
    public final long createdAt = System.currentTimeMillis();

    public DeviceInfoCollector(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.dialog_notice, new FrameLayout(context)), -1, 0, 0, 0.0f, 56, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from views other than the action button and the close icon return early without
        // dismissing. The close icon skips the callback and falls through to dismiss.
        if (id != R.id.btn_action) {
            if (id != R.id.iv_close) {
                return;
            }
        } else {
            ActionConstants<Context> action = this.clickAction;
            // If no callback has been set, the button still dismisses the dialog.
            if (action != null) {
                action.call(view.getContext().getApplicationContext());
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView clickButton = (TextView) findViewById(R.id.btn_action);
        if (clickButton != null) {
            clickButton.setOnClickListener(this);
        }
        ImageView closeButton = (ImageView) findViewById(R.id.iv_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void setNegativeCallback(ActionConstants<Context> action) {
        this.clickAction = action;
    }

    @Override
    public void setCancelCallback(ActionConstants<Context> action) {
    }

    @Override
    public void setShowCallback(ActionConstants<Context> action) {
    }

    @Override
    public void setDismissCallback(ActionConstants<Context> action) {
    }

    @Override
    public long getCreateTime() {
        return this.createdAt;
    }

    @Override
    public Dialog createDialog(Activity activity, InstalledAppInfo ddi) {
        // Each view lookup is null-checked, so a layout lacking one of these ids just skips that
        // step.
        TextView inTimelineText = (TextView) findViewById(R.id.tv_content);
        if (inTimelineText != null) {
            inTimelineText.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        TextView inTime = (TextView) findViewById(R.id.tv_content);
        if (inTime != null) {
            // The body text from ddi.desc goes into the same view made scrollable above, so a long
            // description can scroll.
            inTime.setText(ddi.desc);
        }
        TextView outTime = (TextView) findViewById(R.id.btn_action);
        if (outTime != null) {
            // The action button's label comes from ddi.installer.
            outTime.setText(ddi.installer);
        }
        show();
        // Returns this dialog, which has already been shown.
        return this;
    }
}
