package app.cache.store3;

import android.os.Environment;

import java.io.File;

import app.cache.model.util.FileUtils;
import app.main.module.codec.StringDecoder;

public final class ExternalStorage {
    public static String readFile(String key) {
        try {
            if (isMounted()) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File f = new File(path, key);
                if (f.exists()) {
                    return FileUtils.readFile(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isMounted() {
        String state = Environment.getExternalStorageState();
        return state != null
                && state.length() > 0
                && (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        ) && Environment.getExternalStorageDirectory() != null;
    }
}
