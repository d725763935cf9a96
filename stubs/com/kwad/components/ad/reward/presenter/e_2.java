package com.kwad.components.ad.reward.presenter;

import com.kwad.components.ad.reward.j_2;

// Stands in for the ad SDK's reward-video skip under its short name: s() skips the rest of the
// video of a reward ad.
public final class e_2 {

    public static void s(j_2 reward) {
        if (reward != null) {
            reward.skip();
        }
    }
}
