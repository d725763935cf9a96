/*
 * Runs the crash dialog flow for one report and ends the process when the user is done. showDialog
 * packs a CrashReport2 and a type code into the fragment arguments. onCreate restores them, and
 * onCreateDialog picks a builder by type: 1 is the report prompt, 2 is the waiting dialog shown
 * while CrashSendTask uploads, and 3 or any other value is a restart or close prompt after the
 * upload. Pressing Send moves from type 1 to type 2 and starts the task, whose result brings up
 * type 3 or 4. The button paths end by finishing the host activity, killing the process or both.
 */
package app.crash.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import app.main.module.codec.StringDecoder;
import app.crashrecovery.Prefs;
import hera.log.CrashLogManager;
import hera.log.PersistentStore;

import org.crashrecovery.service.CrashDetailsActivity;
import org.zalronor.crash.R;

public class CrashDialogFragment extends DialogFragment {
    /**
     * Report shown by the dialogs; if neither the arguments nor the saved state hold one, onCreate
     * closes the host instead of leaving it null.
     */
    public CrashReport2 report;
    /**
     * Type code read by onCreateDialog to choose which dialog to build.
     */
    public int type;

    public static void showDialog(Activity activity, CrashReport2 report) {
        showDialog(activity, 1, report);
    }

    /**
     * Does nothing when the activity is null or finishing, so a late call after the host starts
     * closing shows no dialog. The type is appended to the fragment tag, so each dialog type is
     * shown under its own tag.
     */
    public static void showDialog(Activity activity, int type, CrashReport2 report) {
        if (activity != null && !activity.isFinishing()) {
            CrashDialogFragment dialogFragment = new CrashDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}), report);
            bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
    }

    public static void showExitDialog(Activity activity, CrashReport2 report) {
        showDialog(activity, 2, report);
    }

    /**
     * Uses the state-loss variant so that dismissing from a click or from an AsyncTask callback
     * after the host has saved its state does not throw IllegalStateException.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    /**
     * Looks for the report in the arguments first and then in the nested bundle written by
     * onSaveInstanceState. Without a report no dialog can be built, so the host activity is
     * finished, or the process exits if no activity is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.report = (CrashReport2)args.getParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.type = args.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The saved bundle is read only when the arguments gave no report; it then supplies the
        // type as well.
        if (this.report == null && savedInstanceState != null) {
            Bundle saved = savedInstanceState.getBundle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (saved != null) {
                this.report = (CrashReport2)saved.getParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.type = saved.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        if (this.report == null) {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            } else {
                System.exit(0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // 1: report prompt, 2: sending in progress, 3: upload succeeded, otherwise upload failed
        if (1 == this.type) {
            dialog = this.buildReportDialog();
        } else if (2 == this.type) {
            dialog = this.buildExitDialog();
        } else {
            dialog = this.buildRestartDialog(3 == this.type);
        }
        // Not cancelable, so back presses and outside touches cannot leave the flow; only the
        // buttons can.
        this.setCancelable(false);
        // The builders return null when no activity is attached, and types 1, 3 and above also
        // return null without a report. In that case the process exits rather than handing null to
        // the framework.
        if (dialog == null) {
            System.exit(0);
        }
        return dialog;
    }

    /**
     * Stores report and type in a nested bundle that mirrors the arguments, so onCreate can
     * recover both when the arguments yield no report.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle savedState = new Bundle();
        savedState.putParcelable(StringDecoder.decode(new byte[]{}, new byte[]{}), this.report);
        savedState.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), this.type);
        outState.putBundle(StringDecoder.decode(new byte[]{}, new byte[]{}), savedState);
    }

    public final Dialog buildReportDialog() {
        final Activity activity = this.getActivity();
        if (activity != null && this.report != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.stringTitle);
            builder.setMessage(this.getString(R.string.stringMessage, new Object[]{this.report.reportId}));
            builder.setPositiveButton(R.string.stringSend, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Dismisses the prompt, marks sending in Prefs, shows the type 2 waiting
                    // dialog and then starts the upload. CrashSendTask later replaces the waiting
                    // dialog with the type 3 or 4 result dialog.
                    CrashDialogFragment.this.dismiss();
                    Prefs.setSending(CrashDialogFragment.this.getActivity(), true);
                    CrashDialogFragment.showExitDialog(activity, CrashDialogFragment.this.report);
                    (new CrashSendTask(activity, CrashDialogFragment.this.report)).execute(new Void[0]);
                }
            });
            builder.setNeutralButton(this.getString(R.string.stringDetails), new DialogInterface.OnClickListener() {
                @Override
                @SuppressLint({"NewApi"})
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Passes only the reportId as an extra; the details screen gets nothing else
                    // from the report.
                    Intent intent = new Intent(CrashDialogFragment.this.getActivity(), CrashDetailsActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), CrashDialogFragment.this.report.reportId);
                    CrashDialogFragment.this.startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.stringClose, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Starts the background cleanup that kills the process after its delay.
                    // Finishing the activity right away removes the UI in the meantime.
                    CrashDialogFragment.this.dismiss();
                    CrashDialogFragment.sendAndExit(activity, CrashDialogFragment.this.report.store);
                    CrashDialogFragment.this.getActivity().finish();
                }
            });
            return builder.create();
        } else {
            return null;
        }
    }

    /**
     * willRestart selects only the message text; both variants offer the same Restart and Cancel
     * buttons.
     */
    public final Dialog buildRestartDialog(final boolean willRestart) {
        final Activity activity = this.getActivity();
        if (activity != null && this.report != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.stringTitle);
            builder.setMessage(this.getString(willRestart ? R.string.stringRestartMessage : R.string.stringCloseMessage, new Object[]{this.report.reportId}));
            builder.setPositiveButton(R.string.stringRestart, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CrashDialogFragment.this.dismiss();
                    Context context = activity;
                    try {
                        // getLaunchIntentForPackage can return null. The NullPointerException that
                        // setFlags would then throw is swallowed by the catch, so the process
                        // still exits.
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception ignored) {}
                    // Runs after startActivity, so the new task is requested before this process
                    // is killed.
                    exitApp();
                }
            });
            builder.setNegativeButton(R.string.stringCancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CrashDialogFragment.this.dismiss();
                    exitApp();
                }
            });
            return builder.create();
        } else {
            return null;
        }
    }

    /**
     * Finishes the host before killing the process. A null from getActivity() would throw here,
     * before the kill.
     */
    public final void exitApp() {
        this.getActivity().finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * Waiting dialog for type 2. It does not check the report, and its only button finishes the
     * host. The CrashSendTask still running then sees the finishing activity and kills the
     * process.
     */
    public final Dialog buildExitDialog() {
        final Activity activity = this.getActivity();
        if (activity == null) {
            return null;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.stringTitle);
            builder.setMessage(R.string.stringExitMessage);
            builder.setNegativeButton(R.string.stringDismiss, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CrashDialogFragment.this.dismiss();
                    CrashDialogFragment.this.getActivity().finish();
                }
            });
            return builder.create();
        }
    }

    // Clears the stored crash data in the background, then kills the process after a short delay.
    public static void sendAndExit(final Context context, final PersistentStore store) {
        Thread sendThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // store is nullable in CrashReport2, so directory cleanup is skipped when no store
                // came with the report.
                if (store != null) {
                    store.clearDirectory();
                }

                CrashLogManager.clearLogs(context);
                Prefs.clearState(context);

                try {
                    // The two-second pause runs on this worker thread, so the UI is not blocked;
                    // an interrupt only shortens the wait before the kill.
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }

                Process.killProcess(Process.myPid());
            }
        });
        sendThread.start();
    }
}
