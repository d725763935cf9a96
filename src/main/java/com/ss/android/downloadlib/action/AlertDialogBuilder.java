package com.ss.android.downloadlib.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.download.api.model.DownloadDialogBuilder;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.EventUtils;
import com.ss.android.socialbase.appdownloader.o.t;
import com.ss.android.socialbase.appdownloader.o.yk;

import app.main.module.codec.StringDecoder;

public class AlertDialogBuilder implements yk {

    private final Context context;
    private final DialogProvider outer;
    private DownloadDialogBuilder builder;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnClickListener negativeListener, positiveListener;

    AlertDialogBuilder(DialogProvider outer, Context context) {
        this.outer = outer;
        this.context = context;
        builder = new DownloadDialogBuilder(this.context);

    }

    @Override
    public yk dr(String msg) {
        builder.setMessage(msg);
        return this;
    }

    @Override
    public yk dr(int msgId) {
        builder.setTitle(context.getResources().getString(msgId));
        return this;
    }

    @Override
    public yk dr(boolean canceable) {
        builder.setCancelable(canceable);
        return this;
    }

    @Override
    public yk dr(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public yk ge(int msgId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButtonText(context.getResources().getString(msgId));
        this.negativeListener = listener;
        return this;
    }

    @Override
    public yk dr(int msgId, DialogInterface.OnClickListener cancelListener) {
        builder.setNegativeButtonText(context.getResources().getString(msgId));
        this.positiveListener = cancelListener;
        return this;
    }

    @Override
    public t dr() {
        builder.setListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, which);
                    }

                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, which);
                    }
                } else if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });
        EventUtils.sendEvent(DialogProvider.getEventModel(), StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        builder.setIconResId(3);
        Dialog dialog = DownloadAdManager.getDialogFactory().showDialog(builder.create());
        return new DialogProvider.DialogWrapper(dialog);
    }

}
