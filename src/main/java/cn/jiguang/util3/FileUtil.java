package cn.jiguang.util3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import cn.jiguang.report2.Logger2;
import app.main.module.codec.StringDecoder;

public class FileUtil {

    public static File[] listFiles(String directory, FileFilter... filter) {
        try {
            return listFiles(new File(directory), filter);
        } catch (Throwable t) {
        }
        return null;
    }

    public static File[] listFiles(File directory, FileFilter... filterChain) {
        if(directory == null || !directory.exists() || !directory.isDirectory()) {
            return null;
        }
        if(filterChain == null || filterChain.length == 0 || filterChain.length == 1 && filterChain[0] == null) {
            return directory.listFiles();
        }
        if(filterChain.length == 1) {
            return directory.listFiles(filterChain[0]);
        }

        List<File> queue = new LinkedList<>();
        queue.add(directory);
        for(FileFilter filter : filterChain) {
            List<File> out = new LinkedList<>();
            for(File dir : queue) {
                File[] files = filter != null
                        ? dir.listFiles(filter)
                        : dir.listFiles();
                if(files != null && files.length > 0) {
                    Collections.addAll(out, files);
                }
            }
            if(out.isEmpty()) {
                return null;
            }
            queue = out;
        }
        return queue.toArray(new File[0]);
    }

    public static class FileNameFilter implements FileFilter {
        public static final int
                STARTS_WITH = 1,
                ENDS_WITH = 2,
                EQUAL = 3,
                CONTAINS = 4;

        public static final FileNameFilter
                filesOnly = new FileNameFilter(true, false),
                directoriesOnly = new FileNameFilter(false, true);

        public final boolean requireFile;
        public final boolean requireDir;
        public final String namePart;
        public final int matchMode;

        public FileNameFilter(boolean withFiles, boolean withDirectories) {
            requireFile = withFiles;
            requireDir = withDirectories;
            namePart = null;
            matchMode = 0;
        }

        public FileNameFilter(boolean requireFile, boolean requireDir, String namePart, int matchMode) {
            this.namePart = namePart;
            this.matchMode = matchMode;
            this.requireFile = requireFile;
            this.requireDir = requireDir;
        }

        public static FileNameFilter ofExactName(String name) {
            return new FileNameFilter(false, true, name, FileNameFilter.EQUAL);
        }

        @Override
        public boolean accept(File pathname) {
            if(requireFile && !pathname.isFile()) {
                return false;
            }
            if(requireDir && !pathname.isDirectory()) {
                return false;
            }
            if(TextUtils.isEmpty(namePart)) {
                return true;
            } else {
                switch(matchMode) {
                    case EQUAL:
                        return pathname.getName().equals(namePart);
                    case CONTAINS:
                        return pathname.getName().contains(namePart);
                    case STARTS_WITH:
                        return pathname.getName().startsWith(namePart);
                    case ENDS_WITH:
                        return pathname.getName().endsWith(namePart);
                }
            }
            return false;
        }
    }

    public static void deleteRecursively(File file) {
        if (file !=null && file.exists()) {
            if (file.isDirectory()) {
                File[] subfile = file.listFiles();
                if (subfile != null) {
                    for (File iFile : subfile) {
                        deleteRecursively(iFile);
                        iFile.delete();
                    }
                }
            }
            file.delete();
        }
    }

    public static void deleteFile(File file) {
        try{
            if (file != null && file.exists()) {
                file.delete();
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + file.getPath());
            }
        }catch (Throwable e){
        }
    }

    public static File getLatestFile(File[] files){
        if(files != null && files.length != 0){
            long latestLastModify;
            File latestFile = null;
            for(File file : files){
                if(latestFile == null){
                    latestLastModify = 0;
                } else {
                    latestLastModify = latestFile.lastModified();
                }

                if(file.lastModified() > latestLastModify){
                    latestFile = file;
                }
            }
            return latestFile;
        } else {
            return null;
        }
    }

    public static String readDecodedString(InputStream is){
        byte[] bytes = readStreamBytes(is);
        if(bytes == null) {
            return null;
        }

        String str = null;
        try{
            str = decodeContent(new String(bytes, StringDecoder.decode(new byte[] {}, new byte[] {})));
        }catch (Throwable e){
            Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
        }
        return str;
    }

    public static boolean appendToAppFile(Context context, String fileName, String encodedString) {
        File file = getAppFile(context, fileName);
        return appendEncoded(file, encodedString);
    }

    public static File getAppFile(Context context, String path) {
        if(context!=null) {
            File directory = context.getFilesDir();
            if(directory!=null) {
                File file = new File(directory, path);
                return file;
            }
        }
        Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + path);
        return null;
    }

    public static boolean appendText(File file, String text){
        if((file == null) || (file.isDirectory())){
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        if(TextUtils.isEmpty(text)){
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        FileWriter fileWriter = null;
        try{
            ensureFileExists(file);

            fileWriter = new FileWriter(file, true);
            fileWriter.write(text);
        }catch (Throwable t){
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + t + StringDecoder.decode(new byte[] {}, new byte[] {}) + file.getAbsolutePath());
            return false;
        }finally{
            DataUtils.closeQuietly(fileWriter);
        }
        return true;
    }

    public static boolean writeBytes(File file, byte[] bytes){
        if((file == null) || (file.isDirectory())){
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        byte[] bts = bytes != null ? bytes : new byte[0];
        FileOutputStream fos = null;
        try{
            ensureFileExists(file);

            fos = new FileOutputStream(file);
            fos.write(bts);
        }catch(Throwable t){
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + t + StringDecoder.decode(new byte[] {}, new byte[] {}) + file.getAbsolutePath());
            return false;
        }finally{
            DataUtils.closeQuietly(fos);
        }
        return true;
    }

    public static void ensureFileExists(File file){
        if ((file != null) && (!file.exists())) {
            File parent = file.getParentFile();
            if ((parent != null) && (!parent.exists())) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (Throwable t) {
            }
        }
    }

    // Masks or unmasks each character by XOR with 0x7d0.
    public static String xorChars(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return str;
            }
            char[] arr = str.toCharArray();
            for (int i = 0; i < arr.length; i++) {
                arr[i] = (char) (arr[i] ^ 2000);
            }
            return new String(arr);
        } catch (Throwable t) {
        }
        return str;
    }

    public static boolean appendEncoded(File file, String encodedString) {
        if ((file == null) || (file.isDirectory())) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        if (TextUtils.isEmpty(encodedString)) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        try {
            ensureFileExists(file);
            String origin = new String(readFileBytes(file));
            boolean bool = isEncoded(origin);
            if (bool) {
                FileWriter fileWriter = null;
                try {
                    fileWriter = new FileWriter(file, true);
                    fileWriter.write(xorChars(encodedString));
                } finally {
                    DataUtils.closeQuietly(fileWriter);
                }
            } else {
                // Plain content is rewritten as a whole in the masked form.
                String path = file.getPath();
                file.delete();

                file = new File(path);
                ensureFileExists(file);

                origin += encodedString;
                writeEncoded(file, origin);
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + t + StringDecoder.decode(new byte[] {}, new byte[] {}) + file.getAbsolutePath());
            return false;
        }
        return true;
    }

    // Checks whether the content starts with the masked marker prefix.
    public static boolean isEncoded(String origin) {
        boolean bool = false;
        try {
            if (TextUtils.isEmpty(origin)) {
                return false;
            }
            char[] arr = origin.toCharArray();
            char[] headerArr = new char[StringDecoder.decode(new byte[] {}, new byte[] {}).length()];
            if (arr.length <= headerArr.length) {
                return false;
            }
            for (int i = 0; i < headerArr.length; i++) {
                headerArr[i] = (char) (arr[i] ^ 2000);
            }
            String header = new String(headerArr);
            bool = StringDecoder.decode(new byte[] {}, new byte[] {}).equals(header);
        } catch (Throwable t) {
        }
        return bool;
    }

    public static byte[] readStreamBytes(InputStream is) {
        if(is == null) {
            return null;
        }
        byte[] bytes = null;
        try{
            bytes = DataUtils.readAvailable(is);
        }catch (Throwable t){
            Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + t);
        }
        return bytes;
    }

    public static String encodeContent(String content) {
        try {
            StringBuilder builder = new StringBuilder(content);
            builder.insert(0, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return xorChars(builder.toString());
        } catch (Throwable t) {
        }
        return content;
    }

    public static boolean writeEncoded(File file, String str){
        try{
            byte[] buffer = (str != null) ? encodeContent(str).getBytes(StringDecoder.decode(new byte[] {}, new byte[] {})) : null;
            return writeBytes(file, buffer);
        }catch(Throwable t){
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + t);
        }
        return false;
    }

    public static byte[] readFileBytes(File file){
        if((file == null) || (!file.exists()) || (file.isDirectory())){
            return null;
        }

        byte[] bytes;
        FileInputStream fis = null;
        try{
            fis = new FileInputStream(file);
            bytes= DataUtils.readAvailable(fis);
        }catch (Throwable t){
            Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + t);
            return null;
        }finally{
            DataUtils.closeQuietly(fis);
        }
        return bytes;
    }

    public static String readDecodedFile(File file){
        byte[] header = readFileBytes(file);
        if(header == null){
            return null;
        }

        String str = null;
        try{
            str = decodeContent(new String(header, StringDecoder.decode(new byte[] {}, new byte[] {})));
        }catch(UnsupportedEncodingException e){
            Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
        }
        return str;
    }

    public static String decodeContent(String content){
        try{
            if(TextUtils.isEmpty(content)){
                return content;
            }

            if(isEncoded(content)){
                String str = content.substring(StringDecoder.decode(new byte[] {}, new byte[] {}).length());
                return xorChars(str);
            }
            return content;
        } catch (Throwable t) {
        }
        return content;
    }
}
