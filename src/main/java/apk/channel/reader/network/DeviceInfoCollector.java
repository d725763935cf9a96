/*
 * Keeps a network-synced clock: syncTime asks the SNTP client for the time and records it with the
 * elapsed-realtime reading taken at that moment, and getTime extrapolates from that pair using the
 * monotonic clock. getCurrentTime is the static entry point and refuses to run on the main looper
 * because a sync blocks on the network.
 */
package apk.channel.reader.network;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import java.util.concurrent.Executors;

import org.obvabex.common.net.SntpClient;

import app.main.module.codec.StringDecoder;

public class DeviceInfoCollector {

    /**
     * Stays 0 until the first successful sync, and getTime treats 0 as never synced.
     */
    public volatile long ntpTime;
    public volatile long elapsedAtSync;
    public SntpClient sntpClient;

    public DeviceInfoCollector() {
        sntpClient = new SntpClient();
        Executors.newSingleThreadExecutor();
    }

    public static DeviceInfoCollector getInstance() {
        return Holder.getInstance();
    }

    @WorkerThread
    public static long getCurrentTime() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return DeviceInfoCollector.getInstance().getTime();
    }

    public final long getTime() {
        if (ntpTime != 0) {
            // For example, ntpTime 1,000,000 with 5,000 ms elapsed since the sync gives 1,005,000.
            long currecntNtpTime = ntpTime + (SystemClock.elapsedRealtime() - elapsedAtSync);
            // Equals the time elapsed since the last sync.
            long offset = currecntNtpTime - ntpTime;
            if (offset < (1000 * 60 * 60)) { // 1 hour
                return currecntNtpTime;
            } else {
                // Past an hour, resyncs on the calling thread but still returns the value computed
                // before the resync.
                syncTime(null);
                return currecntNtpTime;
            }
        } else {
            syncTime(null);
            // If this sync fails, ntpTime is still 0 and 0 is returned.
            return ntpTime;
        }
    }

    public final void syncTime(final AdEventRecorder AdSlot) {
        // Blocks up to 10,000 ms waiting for the server's reply.
        boolean result = sntpClient.requestTime(StringDecoder.decode(new byte[]{}, new byte[]{}), 10 * 1000);
        if (result) {
            ntpTime = sntpClient.getNtpTime();
            elapsedAtSync = SystemClock.elapsedRealtime();
            // The callback is optional, and a null one just skips notification.
            if (AdSlot != null) {
                AdSlot.onSuccess(ntpTime);
            }
        } else {
            if (AdSlot != null) {
                AdSlot.onFailure();
            }
        }
    }

    public interface AdEventRecorder {
        void onSuccess(long time);

        void onFailure();
    }

    public static class Holder {
        public static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

        public static DeviceInfoCollector getInstance() {
            return INSTANCE;
        }
    }
}
