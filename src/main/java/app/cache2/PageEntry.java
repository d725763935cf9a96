/*
 * Holds page and download metadata for one entry, filled either from a StringUtil source or from
 * the current row of a database Cursor. The two constructors differ in timestamp: the StringUtil
 * one stamps the current wall-clock time, and the Cursor one restores the stored "ts" value.
 */
package app.cache2;

import android.database.Cursor;

/**
 * 页面条目数据，可由数据库游标或{@link StringUtil}构造
 */
public final class PageEntry {
    public String path;
    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String downloadMd5;
    public int downloadSize;
    public String mimeType;
    public String title;
    public String subtitle;
    public String iconUrl;
    public String badge;
    public String action;
    public int flag;
    /**
     * Milliseconds since the epoch, either taken at construction or read back from the "ts"
     * column.
     */
    public long timestamp;
    public String newIconUrl;
    public String newTitle;
    public String newSubtitle;
    public String adLink;
    public String adIcon;
    public String sign;

    /**
     * Copies each getter into the field of the same meaning; the source supplies no timestamp.
     */
    public PageEntry(StringUtil stringUtil) {
        path = stringUtil.getPath();
        versionCode = stringUtil.getVersionCode();
        versionName = stringUtil.getVersionName();
        downloadUrl = stringUtil.getDownloadUrl();
        downloadMd5 = stringUtil.getDownloadMd5();
        downloadSize = stringUtil.getDownloadSize();
        mimeType = stringUtil.getMimeType();
        title = stringUtil.getTitle();
        subtitle = stringUtil.getSubtitle();
        iconUrl = stringUtil.getIconUrl();
        badge = stringUtil.getBadge();
        action = stringUtil.getAction();
        sign = stringUtil.getSign();
        newIconUrl = stringUtil.getNewIconUrl();
        newTitle = stringUtil.getNewTitle();
        newSubtitle = stringUtil.getNewSubtitle();
        adLink = stringUtil.getAdLink();
        adIcon = stringUtil.getAdIcon();
        flag = stringUtil.getFlag();
        // The creation time is set here, so a later row written from this entry keeps the moment
        // it was first built.
        timestamp = System.currentTimeMillis();
    }


    /**
     * Reads the row the cursor is positioned on, so the caller must move to a valid row first.
     * Every listed column must be present in the query's projection.
     */
    public PageEntry(Cursor cursor) {
        // Short column codes map to fields one to one, for example "t1" to title, "n_t1" to
        // newTitle and "d_s" to downloadSize. Each read looks up its own index, so the order of
        // the reads does not matter.
        path = cursor.getString(cursor.getColumnIndex("p"));
        versionName = cursor.getString(cursor.getColumnIndex("vn"));
        versionCode = cursor.getInt(cursor.getColumnIndex("vc"));
        downloadUrl = cursor.getString(cursor.getColumnIndex("d_u"));
        downloadMd5 = cursor.getString(cursor.getColumnIndex("d_m"));
        downloadSize = cursor.getInt(cursor.getColumnIndex("d_s"));
        mimeType = cursor.getString(cursor.getColumnIndex("m_d"));
        title = cursor.getString(cursor.getColumnIndex("t1"));
        subtitle = cursor.getString(cursor.getColumnIndex("t2"));
        iconUrl = cursor.getString(cursor.getColumnIndex("i_u"));
        badge = cursor.getString(cursor.getColumnIndex("b"));
        action = cursor.getString(cursor.getColumnIndex("a"));
        flag = cursor.getInt(cursor.getColumnIndex("f"));
        // The stored value is restored here, so an entry reloaded from the database keeps its
        // original creation time.
        timestamp = cursor.getLong(cursor.getColumnIndex("ts"));
        newIconUrl = cursor.getString(cursor.getColumnIndex("n_i_u"));
        newTitle = cursor.getString(cursor.getColumnIndex("n_t1"));
        newSubtitle = cursor.getString(cursor.getColumnIndex("n_t2"));
        adLink = cursor.getString(cursor.getColumnIndex("a_l"));
        adIcon = cursor.getString(cursor.getColumnIndex("a_i"));
        sign = cursor.getString(cursor.getColumnIndex("s"));
    }
}
