package app.cache.model.util;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;

public class FileUtils {

    public static String readFile(String filePath) throws IOException {
        FileInputStream in = new FileInputStream(filePath);
        byte[] b = new byte[in.available()];
        in.read(b);
        String string = new String(b, StringDecoder.decode(new byte[]{}, new byte[]{}));
        in.close();

        return string;
    }

    public static List<String> listFiles(File dir) {
        if (dir == null) {
            return null;
        }

        List<String> allFiles = new ArrayList<>();
        for (File f : dir.listFiles()) {
            if (f.isFile() && !f.getName().toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                allFiles.add(f.getName());
            }
        }

        return allFiles;
    }

    public static synchronized boolean writeFile(String filePath, String data) throws IOException {
        OutputStreamWriter outStream = new OutputStreamWriter(new FileOutputStream(filePath));
        BufferedWriter writer = new BufferedWriter(outStream);
        writer.write(data);
        writer.close();
        outStream.close();
        return true;
    }

    public static List<String> listFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        if (file.isDirectory()) {
            return listFiles(file);
        } else {
            return listFiles(file.getParentFile());
        }
    }
}
