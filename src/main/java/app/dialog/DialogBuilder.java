/*
 * Builds, shows and tracks a prompt dialog for an app entry. A subclass supplies the dialog
 * through buildDialog. createDialog then wires the cancel and show listeners to the stored
 * callbacks, blocks cancelling by touching outside, and makes the dialog non-cancelable for
 * mandatory entries. It can also dismiss the previously tracked dialog and record this one, and
 * finally shows it. The setters must run before createDialog, because the listeners read the
 * callbacks only when the dialog fires its events.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.lang.ref.WeakReference;

import sdk.plugin.ActionConstants;
import sdk.plugin.DialogActionListener;
import sdk.plugin.PrefsStore;
import lib.core.notify.AppContext;
import app.packageinfo.InstalledAppInfo;

@SuppressLint("LongLogTag")
public abstract class DialogBuilder implements PrefsStore {
    /**
     * Shared by all builders; the weak reference lets a closed dialog be collected, so get() may
     * return null even after a dialog was stored.
     */
    public static WeakReference<Dialog> currentDialog = new WeakReference<Dialog>(null);

    public final boolean dismissPrevious;
    public final boolean trackCurrent;
    /**
     * Taken at construction and returned by getCreateTime; DialogHelper stamps it into the events
     * it logs for this dialog.
     */
    public long createTime = System.currentTimeMillis();
    public ActionConstants<Context> negativeCallback;
    public ActionConstants<Context> cancelCallback;
    public ActionConstants<Context> showCallback;

    public DialogBuilder(boolean dismissCurrent, boolean remember) {
        this.dismissPrevious = dismissCurrent;
        this.trackCurrent = remember;
    }

    @Override
    public final long getCreateTime() {
        return createTime;
    }

    @Override
    public final Dialog createDialog(final Activity act, final InstalledAppInfo appInfo) {
        // The application context outlives the activity, so callbacks fired after the activity
        // finishes still receive a usable context.
        final Context context = act.getApplicationContext();
        Dialog dialog = buildDialog(act, appInfo);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                DialogActionListener task = AppContext.getInstance().getModule().getCancelTask();
                if (task != null) task.onCancel();
                getCancelCallback().call(context);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                getShowCallback().call(context);
            }
        });

        dialog.setCanceledOnTouchOutside(false);

        // A mandatory entry ignores the back key, so the back key can reach the cancel listener
        // above only for optional entries.
        dialog.setCancelable(!appInfo.isMandatory());

        // Any exception from dismissing the old dialog is swallowed so that the new dialog is
        // still tracked and shown.
        if(dismissPrevious){
            Dialog old = currentDialog.get();
            if(old != null && old.isShowing()) {
                try{
                    old.dismiss();
                }catch(Exception e){
                }
            }
        }

        if(trackCurrent) {
            currentDialog = new WeakReference<Dialog>(dialog);
        }

        try{
            dialog.show();
        }catch (Exception e){
        }

        // AlertDialog creates its buttons during show(), so this lookup must come after it. The
        // replacement listener keeps the dialog open and moves the task to the background instead
        // of running the negative action.
        if(appInfo.isBackgroundAllowed() && appInfo.isMandatory() && dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v){
                    act.moveTaskToBack(true);
                }
            });
        }

        return dialog;
    }

    /**
     * Builds a listener a subclass can attach to a dialog button. It notifies the module's task
     * through onConfirm, then runs the negative callback, which DialogHelper fills with its
     * install action.
     */
    public DialogInterface.OnClickListener createClickListener(final Context context){
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogActionListener okTask = AppContext.getInstance().getModule().getCancelTask();
                if (okTask != null) okTask.onConfirm();
                getNegativeCallback().call(context);
            }
        };
    }

    @Override
    public final void setDismissCallback(ActionConstants<Context> callback) {}

    public final ActionConstants<Context> getCancelCallback() {
        return cancelCallback;
    }

    @Override
    public final void setCancelCallback(ActionConstants<Context> callback) {
        this.cancelCallback = callback;
    }

    public final ActionConstants<Context> getShowCallback() {
        return showCallback;
    }

    @Override
    public final void setShowCallback(ActionConstants<Context> callback) {
        this.showCallback = callback;
    }

    public abstract Dialog buildDialog(Activity act, InstalledAppInfo installedAppInfo);

    public final ActionConstants<Context> getNegativeCallback() {
        return negativeCallback;
    }

    @Override
    public final void setNegativeCallback(ActionConstants<Context> callback) {
        this.negativeCallback = callback;
    }
}
