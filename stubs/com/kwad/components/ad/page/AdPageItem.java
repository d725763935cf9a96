package com.kwad.components.ad.page;

import com.kwad.components.core.internal.api.AdComponent;
import com.kwad.sdk.utils.ThreadUtils;

// Stands in for the ad SDK's keep-playing record of one shown ad: it notes when it started and
// when its ad went; once no SDK page is open and its ad has gone, it takes itself off the
// manager's list.
public class AdPageItem {

    private final AdComponent ad;
    public long startTime;
    public boolean adRemoved;

    public AdPageItem(AdComponent ad) {
        this.ad = ad;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void onAdRemoved(AdComponent removed) {
        if (removed == ad) {
            adRemoved = true;
        }
    }

    public void onIdle() {
        if (adRemoved) {
            // the manager is going over its list right now: leave it afterwards
            ThreadUtils.postOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    AdPageManager.getInstance().removePageItem(AdPageItem.this);
                }
            }, 0L);
        }
    }
}
