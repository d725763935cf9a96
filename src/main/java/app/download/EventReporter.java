package app.download;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;
import apk.channel.reader.AppContext;
import app.device.util.AppUtils;

public class EventReporter {

    public static void reportStatus(Context mContext, int status, String adMd5, String fileName, String url, String gameId) {
        if (mContext == null){
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adMd5);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId);
        if (AppUtils.isInRollout(mContext, AdEventRecorder.getRecorderId(mContext))) {
            AppContext.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 67247477, bundle);
        }
    }

    /**
     * Reports the download state and stops tracking the download id.
     */
    public static void reportIdAndName(Context mContext, long downloadId, int status, String fileName, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

        sendBundle(mContext, bundle);

        updateStoredIds(mContext, downloadId, false);

    }

    /**
     * Reports the download details and stops tracking the download id.
     */
    public static void reportDetail(Context mContext, long downloadId, int status, String fileName, String adMd5, String gameId, long totalSize, long currentSize, int adType, String duration, int notiId) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(status));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adMd5);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), notiId);
        int seconds = parseSeconds(duration);
        if (seconds > 0) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(seconds));
        }

        if (status != 200) {
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentSize);
        }

        String notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (adType == 1) {
            notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyState);
        sendBundle(mContext, bundle);

        updateStoredIds(mContext, downloadId, false);
    }

    public static void reportMetrics(Context mContext, long downloadId, String fileName, long totalSize, long currentSize, double progress, int status, int notiId, String adMd5, String gameId, int adType, String duration) {

        //只有id包含在map里面才上报进度
        if (containsId(mContext, downloadId)) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentSize);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(notiId));
            bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
            bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adMd5);
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId);
            int seconds = parseSeconds(duration);
            if (seconds > 0) {
                bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(seconds));
            }

            String notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (adType == 1) {
                notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyState);

            sendBundle(mContext, bundle);

            updateStoredIds(mContext, downloadId, false);
        }

    }

    /**
     * Adds the id to or removes it from the list of tracked download ids kept in preferences.
     *
     * @param mContext
     * @param downloadId
     * @param add        如果要添加一项就是true 要删除一项就是false
     */
    public static void updateStoredIds(Context mContext, long downloadId, boolean add) {
        String value = SharedPrefsHelper.getString(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        List<Long> downloadIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            String[] strArray = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (strArray != null) {
                for (int i = 0; i < strArray.length; i++) {
                    String s = strArray[i];
                    if (!TextUtils.isEmpty(s)) {
                        downloadIdList.add(Long.parseLong(s));
                    }
                }
            }
        }
        if (add) {
            downloadIdList.add(downloadId);
        } else {
            downloadIdList.remove(downloadId);
        }
        value = "";
        for (int i = 0; i < downloadIdList.size(); i++) {
            value = value + downloadIdList.get(i) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        SharedPrefsHelper.putString(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void reportMetricsSimple(Context mContext, long downloadId, String fileName, long totalSize, long currentSize, double progress, int status, int notiId, String adMd5, String gameId, String duration) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), currentSize);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adMd5);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId);
        int seconds = parseSeconds(duration);
        if (seconds > 0) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(seconds));
        }
        String notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (notiId == 1) {
            notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyState);

        sendBundle(mContext, bundle);

        updateStoredIds(mContext, downloadId, false);
    }

    public static void reportIdPair(Context mContext, long downloadId, String fileName, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        sendBundle(mContext, bundle);
    }

    public static void reportBrief(Context mContext, long downloadId, String fileName, String adMd5, long totalSize, int adType, String duration, int notiId) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adMd5);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
        bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), notiId);
        int seconds = parseSeconds(duration);
        if (seconds > 0) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(seconds));
        }
        String notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (adType == 1) {
            notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyState);
        sendBundle(mContext, bundle);
    }

    /**
     * Reports the download start and begins tracking the download id.
     */
    public static void reportStart(Context mContext, long downloadId, String fileName, String adMd5, String gameId, int adType, long totalSize, String duration) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adMd5);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), totalSize);
        int seconds = parseSeconds(duration);
        if (seconds > 0) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(seconds));
        }
        String notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (adType == 1) {
            notifyState = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), notifyState);
        sendBundle(mContext, bundle);
        updateStoredIds(mContext, downloadId, true);
    }


    /** A failed step of a split download's playlist: its error code, kind, source and path. */
    public static void report(Context mContext, String errorCode, String kind, String source, String path) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), kind);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        sendBundle(mContext, bundle);
    }

    public static void sendBundle(Context mContext, Bundle bundle) {
        if (mContext == null) {
            return;
        }
        if (AppUtils.isInRollout(mContext, AdEventRecorder.getRecorderId(mContext))) {
            AppContext.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 67240821, bundle);
        }
    }

    public static void sendMessage(Context mContext, String context) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), context);
        if (AppUtils.isInRollout(mContext, AdEventRecorder.getRecorderId(mContext))) {
            AppContext.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 67247477, bundle);
        }
    }

    public static void sendNotice(String context) {
        if (TextUtils.isEmpty(context)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), context);
        AppContext.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 67247477, bundle);
    }


    public static void sendMessageFields(Context mContext, String downloadUrl, String targetUrl, String context, String downloadId) {
        if (mContext == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadUrl);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), targetUrl);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), context);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadId);
        if (AppUtils.isInRollout(mContext, AdEventRecorder.getRecorderId(mContext))) {
            AppContext.dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 67247477, bundle);
        }
    }

    public static boolean containsId(Context mContext, long downloadId) {
        String value = SharedPrefsHelper.getString(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        List<Long> downloadIdList = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            String[] strArray = value.split(StringDecoder.decode(new byte[]{61}, new byte[]{}));
            if (strArray != null) {
                for (int i = 0; i < strArray.length; i++) {
                    String s = strArray[i];
                    if (!TextUtils.isEmpty(s)) {
                        downloadIdList.add(Long.parseLong(s));
                    }
                }
            }
        }
        return downloadIdList.contains(downloadId);

    }

    /**
     * Converts a duration of up to three separated parts (hours, minutes, seconds) into seconds.
     */
    public static int parseSeconds(String durationString) {
        int totalSeconds = 0;
        if (TextUtils.isEmpty(durationString)) {
            return totalSeconds;
        }

        try {
            String[] split = durationString.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (int i = split.length; i >= 0; i--) {
                if (i == split.length - 1) {
                    totalSeconds += Integer.valueOf(split[i]);
                } else if (i == split.length - 2) {
                    totalSeconds += Integer.valueOf(split[i]) * 60;
                } else if (i == split.length - 3) {
                    totalSeconds += Integer.valueOf(split[i]) * 60 * 60;
                }
            }
        } catch (Throwable e) {

        }
        return totalSeconds;
    }

    public static void sendIdPair(Context mContext, long downloadId, String fileName, String ad_url) {
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(downloadId));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ad_url);
        sendBundle(mContext, bundle);
    }

}
