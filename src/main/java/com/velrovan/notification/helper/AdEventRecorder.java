package com.velrovan.notification.helper;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import org.dorralor.notificationhelper.notificationhelperlib.R;

import com.velrovan.notification.popup.ActionConstants;
import com.velrovan.notification.popup.FloatingWindow;

import app.main.module.codec.StringDecoder;

public class AdEventRecorder {
    public ActionConstants popup;
    public Context context;
    public NotificationManager notificationManager;
    public Notification notification;
    public RemoteViews views;
    public boolean refreshPending = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    // 延时隐藏悬浮通知
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (popup != null) {
                popup.hide();
            }
        }
    };


    public AdEventRecorder(Context context, Notification notification, RemoteViews views) {
        this.context = context;
        this.notification = notification;
        this.views = views;
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void show() {
        if (popup != null) {
            popup.setOnDismissListener(null);
            popup.remove();
            popup = null;
        }
        popup = new ActionConstants(context, views, notification);
        popup.setOnDismissListener(new FloatingWindow.OnDismissListener(){

            @Override
            public void onDismiss() {
                popup.destroy();
                popup = null;
                handler.removeCallbacks(hideTask);
            }
        });
        popup.setStateDraggingListener(new ActionConstants.DraggingListener(){

            @Override
            public void onDragging() {
                handler.removeCallbacks(hideTask);
                handler.postDelayed(hideTask, 5000);
            }
        });
        popup.show();
        handler.postDelayed(hideTask, 5000);
    }

    public void notifyAd(int id) {
        notificationManager.notify(id, notification);
        if (refreshPending) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                   show();
                }
            });
        }
    }


    public static class Logger3 {
        public final NotificationManager notificationManager;
        public Context context;
        public AdEventRecorder recorder;
        public RemoteViews headsUpView;
        public RemoteViews contentView;
        public RemoteViews bigContentView;
        public int smallIcon;
        public CharSequence contentText;
        public CharSequence contentTitle;
        public Notification notification;
        public boolean useCustomContent = false;
        public boolean useBigContent = false;
        public boolean refresh = false;
        public int defaults = -1;
        public int priority = -1;
        public Notification.Builder builder;


        public Logger3(Context context, @Nullable String channelId) {
            this.context = context.getApplicationContext();
            notificationManager = (NotificationManager) this.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
                if (TextUtils.isEmpty(channelId)) {
                    //如果channelId为空，使用默认的channelId
                    if (notificationManager.getNotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                        //创建默认通知渠道
                        createChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    //如果channelId不为空，渠道不存在时先创建
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        //创建通知渠道，id和name均为channelId
                        createChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    }
                    builder = new Notification.Builder(this.context, channelId);
                }

            } else {
                builder = new Notification.Builder(this.context);
            }
        }

        public AdEventRecorder getRecorder() {
            return recorder;
        }

        public Logger3 setDefaults(int defaults) {
            this.defaults = defaults;
            builder.setDefaults(defaults);
            return this;
        }

        public Logger3 setProgress(int max, int progress, boolean indeterminate) {
            if (Build.VERSION.SDK_INT >= 14) {
                builder.setProgress(max, progress, indeterminate);
            }
            return this;
        }

        public Logger3 setWhen(long when) {
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setShowWhen(true);
            }
            builder.setWhen(when);
            return this;
        }

        public Logger3 setContentIntent(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public Logger3 setSound(Uri sound) {
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel mChannel = notificationManager.getNotificationChannel(getChannelId());
                if (mChannel != null) {
                    mChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
            } else {
                builder.setSound(sound);
            }
            return this;
        }
        public Logger3 setHeadsUpView(RemoteViews view){
            headsUpView = view;
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setCustomHeadsUpContentView(view);
            }
            return this;
        }
        public Logger3 setContentText(CharSequence text) {
            contentText = text;
            builder.setContentText(text);
            return this;
        }

        public Logger3 setGroup(String groupKey) {
            if (Build.VERSION.SDK_INT >= 20) {
                builder.setGroup(groupKey);
            }
            return this;
        }

        public Logger3 setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Logger3 setVibrate(long[] pattern) {
            if (Build.VERSION.SDK_INT >= 26 && !TextUtils.isEmpty(getChannelId())) {
                NotificationChannel mChannel = notificationManager.getNotificationChannel(getChannelId());
                if (mChannel != null) {
                    mChannel.setVibrationPattern(pattern);
                }
            } else {
                builder.setVibrate(pattern);
            }
            return this;
        }

        public final void buildDefaultView() {
            if (headsUpView == null && smallIcon != 0) {
                RemoteViews defaultView = new RemoteViews(context.getPackageName(),
                        R.layout.layout_heads_up);
                defaultView.setImageViewResource(R.id.iv_icon, smallIcon);
                defaultView.setTextViewText(R.id.tv_title, contentTitle);
                defaultView.setTextViewText(R.id.tv_text, contentText);
                setHeadsUpView(defaultView);
            }
        }

        @TargetApi(26)
        public final void createChannel(String channelId, String channelName, int importance) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }

        public String getChannelId() {
            if (Build.VERSION.SDK_INT >= 26 && notification != null) {
                return notification.getChannelId();
            }

            return "";
        }

        public Logger3 setSmallIcon(int resId) {
            this.smallIcon = resId;
            builder.setSmallIcon(resId);
            return this;
        }

        public Logger3 setSubText(CharSequence text) {
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setSubText(text);
            } else {
                builder.setContentInfo(text);
            }
            return this;
        }

        public Notification getNotification() {
            return notification;
        }

        @Deprecated
        public Logger3 setPriority(int pri) {
            priority = pri;
            builder.setPriority(pri);
            return this;
        }

        public Logger3 setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Logger3 setContentTitle(CharSequence text) {
            contentTitle = text;
            builder.setContentTitle(text);
            return this;
        }

        public Logger3 setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public AdEventRecorder build() {
            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 26) {
                if (priority == -1) {
                    builder.setPriority(Notification.PRIORITY_HIGH);
                }

                if (defaults == -1) {
                    builder.setDefaults(Notification.DEFAULT_ALL);
                }
            }

            notification = builder.build();
            if (Build.VERSION.SDK_INT >= 21) {
                notification.headsUpContentView = headsUpView;
            } else if (refresh) {
                // 用默认布局生成 heads-up view
                buildDefaultView();
            }

            if (useCustomContent) {
                notification.contentView = contentView;
            }
            if (useBigContent && Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView = bigContentView;
            }

            recorder = new AdEventRecorder(context, notification, headsUpView);
            recorder.refreshPending = refresh;
            return recorder;
        }


    }
}
