// Stands in for the ad SDK's listener told when a reward video's play ends.
package com.kwad.components.ad.reward.jsbridge;

public interface PlayListener {
    void onPlayEnd();
}
