/*
 * Reads and writes small text files in shared storage through the MediaStore content provider,
 * choosing one of two routes by checking that both the running platform and the app's
 * targetSdkVersion are at least Android 10. On that route a file is looked up in, or inserted
 * into, the Downloads collection, and a successful write ends with clearPending updating the
 * record. Otherwise the Files collection is queried by a path from buildRelativePath and a row is
 * inserted when none matches. readContent and writeContent call initDownloadDir first, because
 * getFilePath and insertDownloadUri read the shared static downloadDir it fills, and any failure
 * after a record URI was obtained deletes that record.
 */
package cn.jiguang.util3;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.jiguang.report2.Logger2;
import app.main.module.codec.StringDecoder;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MediaFileStore {
    /**
     * Shared by every call and filled at most once by initDownloadDir; it stays unset until that
     * method succeeds.
     */
    public static String downloadDir;

    /*
     * 获取下载目录下指定文件名的文件uri，查询不到时按需创建
     * */
    public static Uri queryDownloadUri(Context context, String fileName, boolean isInsert) {
        Cursor cursor = null;
        Uri uri = null;
        try {
            String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] args = new String[]{
                    fileName + StringDecoder.decode(new byte[]{}, new byte[]{})};
            String[] projection = {StringDecoder.decode(new byte[]{}, new byte[]{})};
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            // Queries the Downloads collection with a decoded selection, a one-column projection,
            // and the file name joined to a decoded suffix as the single argument.
            cursor = resolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, selection, args, null);
            if (cursor != null) {
                // Only the first matching row is used: its integer id column is appended to the
                // collection URI to form the record URI.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int index = cursor.getInt(columnIndex);
                    uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, String.valueOf(index));
                    Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
                } else if (isInsert) {
                    // On a miss with isInsert set, the new record is returned straight away; the
                    // finally block still closes the cursor.
                    Uri insertUri = insertDownloadUri(context, fileName);
                    return insertUri;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null when the query throws, the cursor is null, or nothing matches and isInsert is
        // false.
        return uri;
    }

    /**
     * 读取文件内容，读取失败时删除该文件记录
     */
    public static String readContent(Context context, String fileName) {
        // A null context or empty name returns an empty string rather than null, the same value
        // returned on every later failure.
        if (context == null || TextUtils.isEmpty(fileName)) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // Must run before the lookup, since inserting a Downloads record uses downloadDir.
        initDownloadDir(context);
        String content = "";
        InputStream input = null;
        String relativePath = buildRelativePath(context, fileName);
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Android 10以上（含10）
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) { // targetSdk 指定10以上
                // findOrInsertDownloadUri creates a record when none exists, so on this route even
                // a read can add an entry to the Downloads collection.
                fileUri = findOrInsertDownloadUri(context, relativePath);
            } else {
                fileUri = queryFileUri(context, relativePath); // 查询Files数据库
            }

            // A null URI is raised as an exception so the shared catch handles it; fileUri is
            // still null there, so nothing is deleted.
            if (fileUri == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            input = context.getApplicationContext().getContentResolver().openInputStream(fileUri);
            if (input == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // FileUtil.readDecodedString turns the stream into the returned text; until it
            // succeeds, content keeps its empty default.
            content = FileUtil.readDecodedString(input);
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + content);
        } catch (Throwable e) {
            // Deleting the record on failure means the next read or write finds no match and
            // starts from a newly inserted record.
            if (fileUri != null) {
                int deleted = context.getApplicationContext().getContentResolver().delete(fileUri, null, null); // 读取失败时删除
                Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deleted);
            }
        } finally {
            DataUtils.closeQuietly((Closeable) input);
        }

        return content;
    }

    /**
     * Resolves a name under downloadDir, creating missing parent directories and an empty file on
     * disk as side effects, then returns the absolute path; any exception, including a path with
     * no parent, yields an empty string.
     */
    public static String getFilePath(String fileName) {
        try {
            File file = new File(downloadDir + File.separator + fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file.getAbsolutePath();
        } catch (Throwable ignored) {
            return "";
        }
    }


    /**
     * Later calls keep the first value even if a different context is passed, since the field is
     * only filled while empty.
     */
    public static void initDownloadDir(Context context) {
        if (context == null) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (TextUtils.isEmpty(downloadDir)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Android 10以上（含10）
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) { // targetSdk 指定10以上
                // The Downloads route stores a path relative to the standard Downloads directory
                // rather than an absolute one.
                downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                // The older route builds on a directory from PackageUtils.getBridgeString; when
                // that is empty, downloadDir stays unset and the next call tries again.
                String cacheDir = PackageUtils.getBridgeString(context);
                if (TextUtils.isEmpty(cacheDir)) {
                    return;
                }
                downloadDir = cacheDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }
    /**
     * 写入文件内容，写入失败时删除该文件记录
     */
    public static boolean writeContent(Context context, String fileName, String content) {
        // Empty content is refused too, so this method never writes a zero-length file and reports
        // false instead.
        if (context == null || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(content)) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        initDownloadDir(context);
        String relativePath = buildRelativePath(context, fileName);
        // result starts true and only the catch can change it, to the value of written at the
        // moment of failure.
        boolean result = true;
        // 内容已写入后出错时仍返回成功，但会删除该记录
        boolean written = false;
        OutputStream output = null;
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Android 10以上（含10）
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) { // targetSdk 指定10以上
                fileUri = findOrInsertDownloadUri(context, relativePath);
            } else {
                fileUri = queryFileUri(context, relativePath); // 查询Files数据库
            }

            if (fileUri == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            output = context.getApplicationContext().getContentResolver().openOutputStream(fileUri);
            if (output == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // String.getBytes encodes with the platform default charset, and flush pushes the
            // bytes to the provider before written is set.
            output.write(content.getBytes());
            output.flush();
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + relativePath + StringDecoder.decode(new byte[]{}, new byte[]{}));
            written = true;
            // Only the Downloads route calls clearPending; the Files route has no follow-up step
            // after writing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Android 10以上（含10）
                    && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) { // targetSdk 指定10以上
                if (fileUri != null) {
                    clearPending(context, fileUri);
                }
            }
        } catch (Throwable e) {
            result = written;
            if (fileUri != null) {
                int deleted = context.getApplicationContext().getContentResolver().delete(fileUri, null, null); // 出错时删除
                Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deleted);
            }
        } finally {
            // On success the stream is closed here, after clearPending has already run.
            DataUtils.closeQuietly(output);
        }
        return result;
    }

    /**
     * On the Android 10+ route the bare name is returned, because queryDownloadUri appends its own
     * suffix when matching; otherwise the name is wrapped in a decoded prefix and suffix to form
     * the path matched against the Files collection. A null context or empty name gives an empty
     * string.
     */
    public static String buildRelativePath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        String relativePath = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q // Android 10以上（含10）
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) { // targetSdk 指定10以上
            relativePath = fileName;
        } else { // Android 10 以下 or targetSdk 指定 10 以下
            relativePath = StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return relativePath;
    }

    /* 写入文件后，更新该记录的状态 */
    public static void clearPending(Context context, Uri uri) {
        Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        try {
            ContentResolver cr = context.getApplicationContext().getContentResolver();
            ContentValues value = new ContentValues();
            // Puts 0 into one decoded column and updates the record; any failure is caught, so
            // callers cannot tell whether the update took effect.
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            cr.update(uri, value, null, null);
        } catch (Throwable ignored) {
        }
    }

    /*
     * 插入(创建)文件
     * */
    public static Uri insertFileUri(Context context, String relativePath) {
        Uri uri = null;
        try {
            // getFilePath creates the directory and an empty file on disk before the provider row
            // exists; its absolute path, or an empty string on failure, becomes the second value.
            String displayName = getFilePath(relativePath);
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            ContentValues value = new ContentValues();
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), relativePath);
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The row is inserted into the Files collection for a decoded volume name; if insert
            // throws, null is returned immediately.
            uri = resolver.insert(MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{})), value);
        } catch (Throwable ignored) {
            return uri;
        }
        // Logging sits in its own try so that a null URI from insert is returned instead of
        // escaping as an exception.
        try {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        } catch (Throwable e) {
        }
        return uri;
    }

    /*
     * 插入(创建)下载文件
     * */
    public static Uri insertDownloadUri(Context context, String displayName) {
        Uri uri = null;
        try {
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            ContentValues value = new ContentValues();
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayName);
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reads the downloadDir filled by initDownloadDir, so that must have run first for the
            // record to get a directory.
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadDir);
            value.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Inserted with a fourth value of 1; after a successful write, writeContent calls
            // clearPending, which updates the record.
            uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, value);
        } catch (Throwable ignored) {
            return uri;
        }

        try {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        } catch (Throwable e) {
        }
        return uri;
    }

    /* 从 Files 数据库中查询文件
     * */
    public static Uri queryFileUri(Context context, String fileName) {
        Uri uri = null;
        Cursor cursor = null;
        try {
            // Matches the path built by buildRelativePath against the Files collection, projecting
            // every column.
            String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
            String[] args = new String[]{fileName};
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            cursor = resolver.query(MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{})), null, selection, args, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int index = cursor.getInt(columnIndex);
                    uri = Uri.withAppendedPath(MediaStore.Files.getContentUri(StringDecoder.decode(new byte[]{}, new byte[]{})), String.valueOf(index));
                } else { // 查询不到，创建
                    // An empty result inserts a new row through insertFileUri and returns it; a
                    // null cursor skips both branches and leaves uri null.
                    uri = insertFileUri(context, fileName);
                    return uri;
                }
            }
            // Reached only after a row was found or when the cursor was null.
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uri.toString());
        } catch (Throwable ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }

    /**
     * Always passes isInsert as true, so a lookup miss creates a Downloads record instead of
     * returning null.
     */
    public static Uri findOrInsertDownloadUri(Context context, String fileName) {
        return queryDownloadUri(context, fileName, true);
    }

}
