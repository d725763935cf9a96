/*
 * Initializes MMKV when the provider is created and publishes one default instance through
 * KvHolder.kvStore for other code to read; the data callbacks do no storage work and only return
 * null or -1.
 */
package app.result;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import app.measure.KvHolder;

import app.main.module.codec.StringDecoder;

public final class MmkvProvider extends ContentProvider {
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports -1 rows for delete, and update does the same, because no table backs this
        // provider.
        return -1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = this.getContext();
        // MMKV.initialize has to run before defaultMMKV, which cannot open a store until MMKV has
        // a root directory.
        MMKV.initialize(context);
        // Multi-process instance shared through KvHolder
        MMKV mmkv = MMKV.defaultMMKV(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        KvHolder.kvStore = mmkv;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return -1;
    }
}
