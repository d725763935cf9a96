package app.device.util;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.strings.table.StringTable;
import app.main.module.codec.StringDecoder;

public class MapCache {
    public static Map<String, String> cache;
    public static final String xorKey = StringUtil.decode(new byte[]{});

    // Decodes a hex string and XORs the bytes with the key.
    public static String decodeEntry(String hex) {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            final int hi = StringDecoder.decode(new byte[]{}, new byte[]{}).indexOf(hex.charAt(i)) << 4;
            final int lo = StringDecoder.decode(new byte[]{}, new byte[]{}).indexOf(hex.charAt(i + 1));
            bos.write(hi | lo);
        }
        final byte[] bytes = bos.toByteArray();
        final int keyLen = xorKey.length();
        for (int j = 0, end = bytes.length; j < end; j++) {
            bytes[j] = (byte) (bytes[j] ^ xorKey.charAt(j % keyLen));
        }
        return new String(bytes);
    }

    public static Map<String, String> getMap() {
        final int count = StringTable.count();
        final Map<String, String> raw = StringTable.getEntries();
        if (cache == null) {
            synchronized (MapCache.class) {
                if (cache == null) {
                    cache = new HashMap<>(raw.size() + 1);
                    for (final String k : raw.keySet()) {
                        final String v = raw.get(k);
                        cache.put(decodeEntry(k), decodeEntry(v));
                    }
                    cache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(count));
                }
            }
        }
        return cache;
    }
}
