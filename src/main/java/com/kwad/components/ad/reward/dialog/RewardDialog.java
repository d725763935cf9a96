/*
 * Shows a full-screen, transparent reward dialog for an ad and reports its closing to a caller.
 * show() packs the ad template as a JSON string, along with a step array, into the fragment's
 * arguments. onCreate unpacks them into mAdTemplate and rewardSteps, and onCreateView hands both
 * to a RewardDialogPresenter, which builds the view and calls back through ActionListener. The
 * back key and outside touches cannot close it, so it ends through the presenter's callbacks or a
 * direct dismiss.
 */
package com.kwad.components.ad.reward.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.util.RewardUtils;
import com.kwad.components.core.dialog.BaseDialogFragment;
import com.kwad.sdk.core.log.ExceptionLogger;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardDialog extends BaseDialogFragment implements RewardDialogPresenter.ActionListener {

	public AdTemplate mAdTemplate;
	public DismissListener listener;
	public RewardDialogPresenter presenter;
	public int[] rewardSteps;

	/**
	 * Does nothing if either the template or the activity is null. The listener is set on the
	 * instance directly rather than stored in the arguments, so only the JSON and the steps pass
	 * through the Bundle.
	 */
	public static void show(Activity activity, AdTemplate adTemplate, DismissListener listener, int[] steps) {
		if (adTemplate == null) {
			return;
		}
		if (activity == null) {
			return;
		}
		// Sending the template as JSON lets it travel in a Bundle. onCreate parses it into a new
		// AdTemplate, so the dialog works on its own object, not the caller's.
		String json = adTemplate.toJson().toString();
		Bundle args = new Bundle();
		args.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
		args.putIntArray(StringDecoder.decode(new byte[]{}, new byte[]{}), steps);
		RewardDialog rewardDialog = new RewardDialog();
		rewardDialog.setListener(listener);
		rewardDialog.setArguments(args);
		rewardDialog.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	private void setListener(DismissListener listener) {
		this.listener = listener;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
		// rewardSteps is filled in onCreate, which runs before onCreateView. It is null if show()
		// was given null steps or the arguments lacked that key.
		this.presenter = new RewardDialogPresenter(inflater.getContext(), container, rewardSteps);
		this.presenter.setActionListener(this);
		Window mWindow = getDialog().getWindow();
		if (mWindow != null) {
			mWindow.getDecorView().setPadding(0, 0, 0, 0);
			getDialog().setCanceledOnTouchOutside(false);
			mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			// A dim amount of 0 and a ColorDrawable of colour 0 (fully transparent) leave the
			// activity behind visible and unshaded. The cleared decor padding lets the layout fill
			// the whole window.
			mWindow.setDimAmount(0.0f);
			mWindow.setBackgroundDrawable(new ColorDrawable(0));
		}
		// If the template key was missing, mAdTemplate is still null here. If parsing failed, it
		// is the new, possibly partly filled object.
		this.presenter.bindData(RewardUtils.getDialogData(this.mAdTemplate));
		// Swallow the back key so the dialog cannot be dismissed with it
		getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
				if (i == KeyEvent.KEYCODE_BACK) {
					// Only the press of the back key (action 0, ACTION_DOWN) is reported as
					// handled. Its release and every other key return false and go on to the
					// dialog's normal handling.
					return keyEvent.getAction() == 0;
				} else {
					return false;
				}
			}
		});
		return this.presenter.getRootView();
	}

	@Override
	public final void onClose() {
		// Dismisses first and then tells the listener, so the dismissal is already requested when
		// the callback runs. onDismiss below dismisses without notifying the listener.
		dismiss();
		DismissListener listener = this.listener;
		if (listener != null) {
			listener.onClose();
		}
	}

	@Override
	public final void onDismiss() {
		dismiss();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			if (arguments.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				try {
					String string = arguments.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
					// The template is created before parsing, so a parse exception is only logged.
					// It leaves a partly filled template rather than null.
					this.mAdTemplate = new AdTemplate();
					this.mAdTemplate.parseJson(new JSONObject(string));
				} catch (Exception e) {
					ExceptionLogger.printStackTraceOnly(e);
				}
			}
			if (arguments.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				this.rewardSteps = arguments.getIntArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * Implemented by the caller of show() and invoked only from onClose, never when the presenter
	 * requests onDismiss.
	 */
	public interface DismissListener {
		void onClose();
	}
}
