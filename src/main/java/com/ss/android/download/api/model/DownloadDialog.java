/*
 * Holds the settings for a download dialog. A caller fills a DownloadDialogBuilder through chained
 * setters, and create() copies the builder's fields into a new DownloadDialog. Its public fields
 * then carry the context, texts, icon, icon resource id, custom view, cancel flag and
 * DialogListener. The class has no behaviour beyond that copy, so any display or callback wiring
 * happens in the code that reads these fields.
 */
package com.ss.android.download.api.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DownloadDialog {
  public Context context;

  public String title;

  public String message;

  public String negativeButtonText;

  public String positiveButtonText;

  /**
   * The true default never lasts: the constructor overwrites it with the builder's flag, which
   * defaults to false, so a dialog is cancelable only after setCancelable(true).
   */
  public boolean cancelable = true;

  public Drawable icon;

  public DialogListener listener;

  public int iconResId;

  public View customView;

  /**
   * Private, so instances come only from create(). Plain values are snapshotted, so later builder
   * changes do not alter an existing dialog, but the context, icon, view and listener objects are
   * shared by reference.
   */
  private DownloadDialog(DownloadDialogBuilder builder){
    context = DownloadDialogBuilder.getContext(builder);
    title = DownloadDialogBuilder.getTitle(builder);
    message = DownloadDialogBuilder.getMessage(builder);
    negativeButtonText = DownloadDialogBuilder.getNegativeButtonText(builder);
    positiveButtonText = DownloadDialogBuilder.getPositiveButtonText(builder);
    cancelable = DownloadDialogBuilder.isCancelable(builder);
    icon = DownloadDialogBuilder.getIcon(builder);
    listener = DownloadDialogBuilder.getListener(builder);
    customView = builder.customView;
    iconResId = builder.iconResId;
  }

  /**
   * Supplied through setListener; each callback is handed a DialogInterface.
   */
  public interface DialogListener { //dialog监听回调

    public void onPositiveClick(DialogInterface dialog);

    public void onNegativeClick(DialogInterface dialog);

    public void onCancel(DialogInterface dialog);
  }

  /**
   * Mutable builder with public fields; setters return this for chaining, and anything left unset
   * stays null, 0 or false. customView is filled by assigning the public field directly.
   */
  public static final class DownloadDialogBuilder {
    public Context context;

    public String title;

    public String message;

    public String negativeButtonText;

    public String positiveButtonText;

    public boolean cancelable;

    public Drawable icon;

    public DialogListener listener;

    public int iconResId;

    public View customView;

    public DownloadDialogBuilder(Context context) {
      this.context = context;
    }

    public DownloadDialogBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public DownloadDialogBuilder setMessage(String message) {
      this.message = message;
      return this;
    }

    public DownloadDialogBuilder setNegativeButtonText(String negativeButtonText) {
      this.negativeButtonText = negativeButtonText;
      return this;
    }

    public DownloadDialogBuilder setPositiveButtonText(String positiveButtonText) {
      this.positiveButtonText = positiveButtonText;
      return this;
    }

    public DownloadDialogBuilder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public DownloadDialogBuilder setIcon(Drawable icon) {
      this.icon = icon;
      return this;
    }

    public DownloadDialogBuilder setListener(DialogListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Kept separately from icon; both are copied to the dialog independently, and the id stays 0
     * when unset.
     */
    public DownloadDialogBuilder setIconResId(int iconResId) {
      this.iconResId = iconResId;
      return this;
    }

    /**
     * Builds from the builder's current state on every call, so one builder can produce several
     * dialogs.
     */
    public DownloadDialog create() {
      return new DownloadDialog(this);
    }

    /**
     * Static accessors read by the DownloadDialog constructor; each returns the builder field as
     * it is, with no defaulting.
     */
    public static Context getContext(DownloadDialogBuilder builder){
      return builder.context;
    }

    public static String getTitle(DownloadDialogBuilder builder){
      return builder.title;
    }

    public static String getMessage(DownloadDialogBuilder builder){
      return builder.message;
    }

    public static String getNegativeButtonText(DownloadDialogBuilder builder){
      return builder.negativeButtonText;
    }

    public static String getPositiveButtonText(DownloadDialogBuilder builder){
      return builder.positiveButtonText;
    }

    public static boolean isCancelable(DownloadDialogBuilder builder){
      return builder.cancelable;
    }

    public static Drawable getIcon(DownloadDialogBuilder builder){
      return builder.icon;
    }

    public static DialogListener getListener(DownloadDialogBuilder builder){
      return builder.listener;
    }

  }

}
