/*
 * Uploads a crash report off the main thread, then swaps the waiting dialog for the result dialog.
 * doInBackground runs ReportUploader. onPostExecute runs on the UI thread: on success it clears
 * the pending flag, then it shows dialog type 3 or 4. It kills the process instead if the activity
 * is finishing or if any step throws.
 */
package app.crash.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Process;

import app.main.module.codec.StringDecoder;
import app.crashrecovery.Prefs;

public class CrashSendTask extends AsyncTask<Void, Void, Boolean>{
	public Activity activity;
	public CrashReport2 report;

	public CrashSendTask(Activity activity, CrashReport2 report) {
		this.activity = activity;
		this.report = report;
	}
	
	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public Boolean doInBackground(Void... params) {
		ReportUploader uploader = new ReportUploader(this.activity, this.report);
		return uploader.upload();
	}

	@Override
	public void onPostExecute(Boolean b) {
		super.onPostExecute(b);
		
		try {
			// 3: upload succeeded, 4: upload failed
			int type = b ? 3 : 4;

			// The pending flag is cleared only on success, so a failed report stays marked as
			// pending.
			if (b) {
				Prefs.clearPending(this.activity);
			}

			if (activity.isFinishing()) {
				Process.killProcess(Process.myPid());
				return;
			}

			Fragment fragment = this.activity.getFragmentManager().findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (fragment != null && fragment instanceof CrashDialogFragment) {
				((CrashDialogFragment)fragment).dismiss();
			}

			CrashDialogFragment.showDialog(this.activity, type, this.report);
		} catch (Exception e) {
			this.activity.finish();
			Process.killProcess(Process.myPid());
		}
	}
}
