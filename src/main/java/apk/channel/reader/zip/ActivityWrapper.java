package apk.channel.reader.zip;

import apk.channel.reader.AppContext;

/**
 * Warm-up step of PrefValueStore's start thread: reads the package's channel entries once, so that
 * later channel reads (PrefValueStore.getStoredChannel/getChannelList) answer from memory.
 */
public class ActivityWrapper {

    public void init() {
        ApkChannelReader.initChannels(AppContext.getContext());
    }
}
