package app.device.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

import app.util.stream.StreamCloser;
import app.main.module.codec.StringDecoder;

public class FileUtils {
    public interface FileMarker {}

    static {
        StringUtil.decode(new byte[]{});
    }

    public static  String readFile(File file) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return readStream(inputStream);
        } catch (Exception e) {
        } finally {
            StreamCloser.close(inputStream);
        }
        return null;
    }

    public static  String readStream(InputStream inputStream) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inputStream);
            CharArrayWriter bufferOs = new CharArrayWriter();
            char[] buf = new char[8192];
            int count;

            while ((count = isr.read(buf)) > 0) {
                bufferOs.write(buf, 0, count);
            }
            return bufferOs.toString();
        } catch (Exception e) {
        } finally {
            StreamCloser.close(isr);
        }
        return null;
    }

    public static  ArrayList<String> listStorageVolumes(Context context) {
        ArrayList<String> paths = new ArrayList<String>();
        StorageManager sm = (StorageManager) ConnectivityHelper.getSystemService(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Method listMethod = StorageManager.class.getMethod(StringDecoder.decode(new byte[]{97, 27, 114, 40, 105, 18, 115, 19, 99, 50, 111, 13, 114}, new byte[]{}), null);
            Method lookupMethod = StorageManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            Object[] files = (Object[]) listMethod.invoke(sm, null);
            Object storageVol = files[0];
            if (context.getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.Q && android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Method pathMethod = storageVol.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                for (int i = 0; i < files.length; i++) {
                    Object storageVolElement = files[i];
                    File file = (File) pathMethod.invoke(storageVolElement, null);
                    if (file != null) {
                        paths.add(file.getAbsolutePath());
                    }
                }
            } else {
                Method pathMethod = storageVol.getClass().getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                for (int i = 0; i < files.length; i++) {
                    Object storageVolElement = files[i];
                    String path = (String) pathMethod.invoke(storageVolElement,null);
                    String state = (String) lookupMethod.invoke(sm,path);
                    if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)){
                        paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
        }
        return paths;
    }

    public static  void delete(File file) throws IOException {
        boolean success = file.exists();
        if (!file.delete()) {
            if (!success) {
                throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
            }
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}) + file);
        }
    }

    public static  void markFile(FileMarker marker) {

    }

    public static  void deleteRecursive(File file) throws IOException {
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            clearDirectory(file);
        }

        if (!file.delete()) {
            throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}) + file + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static  void deleteEntry(File f) throws IOException {
        if (f.isDirectory()) {
            deleteRecursive(f);
        } else {
            delete(f);
        }
    }

    public static  void clearDirectory(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException(file + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!file.isDirectory()) {
            throw new IllegalArgumentException(file + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        IOException savedException = null;
        File[] files = file.listFiles();
        if (files == null) {
            throw sneakyThrow(new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}) + file));
        }
        for (File f : files) {
            try {
                deleteEntry(f);
            } catch (IOException e) {
                savedException = e;
            }
        }
        if (savedException != null) {
            throw sneakyThrow(savedException);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
