/*
 * Swaps DownloadAdManager's event dispatcher for one that collects events into two lists, one per
 * channel, and restores the previous dispatcher after each test. Each known ad is put into
 * DownloadCache with a model, an event config carrying the button tag, the card tag and the V3
 * switch, and a controller; EventLogger.onClickEvent then decides the channel and the label, or
 * sends nothing for an id the cache lacks.
 */
package com.ss.android.downloads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.download.api.model.DownloadEvent;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.event.EventLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ad event chain: which clicks become events, under which tag, and through which channel. */
@RunWith(RobolectricTestRunner.class)
public class AdEventChainRulesTest {
    private final List<DownloadEvent> sent = new ArrayList<>();
    private final List<DownloadEvent> sentV3 = new ArrayList<>();
    private DownloadAdManager.EventDispatcher before;

    @Before
    public void setUp() {
        DownloadAdManager.initContext(RuntimeEnvironment.getApplication());
        // Kept so tearDown can put it back; the dispatcher is reached through static accessors, so
        // a collector left in place would catch later tests' events.
        before = DownloadAdManager.getEventDispatcher();
        DownloadAdManager.setEventDispatcher(new DownloadAdManager.EventDispatcher() {
            @Override public void send(DownloadEvent event) { sent.add(event); }
            @Override public void sendV3(DownloadEvent event) { sentV3.add(event); }
        });
    }

    @After
    public void tearDown() {
        DownloadAdManager.setEventDispatcher(before);
    }

    /**
     * Puts the model, event config and controller under one id; only the V3 switch varies, and the
     * unknown-ad test puts nothing.
     */
    private void putAd(long id, boolean v3) {
        DownloadCache.getInstance().putDownloadModel(new AdDownloadModel.Builder().setAdId(id).setIsAd(true)
                .setDownloadUrl("http://127.0.0.1/app.apk").setPackageName("com.example.game").setLogExtra("x").build());
        DownloadCache.getInstance().putEventConfig(id, new AdDownloadEventConfig.Builder()
                .setClickButtonTag("button").setClickItemTag("card").setIsEnableV3Event(v3).build());
        DownloadCache.getInstance().putController(id, new AdDownloadController.Builder().build());
    }

    @Test
    public void aClickOnTheCardIsTaggedAsTheCardAndAV3AdGoesOutAsV3() {
        putAd(4101L, true);
        // The second argument is 1 here and 0 in the button test, and the expected label follows
        // it: card for 1, button for 0.
        EventLogger.getInstance().onClickEvent(4101L, 1);
        assertTrue(sent.isEmpty());
        // With V3 enabled the click goes out only through sendV3, exactly once.
        assertEquals(1, sentV3.size());
        assertEquals("card", sentV3.get(0).label);
        assertEquals(4101L, sentV3.get(0).adId);
    }

    @Test
    public void aClickOnTheButtonOfAnOlderAdGoesOutUnderTheButtonTag() {
        putAd(4102L, false);
        EventLogger.getInstance().onClickEvent(4102L, 0);
        assertTrue(sentV3.isEmpty());
        assertEquals(1, sent.size());
        assertEquals("button", sent.get(0).label);
        // The event sent through the older channel is also flagged as an ad event.
        assertTrue(sent.get(0).adEvent);
    }

    @Test
    public void aClickOnAnAdTheCacheDoesNotKnowSendsNothing() {
        // Id 4199 was never put into the cache.
        try {
            EventLogger.getInstance().onClickEvent(4199L, 0);
        } catch (RuntimeException debugBuildThrows) {
            // a debuggable build throws on the invalid bundle; either way nothing is sent
        }
        // Checked after the catch, so the rule holds whether or not the call throws.
        assertTrue(sent.isEmpty());
        assertTrue(sentV3.isEmpty());
    }
}
