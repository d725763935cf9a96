package cn.jiguang.codec;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

/**
 * 文件相关
 */
public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
            }
        }
    }

    public static String readFirstLine(File source) {
        BufferedReader reader = null;
        try {
            if (source.exists()) {
                reader = new BufferedReader(new FileReader(source));
                return reader.readLine();
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            closeQuietly(reader);
        }
        return null;
    }

    public static void writeFile(File targetFile, String content) {
        BufferedWriter writer = null;
        try {
            if (targetFile.exists() && TextUtils.isEmpty(content)) {
                targetFile.delete();
                return;
            }
            File parent = targetFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            writer = new BufferedWriter(new FileWriter(targetFile));
            writer.write(content);
            writer.flush();
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        } finally {
            closeQuietly(writer);
        }
    }

    public static String readDataFile(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        try {
            String dirPath = context.getFilesDir() + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            String path = dirPath + File.separator + fileName;
            File file = new File(path);
            return readFirstLine(file);
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
            return null;
        }
    }

    public static void writeDataFile(Context context, String fileName, String content) {
        if (context == null) {
            return;
        }
        try {
            String dirPath = context.getFilesDir() + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            String path = dirPath + File.separator + fileName;
            File file = new File(path);
            writeFile(file, content);
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Get a hex string from an array of bytes.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0, count = bytes.length; i < count; i++) {
            sb.append(HEX_CHARS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_CHARS[(bytes[i] & 0xf)]);
        }
        return sb.toString();
    }

    public static String getFileMd5(String path) {
        InputStream inputStream = null;
        String md5 = "";
        try {
            File file = new File(path);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), path + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.exists() + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.length());
            inputStream = new FileInputStream(path);

            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] bytes = new byte[8192]; //8k
            int read;

            while ((read = inputStream.read(bytes)) != -1) {
                md.update(bytes, 0, read);
            }
            inputStream.close();
            inputStream = null;
            byte[] digest = md.digest();

            md5 = toHex(digest);
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            e.printStackTrace();
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), path + StringDecoder.decode(new byte[]{}, new byte[]{}) + md5);
        return md5;
    }

    public static String getDataDirPath(Context context) {
        return context.getFilesDir() + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
