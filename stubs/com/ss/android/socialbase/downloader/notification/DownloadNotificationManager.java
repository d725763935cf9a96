package com.ss.android.socialbase.downloader.notification; public class DownloadNotificationManager { public static DownloadNotificationManager getInstance(){return null;} }
