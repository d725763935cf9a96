// Stands in for the ad SDK's reward-video dialog model: what the reward page's leave/keep-watching
// dialog shows (its style and its line about the reward time) and the callback that hears it.
package com.kwad.components.ad.reward;

public final class RewardAdModel {

    // The dialog's events; each does nothing unless overridden.
    public static class Callback {
        public void onProgress(int progressPercent, int playedDurationMs) {
        }

        public void onShow() {
        }

        public void onDismiss() {
        }

        public void onPause() {
        }

        public void onResume() {
        }

        public void onResult(boolean isPlayable) {
        }
    }

    public static final class RewardDialogInfo {
        private final int style;
        public final String rewardTimeText;

        public RewardDialogInfo(int style, String rewardTimeText) {
            this.style = style;
            this.rewardTimeText = rewardTimeText;
        }

        public int getStyle() {
            return style;
        }
    }

    // The plain dialog (style 0) with the given line.
    public static RewardDialogInfo createDialogInfo(RewardContext context, String rewardTimeText) {
        return new RewardDialogInfo(0, rewardTimeText);
    }
}
