package app.tinker.loader.helper;

import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import apk.channel.reader.AppContext;

/**
 * Tinker ids: the one the app was built with (the manifest's TINKER_ID) and a patch's, both
 * without Tinker's "tinker_id_" prefix.
 */
public final class TinkerIdHelper {

    private static final String PREFIX = "tinker_id_";

    public static String getBaseTinkerId() {
        return formatTinkerId(ShareTinkerInternals.getManifestTinkerID(AppContext.getContext()));
    }

    public static String formatTinkerId(String id) {
        if (id == null) {
            return "";
        }
        return id.startsWith(PREFIX) ? id.substring(PREFIX.length()) : id;
    }
}
