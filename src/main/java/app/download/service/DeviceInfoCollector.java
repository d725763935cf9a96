package app.download.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import java.util.List;

import app.main.module.codec.StringDecoder;
import app.download.DownloadListener;
import app.download.DownloadStore;
import app.task.TaskParcel;

public class DeviceInfoCollector extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (action == null || "".equals(action)) {
            return;
        }

        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DownloadStore.getInstance(context).startService(true, true);
                }
            }).start();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            NetworkInfo activeNetwork = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (activeNetwork != null && activeNetwork.isConnected()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DownloadStore.getInstance(context).startService(true, true);
                    }
                }).start();
            }
        } else {
            TaskParcel taskParcel = intent.getParcelableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (taskParcel == null) {
                return;
            }

            DownloadStore store = DownloadStore.getInstance(context);
            dispatch(action, taskParcel, store.getRequests());

            List<DownloadListener> requests = store.getRequestsById().get(taskParcel.id);
            if (requests != null) {
                dispatch(action, taskParcel, requests);
            }
        }
    }

    public IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return intentFilter;
    }

    public final void dispatch(String action, TaskParcel task, List<DownloadListener> requestList) {
        for (DownloadListener request : requestList) {
            if (request == null) {
                return;
            }

            if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.pause(task);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.resume(task);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.cancel(task);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.retry(task);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.remove(task);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.complete(task);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.resume(task.id);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.remove(task.id);
            } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                request.cancel(task.id);
            }
        }
    }
}
