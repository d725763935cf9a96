/*
 * Saves a Bitmap as a new image in shared storage and returns its content Uri, or null when
 * insertion or opening the stream fails. saveBitmap drives the flow: insertImage creates the media
 * row, openStream opens it for writing, the bitmap is compressed in a format that
 * compressFormatFor picks from the file name, and finalizeImage updates the row and sends
 * notifications. On Android 10 and later the row carries a relative path under Pictures. Below
 * that, an absolute path is built and renamed with a number until findImageUri finds no existing
 * image, and the chosen File reaches finalizeImage through an ActivityWrapper.
 */
package app.media.images;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.Locale;

import app.main.module.codec.StringDecoder;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageSaverKt {
    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = StringDecoder.decrypt(new byte[]{}, new byte[]{});

    /**
     * Used as the relative-path prefix on Android 10 and later, and as the public directory below
     * that.
     */
    public static final String PICTURES_DIRECTORY = Environment.DIRECTORY_PICTURES;

    // Picks the compression format from the file extension, PNG by default.
    public static final Bitmap.CompressFormat compressFormatFor(String file) {
        // Lowercasing with Locale.ROOT makes the suffix checks ignore case without depending on
        // the device locale.
        String lowerCase = file.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // A match on this first suffix skips straight to PNG, and a name matching none of the
        // checks also falls through to PNG.
        if (!StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
            if (StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false) || StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
                return Bitmap.CompressFormat.JPEG;
            }
            if (StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
                // WEBP_LOSSLESS exists only from API 30 (Android 11); older versions fall back to
                // the plain WEBP constant.
                return Build.VERSION.SDK_INT >= 30 ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.WEBP;
            }
        }
        return Bitmap.CompressFormat.PNG;
    }

    // Below Android 10, finds an existing image for the path: the readable file itself, else its MediaStore entry.
    public static final Uri findImageUri(ContentResolver contentResolver, String file) {
        // From Android 10 the lookup is skipped, and insertImage only calls it on its
        // older-version branch.
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }
        File dstFile = new File(file);
        // A readable file already on disk is returned at once, without querying MediaStore.
        if (dstFile.canRead() && dstFile.exists()) {
            Log.v(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + file + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return Uri.fromFile(dstFile);
        }
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Queries the external images table for two columns, with the path bound as the only
        // selection argument.
        Cursor query = contentResolver.query(externalContentUri, new String[]{StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{})}, StringDecoder.decrypt(new byte[]{}, new byte[]{}), new String[]{file}, null);
        if (query != null) {
            Cursor cursor = query;
            Uri uri = null;
            try {
                Cursor it = cursor;
                // Only the first matching row is used; the long read from it is appended to the
                // table Uri to form the item Uri.
                if (it.moveToNext()) {
                    uri = ContentUris.withAppendedId(externalContentUri, it.getLong(it.getColumnIndexOrThrow(StringDecoder.decrypt(new byte[]{}, new byte[]{}))));
                    Log.v(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + file + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + uri);
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
            CloseableKt.closeFinally(cursor, null);
            return uri;
        }
        // A null cursor from the provider is treated as no match.
        return null;
    }

    // Returns the MIME type for the file extension, or null when it is not recognised.
    public static final String mimeTypeFor(String file) {
        String lowerCase = file.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // The suffix groups follow compressFormatFor, but an unmatched name yields null here
        // instead of a default, and insertImage then leaves the MIME type unset.
        if (StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else if (StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false) || StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else if (StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else if (StringsKt.endsWith(lowerCase, StringDecoder.decrypt(new byte[]{}, new byte[]{}), false)) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else {
            return null;
        }
    }

    /**
     * Builds one ContentValues row and inserts it, returning the new item Uri, or null when the
     * folder can't be created or the insert returns null. Both branches set the MIME type when it
     * is known and stamp two values with the same second count.
     */
    public static final Uri insertImage(ContentResolver contentResolver, String file, String folderName, ActivityWrapper activityWrapper) {
        Uri contentUri;
        ContentValues contentValues = new ContentValues();
        String mimeTypeFor = mimeTypeFor(file);
        ContentValues contentValues2 = contentValues;
        if (mimeTypeFor != null) {
            contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), mimeTypeFor);
        }
        // Millisecond time divided by 1000 gives whole seconds, e.g. 12,345 ms becomes 12.
        long nowInSeconds = System.currentTimeMillis() / 1000;
        contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Long.valueOf(nowInSeconds));
        contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Long.valueOf(nowInSeconds));
        // Used only by the numbering loop below, so the first renamed candidate gets the number 1.
        int uniqueNumb = 1;
        if (Build.VERSION.SDK_INT >= 29) {
            String relativePath;
            if (folderName != null) {
                // For example, a folder named Trips gives the relative path Pictures/Trips; with
                // no folder the image goes straight into Pictures.
                relativePath = PICTURES_DIRECTORY + '/' + folderName;
            } else {
                relativePath = PICTURES_DIRECTORY;
            }
            contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), file);
            contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), relativePath);
            // The 1 is stored before any bytes are written; finalizeImage later writes a 0 on
            // these same Android versions.
            contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), (Integer) 1);
            contentUri = MediaStore.Images.Media.getContentUri(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        } else {
            File imageFolder = Environment.getExternalStoragePublicDirectory(PICTURES_DIRECTORY);
            if (folderName != null) {
                imageFolder = new File(imageFolder, folderName);
            }
            // If the folder is missing and mkdirs fails, nothing is inserted; saveBitmap then logs
            // a warning and returns null.
            if (!imageFolder.exists() && !imageFolder.mkdirs()) {
                Log.e(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                return null;
            }
            File file2 = new File(imageFolder, file);
            String imgName = FilesKt.getNameWithoutExtension(file2);
            String imgExt = FilesKt.getExtension(file2);
            Uri fileExist = findImageUri(contentResolver, file2.getAbsolutePath());
            // Numbers the name until no image exists at that path.
            while (fileExist != null) {
                // Each candidate is built from the original base name and extension, so numbers
                // don't pile up; if the base name and the numbers 1 and 2 are taken, the loop
                // tries 1, 2, then 3 and keeps 3.
                String srtUnUniqu = imgName + '(' + uniqueNumb + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + imgExt;
                file2 = new File(imageFolder, srtUnUniqu);
                fileExist = findImageUri(contentResolver, file2.getAbsolutePath());
                uniqueNumb++;
            }
            contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), file2.getName());
            String imgPath = file2.getAbsolutePath();
            Log.v(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + imgPath);
            contentValues2.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), imgPath);
            // Hands the final File back through the wrapper so finalizeImage can record its size.
            if (activityWrapper != null) {
                activityWrapper.setFile(file2);
            }
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        // The target table differs by branch, and a null result here is treated by saveBitmap as
        // failure.
        return contentResolver.insert(contentUri, contentValues2);
    }

    // Fills in the defaults for unset arguments: no folder, quality 75.
    public static Uri saveBitmap$default(Bitmap bitmap, Context context, String file, String folderName, int quality, int mask, Object marker) {
        // Bit 4 of the mask clears folderName and bit 8 sets quality to 75; e.g. mask 12 applies
        // both, while mask 8 keeps the given folder.
        if ((mask & 4) != 0) {
            folderName = null;
        }
        if ((mask & 8) != 0) {
            quality = 75;
        }
        return saveBitmap(bitmap, context, file, folderName, quality);
    }

    /**
     * Returns the inserted Uri only after the bitmap has been compressed into it and finalizeImage
     * has run.
     */
    public static final Uri saveBitmap(Bitmap bitmap, Context context, String file, String folderName, int quality) {
        ContentResolver resolver = context.getContentResolver();
        // The wrapper collects the File chosen by insertImage's pre-Android-10 branch, and its
        // getFile result is passed to finalizeImage.
        ActivityWrapper wrapper = new ActivityWrapper(null, 1, null);
        Uri savedImageUri = insertImage(resolver, file, folderName, wrapper);
        if (savedImageUri == null) {
            Log.w(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return null;
        }
        OutputStream localContentResolver = openStream(savedImageUri, resolver);
        if (localContentResolver == null) {
            return null;
        }
        OutputStream stream = localContentResolver;
        try {
            // The format comes from the requested name; numbering keeps the extension, so it still
            // fits the saved file. PNG ignores the quality value.
            bitmap.compress(compressFormatFor(file), quality, stream);
            // Runs only if compress did not throw, and while the stream is still open.
            finalizeImage(savedImageUri, context, resolver, wrapper.getFile());
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(stream, th);
            }
        }
        CloseableKt.closeFinally(stream, null);
        return savedImageUri;
    }

    /**
     * Only FileNotFoundException is caught and turned into null after logging; other exceptions
     * from the resolver propagate to saveBitmap.
     */
    public static final OutputStream openStream(Uri imageUri, ContentResolver contentResolver) {
        OutputStream outputStream;
        try {
            outputStream = contentResolver.openOutputStream(imageUri);
        } catch (FileNotFoundException ex) {
            Log.e(TAG, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + ex);
            outputStream = null;
        }
        return outputStream;
    }

    public static final void finalizeImage(Uri imageUri, Context context, ContentResolver contentResolver, File file) {
        ContentValues settings = new ContentValues();
        String message;
        // Below Android 10 the row gets the file's byte length when a File is known, the update is
        // applied, and an intent carrying the item Uri is broadcast.
        if (Build.VERSION.SDK_INT < 29) {
            if (file != null) {
                settings.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), Long.valueOf(file.length()));
            }
            contentResolver.update(imageUri, settings, (String) null, (String[]) null);
            context.sendBroadcast(new Intent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), imageUri));
            message = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        } else {
            // From Android 10 a single value of 0 is written instead, and no broadcast is sent.
            settings.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), (Integer) 0);
            contentResolver.update(imageUri, settings, (String) null, (String[]) null);
            message = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        // Both branches end by passing their own message to CacheStore.
        CacheStore.notifyChange$default(context, message, 0, 4, (Object) null);
    }
}
