/*
 * Runs patch checks on a dedicated handler thread. Message 1 resolves the base and installed-patch
 * tinker ids and reports them; when tinker is enabled, it also registers the screen on/off
 * receiver and schedules a check. Messages 2 to 4 run checkPatch, which reads a url and md5 for
 * the base id from the tinker.prop asset and asks ConfigCheck whether a patch is needed. A cached
 * file whose md5 matches goes straight to the Tinker installer; otherwise a single background
 * download is started through the shared PrefsStore holder, and ResetCallback frees its slot
 * afterwards. lastCheckTime limits scheduled checks to one per ten minutes.
 */
package app.patch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import java.io.File;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import apk.channel.reader.AppContext;
import app.tinker.loader.helper.TinkerIdHelper;
import bolts.Task;

import okhttp3.OkHttpClient;

public class TinkerHandler implements Handler.Callback, ActionConstants<ApplicationLike> {
  /**
   * Bound to the worker looper, so every message below is handled off the main thread.
   */
  public final Handler handler;
  /**
   * Elapsed-realtime of the last scheduled check; zero lets the next scheduleCheck pass at once.
   */
  public long lastCheckTime;
  /**
   * Cached after the first lookup; an empty string means no installed patch or no readable meta,
   * and it is not looked up again.
   */
  public String patchTinkerId;
  public String baseTinkerId;
  /**
   * Passed to ConfigCheck as its version; when it equals the configured md5, no download is
   * needed.
   */
  public String patchVersion;
  /**
   * Read by the Tinker helper calls in message 1 and in ConfigCheck.
   */
  public ApplicationLike applicationLike;

  public TinkerHandler() {
    HandlerThread worker = new HandlerThread("TWW");
    // The thread must be started before getLooper can return its looper.
    worker.start();
    handler = new Handler(worker.getLooper(), this);
  }

  /**
   * Every known code is consumed by returning true; an unknown code throws instead.
   */
  @Override public boolean handleMessage(@NonNull Message msg) {
    switch (msg.what) {
      case 1: {
        if (baseTinkerId == null) {
          baseTinkerId = TinkerIdHelper.getBaseTinkerId();
        }
        if (patchTinkerId == null) {
          // read the new tinker id from the meta file of the installed patch version
          String currentTinkerId = TinkerApplicationHelper.getCurrentVersion(applicationLike);
          String newTinkerId = "";
          if (!TextUtils.isEmpty(currentTinkerId)) {
            File patchDir = TinkerApplicationHelper.getTinkerPatchDirectory(applicationLike);
            File versionDir = new File(patchDir, SharePatchFileUtil.getPatchVersionDirectory(currentTinkerId));
            Properties properties = ShareTinkerInternals.fastGetPatchPackageMeta(
              new File(versionDir, SharePatchFileUtil.getPatchVersionFile(currentTinkerId)));
            if (properties != null) {
              newTinkerId = TinkerIdHelper.formatTinkerId(properties.getProperty("NEW_TINKER_ID", ""));
            }
          }
          patchTinkerId = newTinkerId;
        }
        ReportUtil.setTinkerIds(baseTinkerId, patchTinkerId);
        if (AppContext.isTinkerEnabled()) {
          LifecycleReceiver receiver = LifecycleReceiver.INSTANCE;
          HandlerThread worker = new HandlerThread("TW-HT");
          worker.start();
          // DelayHandler is an inner class, so it is created through the receiver instance and
          // runs on its own new thread.
          receiver.delayHandler = receiver.new DelayHandler(worker.getLooper());
          IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
          filter.addAction(Intent.ACTION_SCREEN_OFF);
          AppContext.getContext().registerReceiver(LifecycleReceiver.INSTANCE, filter);
          scheduleCheck();
        }
        break;
      }
      case 2:
      case 3:
      case 4: {
        checkPatch();
        break;
      }
      case 5: {
        LifecycleReceiver.sendMainBroadcast();
        break;
      }
      default: {
        throw new UnsupportedOperationException("Unsupported message " + msg.what);
      }
    }
    return true;
  }

  public void scheduleCheck() {
    if (!AppContext.isTinkerEnabled()) {
      return;
    }
    // Example: with the last check at 100000 ms and now at 400000 ms, the 300000 ms gap is under
    // 600000, so nothing is queued.
    final long delayMills = TimeUnit.MINUTES.toMillis(10);
    long now = SystemClock.elapsedRealtime();
    if (lastCheckTime <= 0 || now - lastCheckTime >= delayMills) {
      lastCheckTime = now;
      // Removing any pending message first leaves at most one delayed check queued, firing after 5
      // seconds.
      handler.removeMessages(2);
      handler.sendEmptyMessageDelayed(2, 5000);
    }
  }

  public final void checkPatch() {
    if (baseTinkerId == null) {
      baseTinkerId = TinkerIdHelper.getBaseTinkerId();
    }
    // Keys are the base id plus ".url" or ".md5"; if either is missing or empty, no ConfigCheck is
    // built and the method returns.
    String url = AppContext.getAssetString("tinker.prop", baseTinkerId + ".url", null);
    String md5 = AppContext.getAssetString("tinker.prop", baseTinkerId + ".md5", null);
    ConfigCheck configCheck = null;
    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)) {
      configCheck = new ConfigCheck(applicationLike, url, md5, patchVersion);
    }
    if (configCheck != null) {
      ReportUtil.report("ConfigCheck", String.valueOf(configCheck.needDownload),
        configCheck.url + "_" + configCheck.md5 + "_" + configCheck.currentTinkerId + "_"
          + configCheck.version);
    }
    if (configCheck == null || !configCheck.needDownload) {
      return;
    }
    Context ctx = AppContext.getContext();
    File tmpDir = new File(ctx.getFilesDir(), "tpf");
    // A failed mkdirs is only reported; the steps below still use the directory path.
    if (!tmpDir.exists() && !tmpDir.mkdirs()) {
      ReportUtil.report("LocalDirMakeFail", null, null);
    }
    // a local file whose md5 matches the config is installed instead of downloaded again
    final File remoteFile = new File(tmpDir, SharePatchFileUtil.getMD5(configCheck.url.getBytes()));
    boolean fileAvailable = configCheck.needDownload && SharePatchFileUtil.isLegalFile(remoteFile)
      && configCheck.md5.equals(SharePatchFileUtil.getMD5(remoteFile));
    if (fileAvailable) {
      if (TinkerServiceInternals.isTinkerPatchServiceRunning(AppContext.getContext())) {
        // Resetting to zero lets the next scheduleCheck queue a check without waiting ten minutes.
        lastCheckTime = 0;
        return;
      }
      Properties properties = ShareTinkerInternals.fastGetPatchPackageMeta(remoteFile);
      ReportUtil.report("InstallStart", properties != null ? properties.toString() : null, null);
      TinkerInstaller.onReceiveUpgradePatch(AppContext.getContext(), remoteFile.getAbsolutePath());
      return;
    }
    if (PrefsStore.downloader == null) {
      PrefsStore.downloader = new PrefsStore.DownloadHolder();
    }
    PrefsStore.DownloadHolder holder = (PrefsStore.DownloadHolder) PrefsStore.downloader;
    OkHttpClient client = holder.client;
    PrefsStore.DownloadTask task = new PrefsStore.DownloadTask(client, configCheck, remoteFile, this);
    // only one download runs at a time; the reference is cleared when it finishes
    if (holder.taskRef.compareAndSet(null, task)) {
      // continueWith runs whether the download succeeds or fails, so the slot is freed either way.
      Task.callInBackground(task).continueWith(new ResetCallback(holder, task));
    }
    // Reported even when another download already holds the slot and no new task started.
    ReportUtil.report("DownloadStart", configCheck.md5, null);
  }

  public static class ConfigCheck implements DeviceInfoCollector {
    public final String url;
    public final String md5;
    public final String currentTinkerId;
    public String version;
    public final boolean needDownload;

    public ConfigCheck(ApplicationLike application, String url, String md5, String version) {
      this.url = url;
      this.md5 = md5;
      this.currentTinkerId = TinkerApplicationHelper.getCurrentVersion(application);
      this.version = version;
      // Example: with the installed version "abc" and md5 "abc", this is false; it is true only if
      // url and md5 are set and neither the installed version nor the version equals md5.
      this.needDownload = !TextUtils.isEmpty(url) && !TextUtils.isEmpty(md5)
        && (TextUtils.isEmpty(currentTinkerId) || !currentTinkerId.equals(md5))
        && (TextUtils.isEmpty(version) || !version.equals(md5));
    }

    @Override public String toString() {
      return "";
    }
  }

  public static class Holder {
    /**
     * Created on first access of Holder, which also starts the TWW worker thread.
     */
    public static final TinkerHandler INSTANCE = new TinkerHandler();
  }
}
