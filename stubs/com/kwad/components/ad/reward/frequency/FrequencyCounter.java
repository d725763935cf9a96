// Stands in for the ad SDK's counter of reward-ad jumps to another app or its store: the count
// since it was last reset.
package com.kwad.components.ad.reward.frequency;

import android.content.Context;

public final class FrequencyCounter {
    private static int count;

    public static int getCount() {
        return count;
    }

    public static void resetCount(Context context) {
        count = 0;
    }
}
