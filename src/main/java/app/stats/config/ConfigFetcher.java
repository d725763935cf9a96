/*
 * Reads a stored long setting and, only when it is positive, returns the channel list read through
 * the app context; otherwise it returns null.
 */
package app.stats.config;

import java.util.List;

import apk.channel.reader.zip.ApkChannelReader;
import apk.channel.reader.zip.PrefValueStore;
import apk.channel.reader.AppContext;

import app.main.module.codec.StringDecoder;

public class ConfigFetcher {
    public static List<String> loadKeys(){
        long configTime = PrefValueStore.readLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        if(configTime<=0){
            return null;
        }
        return ApkChannelReader.getChannelList(AppContext.getContext());
    }
}
