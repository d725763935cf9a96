/*
 * Singleton that watches ad components and pages and tells per-ad items when nothing tracked
 * remains on screen. bindAd registers it as an ad's listener. onAdCreated records the ad and, if
 * the ad is active and its info supports keep-playing, creates and starts an AdPageItem. Page
 * callbacks from PageMonitor add and remove live pages. When a tracked-style ad is destroyed or
 * the last page goes, notifyStateChanged checks isIdle and, if idle, calls onIdle on every item.
 */
package com.kwad.components.ad.page;

import com.kwad.components.core.internal.api.AdComponent;
import com.kwad.components.core.internal.api.AdComponentListener;
import com.kwad.components.core.page.Page;
import com.kwad.components.core.page.PageListener;
import com.kwad.components.core.page.PageMonitor;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.main.module.codec.StringDecoder;

public class AdPageManager implements AdComponentListener {

    // Shared value for the weak-key maps, which are only used as sets.
    public static final Object placeholder = new Object();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    public static volatile AdPageManager instance;
    /**
     * Ad style codes whose observed ads keep the manager busy, filled once in the constructor.
     */
    public Set<Integer> adStyles = new HashSet<>();
    public List<AdPageItem> pageItems = new ArrayList<>();
    /**
     * Weak keys let unreachable ads and pages drop out without a remove call, which can make
     * isIdle true sooner.
     */
    public Map<AdComponent, Object> observedAds = new WeakHashMap<>();
    public Map<Page, Object> listeners = new WeakHashMap<>();

    public PageListener pageListener = new PageListener() {
        @Override
        public final void onPageCreated(Page page) {
            super.onPageCreated(page);
            listeners.put(page, placeholder);
        }

        @Override
        public final void onPageDestroyed(Page page) {
            super.onPageDestroyed(page);
            listeners.remove(page);
            // Only the last page leaving triggers a check; removing one of several pages does
            // nothing here.
            if (listeners.isEmpty()) {
                notifyStateChanged();
            }
        }

        @Override
        public final void onPageEvent(Object o) {
            // Any event object is treated as a created page; a non-Page argument throws
            // ClassCastException.
            onPageCreated((Page) o);
        }
    };

    public AdPageManager() {
        // Page callbacks start from the first getInstance call onward.
        PageMonitor.getInstance().addListener(pageListener);
        adStyles.add(2);
        adStyles.add(3);
        adStyles.add(13);
        adStyles.add(6);
    }

    private void addAd(AdComponent ad) {
        observedAds.put(ad, placeholder);
        if (isSupportedAd(ad)) {
            AdPageItem adPageItem = new AdPageItem(ad);
            adPageItem.start();
            pageItems.add(adPageItem);
        }
    }

    private void removeAd(AdComponent ad) {
        observedAds.remove(ad);
        // Every item hears of the removal, not just the one built for this ad.
        for (AdPageItem next : pageItems) {
            next.onAdRemoved(ad);
        }
        // The ad is already out of observedAds, so it no longer blocks idleness: destroying the
        // last style 3 ad with no live pages makes isIdle true and fires onIdle.
        if (isTrackedStyle(ad.getAdTemplate())) {
            notifyStateChanged();
        }
    }

    public static AdPageManager getInstance() {
        if (instance == null) {
            synchronized (AdPageManager.class) {
                if (instance == null) {
                    instance = new AdPageManager();
                }
            }
        }
        return instance;
    }

    private synchronized void notifyStateChanged() {
        boolean isIdle = isIdle();
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(isIdle);
        Logger.d(tag, sb.toString());
        // Items are only told about idleness; a busy state is logged but sent nowhere.
        if (isIdle) {
            for (AdPageItem item : pageItems) {
                item.onIdle();
            }
        }
    }

    public static boolean isSupportedAd(AdComponent ad) {
        if (!ad.isActive()) {
            return false;
        }
        return AdInfoHelper.isSupportKeepPlaying(AdTemplateHelper.getAdInfo(ad.getAdTemplate()));
    }

    private boolean isTrackedStyle(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return false;
        }
        int i = adTemplate.adStyle;
        return adStyles.contains(Integer.valueOf(i));
    }

    public final synchronized boolean isIdle() {
        for (AdComponent ad : observedAds.keySet()) {
            if (isTrackedStyle(ad.getAdTemplate())) {
                return false;
            }
        }
        // Idle needs both no tracked-style ad and no live page.
        return listeners.isEmpty();
    }

    public final void bindAd(AdComponent ad) {
        if (ad != null) {
            ad.addListener(this);
        }
    }

    public final void unbindAd(AdComponent ad) {
        if (ad != null) {
            ad.removeListener(this);
        }
    }

    public final void removePageItem(AdPageItem adPageItem) {
        if (adPageItem != null) {
            pageItems.remove(adPageItem);
        }
    }

    @Override
    public final void onAdCreated(AdComponent ad) {
        addAd(ad);
    }

    @Override
    public final void onAdDestroyed(AdComponent ad) {
        removeAd(ad);
        // Unbinding after removal stops further callbacks from the destroyed ad.
        unbindAd(ad);
    }
}
