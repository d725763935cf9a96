package app.download.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;

import app.main.module.codec.StringDecoder;
import app.download.AdResult;
import app.download.DownloadScheduler;
import app.download.DownloadStore;
import app.download.StringResources;

public class ImageCallbacks extends Service {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadScheduler.getInstance(this).setService(this);
        DownloadScheduler.getInstance(this).shutdown();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean paused = false;
        try {
            if (intent != null) {
                paused = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                StringResources state = DownloadStore.getInstance(this).getResources();
                if (state != null && id > 0 && id > state.version) {
                    state.version = id;
                    AdResult.getInstance().update(this);
                }
            }
        } catch (Exception ignored) {
        }

        DownloadStore.TaskState foregroundInfo = DownloadStore.getInstance(this).getTaskState();
        if (foregroundInfo != null && foregroundInfo.notificationId != -1 && foregroundInfo.notification != null) {
            try {
                startForeground(foregroundInfo.notificationId, foregroundInfo.notification);
            } catch (Exception ignored) {
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // No stored notification: fall back to a minimal one on the service's own channel
                String channelId = createChannel();
                Notification.Builder builder = new Notification.Builder(this, channelId);
                Notification notification =
                        builder.setCategory(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
                startForeground(1000 * 1000, notification);
            }
        }

        DownloadScheduler.getInstance(this).setService(this);
        DownloadScheduler.getInstance(this).scheduleSync(paused);
        return START_STICKY;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @NonNull
    public final synchronized String createChannel() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
        String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }
}
