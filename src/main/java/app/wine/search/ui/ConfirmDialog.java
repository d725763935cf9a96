/*
 * Shows a confirmation dialog with a title, description, icon and a checkbox-style toggle, and
 * reports the toggle's final state to the caller when the dialog closes. The constructor inflates
 * the layout, fills the views and wires the listeners. toggleChecked flips the shared checked
 * field and redraws checkIcon, and closeDialog dismisses the dialog. On dismissal, notifyDismiss
 * passes checked to onDismiss.
 */
package app.wine.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.weldeza.stepcount.home.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.toast.ToastHelper;
import lib.common.core.view.dialog.core.BaseDialog;

@SuppressLint({ "InflateParams" })
public final class ConfirmDialog extends BaseDialog {
    // Current toggle state, seeded from the constructor argument. toggleChecked flips it and
    // notifyDismiss reads it, so its value at dismissal is what the caller receives.
    public boolean checked;
    // Kept so toggleChecked can redraw the icon. It is null when the layout has no check_button,
    // and then toggling changes only checked.
    public ImageView checkIcon;

    public ConfirmDialog(final Context context, @StringRes final int titleResId, @StringRes final int descResId, @DrawableRes final int iconResId, final boolean checked, final Function1<? super Boolean, Unit> onDismiss) {
        // Kotlin default-arguments constructor: mask 56 leaves the last three parameters at their defaults
        super(context, LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null), ToastHelper.dp(context, 290.0F), 0, 0, 0.0F, 56, null);
        this.checked = checked;
        // Back press and outside touches cannot close the dialog, so it closes only through
        // dismiss, such as the close button's closeDialog. The dismiss listener then reports the
        // state.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        final TextView textView = (TextView) this.findViewById(R.id.title_text);
        if (textView != null) {
            textView.setText(titleResId);
        }
        final TextView textView2 = (TextView) this.findViewById(R.id.desc_text);
        if (textView2 != null) {
            textView2.setText(descResId);
        }
        final ImageView imageView = (ImageView) this.findViewById(R.id.icon_image);
        if (imageView != null) {
            imageView.setImageResource(iconResId);
        }
        // One listener is shared by the icon and its surrounding row, so a tap on either flips
        // checked once. Starting from false, two taps leave it false.
        final View.OnClickListener listener = view -> toggleChecked(this, view);
        final ImageView itemView = (ImageView) this.findViewById(R.id.check_button);
        if (itemView != null) {
            // The initial icon mirrors the passed-in checked value before any tap.
            itemView.setImageResource(this.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
            itemView.setOnClickListener(listener);
        }
        this.checkIcon = itemView;
        this.findViewById(R.id.check_layout).setOnClickListener(listener);
        final TextView textView3 = (TextView) this.findViewById(R.id.close_button);
        if (textView3 != null) {
            textView3.setOnClickListener(view -> closeDialog(this, view));
        }
        // Registered last so the callback fires once per dismissal with whatever checked holds at
        // that moment.
        this.setOnDismissListener(dialog -> notifyDismiss(onDismiss, this, dialog));
    }

    // Reports the final checked state once the dialog goes away.
    public static final void notifyDismiss(final Function1 onDismiss, final ConfirmDialog confirmDialog, final DialogInterface dialog) {
        onDismiss.invoke(confirmDialog.checked);
    }

    // Inverts checked and picks the icon from the new value, e.g. true becomes false and
    // ic_unchecked is shown.
    public static final void toggleChecked(final ConfirmDialog confirmDialog, final View view) {
        confirmDialog.checked = !confirmDialog.checked;
        final ImageView icon = confirmDialog.checkIcon;
        if (icon != null) {
            icon.setImageResource(confirmDialog.checked ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        }
    }

    public static final void closeDialog(final ConfirmDialog confirmDialog, final View view) {
        confirmDialog.dismiss();
    }
}
