package app.cache.store3;

import java.io.File;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

public final class CacheFiles {
    public static String resolvePath(String path) {
        String systemProperty = "";
        try {
            systemProperty = System.getProperty(path);
        } catch (Throwable th) {
        }
        if (TextUtils2.isEmpty(systemProperty)) {
            systemProperty = ExternalStorage.readFile(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(File.separator).append(path).toString());
        }
        return systemProperty;
    }
}
