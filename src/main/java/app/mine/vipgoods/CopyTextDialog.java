/*
 * Shows a dialog whose text comes from CloudSettings.getDialogContent(), split on a decoded
 * separator into a title and a body, and lets the user copy that text or close the dialog.
 * onCreate fills the views first and then wires the click listeners. The content view and the copy
 * button both go through copyToClipboard with the whole unsplit string, and the two close views
 * dismiss the dialog. copyToClipboard looks up the clipboard service, writes a plain-text clip and
 * then shows a toast.
 */
package app.mine.vipgoods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeza.stepcount.mine.R;

import java.util.List;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

import app.internal.cloud.config.CloudSettings;
import app.ui.toast.ToastHelper;
import lib.common.core.view.dialog.core.BaseDialog;
import app.main.module.codec.StringDecoder;

public final class CopyTextDialog extends BaseDialog {

    /**
     * A non-null root is given, so inflate attaches the layout to the new FrameLayout and returns
     * that FrameLayout, which is what BaseDialog receives; the numeric arguments pass through
     * unchanged.
     */
    public CopyTextDialog(Context context) {
        super(context, LayoutInflater.from(context).inflate(
            R.layout.dialogCopyText,
            new FrameLayout(context)
        ), -1, -1, 0, 0.0f, 48, null);
    }

    /**
     * Click helper for the content view's listener, identical to copyTextAlt: it copies the string
     * captured in onCreate using the clicked view's context.
     */
    public static final void copyText(String str, CopyTextDialog $this, View it) {
        $this.copyToClipboard(it.getContext(), str);
    }

    /**
     * Close helpers: dismissClick serves the close button and dismissClickAlt the close icon, and
     * both only dismiss.
     */
    public static final void dismissClick(CopyTextDialog $this, View it) {
        $this.dismiss();
    }

    public static final void copyTextAlt(String str, CopyTextDialog $this, View it) {
        $this.copyToClipboard(it.getContext(), str);
    }

    public static final void dismissClickAlt(CopyTextDialog $this, View it) {
        $this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copy listeners below capture descriptionStr, so copying yields the whole unsplit
        // text, separator included, even when title and body are shown apart.
        String descriptionStr = CloudSettings.Companion.getDialogContent();
        List<String> parts = StringsKt.split(descriptionStr, new String[]{
            StringDecoder.decode(new byte[]{}, new byte[]{})
        }, false, 0);
        // Show title and content separately; fall back to the whole text if that fails
        if (!(parts == null || parts.isEmpty())) {
            // Text with no separator splits into one part, so parts.get(1) throws and the catch
            // shows the whole string in the content view; parts past the second are ignored.
            try {
                String title = parts.get(0);
                String content = parts.get(1);
                ((TextView) this.findViewById(R.id.titleView)).setText(title);
                ((TextView) this.findViewById(R.id.contentView)).setText(content);
            } catch (Throwable t) {
                ResultKt.createFailure(t);
                ((TextView) this.findViewById(R.id.contentView)).setText(descriptionStr);
            }
        } else {
            ((TextView) this.findViewById(R.id.contentView)).setText(descriptionStr);
        }

        TextView contentView = (TextView) findViewById(R.id.contentView);
        // The copy button lookup below is cast and used without a null check, so the layout must
        // define it or onCreate throws.
        if (contentView != null) {
            contentView.setOnClickListener(v -> copyText(descriptionStr, this, v));
        }
        ImageView closeBtn = (ImageView) findViewById(R.id.closeButton);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> dismissClick(this, v));
        }
        ImageView closeIcon = (ImageView) findViewById(R.id.closeIcon);
        if (closeIcon != null) {
            closeIcon.setOnClickListener(v -> dismissClickAlt(this, v));
        }
        ((TextView) findViewById(R.id.copyButton)).setOnClickListener(v -> copyTextAlt(descriptionStr, this, v));
    }

    public final void copyToClipboard(Context context, String content) {
        // The service name, exception message, clip label and toast text all come from
        // StringDecoder; a null service ends in a NullPointerException before any clip is written.
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            throw new NullPointerException(
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        ClipboardManager clipboard = (ClipboardManager) service;
        ClipData clip = ClipData.newPlainText(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            content
        );
        // setPrimaryClip replaces whatever the clipboard held, and the toast is shown only after
        // it returns.
        clipboard.setPrimaryClip(clip);

        ToastHelper.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

}
