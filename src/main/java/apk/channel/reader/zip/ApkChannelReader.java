/*
 * Reads a channel id and a channel list from the installed package. It scans the archive at the
 * app's source path for the first entry whose name starts with a decoded prefix. It treats that
 * entry name as raw data and splits it into fields. Results are cached in static fields, so later
 * calls skip the archive scan once data is found. channelList is guarded by locking on itself,
 * while channelId and rawData are plain static fields.
 */
package apk.channel.reader.zip;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.main.module.codec.StringDecoder;
import app.device.util.NibbleCodec;

public class ApkChannelReader {

    public static String channelId;
    public static String rawData;
    public static List<String> channelList = new ArrayList<>(2);
    /** The channel a package reports when none is written into it: the official build's. */
    public static final String DEFAULT_CHANNEL = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Returns a copy taken under the lock, so callers never share the live list. On a miss it
     * parses the channel data once more and throws if the list is still empty, for example when
     * the entry name had fewer than three fields.
     */
    public static List<String> getChannelList(Context context) {
        List<String> tmpList;
        synchronized (channelList) {
            tmpList = new ArrayList<>(channelList);
        }
        if (!tmpList.isEmpty()) {
            return tmpList;
        }
        initChannels(context);
        synchronized (channelList) {
            tmpList = new ArrayList<>(channelList);
        }
        if (tmpList.isEmpty()) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tmpList;
    }

    public static String getChannel(Context context) {
        // The field is read into a local so the emptiness check and the returned value see the
        // same value.
        String id = channelId;
        if (TextUtils.isEmpty(id)) {
            initChannels(context);
            id = channelId;
            if (TextUtils.isEmpty(id)) {
                id = DEFAULT_CHANNEL;
            }
        }
        return id;
    }

    public static String loadChannelData(Context context) {
        String chData = rawData;
        if (TextUtils.isEmpty(chData)) {
            chData = findEntryName(
                    context.getApplicationInfo().sourceDir, StringDecoder.decode(new byte[] {
                    }, new byte[] {}));
        }
        // When no entry matches, NibbleCodec output is used instead. An empty result is still
        // stored, so the next call scans the archive again.
        if (TextUtils.isEmpty(chData)) {
            chData = NibbleCodec.decodeToString(new byte[] {});
        }
        rawData = chData;
        return chData;
    }

    public static void initChannels(Context context) {
        String rawData = loadChannelData(context);
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        // Part 1 is the channel id, parts from 2 on form the channel list
        String[] parts = rawData.split(
                StringDecoder.decode(new byte[] {
                        (byte) 0x88
                }, new byte[] {}));
        // Field 0 is ignored. With fewer than three fields there would be no list item, so neither
        // channelId nor the list is set.
        if (parts == null || parts.length < 3) {
            return;
        }
        String version = parts[1];
        if (TextUtils.isEmpty(version)) {
            return;
        }
        channelId = version;
        List<String> list = new ArrayList<>();
        for (int i = 2; i < parts.length; i++) {
            list.add(parts[i]);
        }
        // The list is cleared and refilled in one locked block, so getChannelList never copies a
        // half-built list.
        synchronized (channelList) {
            channelList.clear();
            channelList.addAll(list);
        }
    }

    // Name of the first archive entry starting with the prefix, or "" if none
    public static String findEntryName(String zipFile, String prefix) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        ZipFile zf = null;
        // Any error opening or reading the archive is swallowed and gives "", the same as no
        // match. The finally block closes the file on every path, including the early return on a
        // match.
        try {
            zf = new ZipFile(zipFile);
            Enumeration<?> enumeration = zf.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry en = (ZipEntry) enumeration.nextElement();
                if (en != null) {
                    String name = en.getName();
                    if (name.startsWith(prefix)) {
                        return name;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException ignored) {
                }
            }
        }
        return "";
    }
}
