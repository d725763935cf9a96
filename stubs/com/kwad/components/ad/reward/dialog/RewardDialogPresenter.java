package com.kwad.components.ad.reward.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stands in for the ad SDK's reward dialog view: the ad's name and description, the reward steps
// still to go, a button to keep watching and one to give up the reward. It tells its listener
// which one was pressed.
public final class RewardDialogPresenter {

    public interface ActionListener {
        // give up the reward and close the ad
        void onClose();

        // keep watching: only the dialog goes
        void onDismiss();
    }

    // What the dialog shows about the ad.
    public static final class DialogData {
        public String title;
        public String description;

        public DialogData(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }

    private final LinearLayout rootView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView stepsView;
    private ActionListener actionListener;

    public RewardDialogPresenter(Context context, ViewGroup container, int[] steps) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        rootView.setPadding(pad, pad, pad, pad);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(pad / 2f);
        rootView.setBackground(card);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.DKGRAY);
        stepsView = new TextView(context);
        stepsView.setTextColor(Color.DKGRAY);
        stepsView.setText(stepsText(steps));

        Button keepWatching = new Button(context);
        keepWatching.setText("Keep watching");
        keepWatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDismiss();
                }
            }
        });
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClose();
                }
            }
        });

        rootView.addView(titleView);
        rootView.addView(descriptionView);
        rootView.addView(stepsView);
        rootView.addView(keepWatching);
        rootView.addView(close);
    }

    // "Step 2 of 3" style text from the steps {done, total}; empty when the steps are unknown.
    static String stepsText(int[] steps) {
        if (steps == null || steps.length < 2 || steps[1] <= 0) {
            return "";
        }
        return "Step " + Math.min(steps[0], steps[1]) + " of " + steps[1];
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void bindData(DialogData data) {
        if (data == null) {
            return;
        }
        titleView.setText(data.title);
        descriptionView.setText(data.description);
        descriptionView.setVisibility(TextUtils.isEmpty(data.description) ? View.GONE : View.VISIBLE);
    }

    public View getRootView() {
        return rootView;
    }
}
