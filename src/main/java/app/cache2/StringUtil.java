package app.cache2;

/**
 * A page entry as the server describes it: the page's path and version, its download (address,
 * md5, size, type), what it shows (title, subtitle, icon, badge, action, and their new forms), its
 * ad link and icon, its flag and signature. {@link PageEntry} is made from it.
 */
public final class StringUtil {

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
    public String sign;
    public String newIconUrl;
    public String newTitle;
    public String newSubtitle;
    public String adLink;
    public String adIcon;
    public int flag;

    public String getPath() {
        return path;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadMd5() {
        return downloadMd5;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBadge() {
        return badge;
    }

    public String getAction() {
        return action;
    }

    public String getSign() {
        return sign;
    }

    public String getNewIconUrl() {
        return newIconUrl;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewSubtitle() {
        return newSubtitle;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public int getFlag() {
        return flag;
    }
}
