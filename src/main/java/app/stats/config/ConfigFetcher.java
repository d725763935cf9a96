package app.stats.config;

import java.util.List;

import app.channel.analytics.AdEventRecorder;
import apk.channel.reader.PrefsStore.PrefValueStore;
import apk.channel.reader.AppContext;

import app.main.module.codec.StringDecoder;

public class ConfigFetcher {
    public static List<String> loadKeys(){
        long configTime = PrefValueStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        if(configTime<=0){
            return null;
        }
        return AdEventRecorder.fetchKeys(AppContext.getContext());
    }
}
