/*
 * Adapts the downloader's dialog-builder interface onto a DownloadDialogBuilder. The setters pass
 * text and cancelability straight to the wrapped builder, and title and button strings are
 * resolved from resource ids through the context. The three listeners are only stored in fields.
 * create() installs one listener object that forwards negative, positive and cancel callbacks to
 * whichever stored listeners are non-null. It then logs an extra event against DialogProvider's
 * event model, shows the built dialog through the DownloadAdManager dialog factory and wraps the
 * result in a DialogProvider.DialogWrapper.
 */
package com.ss.android.downloadlib.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.download.api.model.DownloadDialog.DownloadDialogBuilder;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.socialbase.appdownloader.api.DownloadDialog;
import com.ss.android.socialbase.appdownloader.api.DialogBuilder;

import app.main.module.codec.StringDecoder;

public class AlertDialogBuilder implements DialogBuilder {

    private final Context context;
    private final DialogProvider outer;
    /**
     * Created in the constructor, so every setter can write to it before create() is called.
     */
    private DownloadDialogBuilder builder;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Held here rather than on the builder; they take effect only through the forwarding listener
     * installed in create().
     */
    private DialogInterface.OnClickListener negativeListener, positiveListener;

    AlertDialogBuilder(DialogProvider outer, Context context) {
        this.outer = outer;
        this.context = context;
        builder = new DownloadDialogBuilder(this.context);

    }

    @Override
    public DialogBuilder setMessage(String msg) {
        builder.setMessage(msg);
        return this;
    }

    @Override
    public DialogBuilder setTitle(int msgId) {
        // Resources.getString throws Resources.NotFoundException for an id the context cannot
        // resolve, so a bad id fails when the setter is called, not when the dialog is shown.
        builder.setTitle(context.getResources().getString(msgId));
        return this;
    }

    @Override
    public DialogBuilder setCancelable(boolean canceable) {
        builder.setCancelable(canceable);
        return this;
    }

    @Override
    public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int msgId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButtonText(context.getResources().getString(msgId));
        this.positiveListener = listener;
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int msgId, DialogInterface.OnClickListener cancelListener) {
        builder.setNegativeButtonText(context.getResources().getString(msgId));
        this.negativeListener = cancelListener;
        return this;
    }

    @Override
    public DownloadDialog create() {
        // The anonymous listener reads the fields at callback time, so it forwards to whatever
        // listener is stored when the button is pressed or the dialog is cancelled; a null field
        // makes that callback do nothing.
        builder.setListener(new com.ss.android.download.api.model.DownloadDialog.DialogListener() {
            @Override
            public void onNegativeClick(DialogInterface dialog) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
            }

            @Override
            public void onPositiveClick(DialogInterface dialog) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });
        // Logged before the dialog is shown, with no extra JSON.
        EventLogger.getInstance().logExtraEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null, DialogProvider.getEventModel());
        builder.setIconResId(3);
        Dialog dialog = DownloadAdManager.getDialogFactory().showDialog(builder.create());
        return new DialogProvider.DialogWrapper(dialog);
    }

}
