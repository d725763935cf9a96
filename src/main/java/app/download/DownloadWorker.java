/*
 * Runs one thread's share of an HTTP download at background priority, writing the response body
 * into a file at this thread's offset and reporting progress and a final status through the shared
 * DownloadInfo and this thread's SingleThreadBean. run calls doDownload, which picks the URL and
 * target file for each piece and calls downloadWithRetry; that opens connections, follows
 * redirects by hand, maps HTTP codes to DownloadException statuses and hands good responses to
 * saveResponse, transfer and writeChunk. Between chunks, checkCanDownload reads the task's
 * control, status and cancel flags under the task's lock, so other code can stop this worker.
 * doDownload's catch and finally blocks turn the final status into a report, a network wait or a
 * recursive restart.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import app.main.module.codec.StringDecoder;
import app.cache.media.model.DeviceInfoCollector;
import app.cache.model.CodecHolder;
import app.cache.model.ResourceEntry;

import com.syrenor.downloadlibrary.DownloadException;
import com.syrenor.downloadlibrary.DownloadInfo;
import com.syrenor.downloadlibrary.DownloadThreadsMsgBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class DownloadWorker extends Thread {
  /**
   * Both thresholds must be exceeded before maybeReportProgress persists progress, which limits
   * writes to at most about one per second.
   */
  private static final long DATABASE_PROGRESS_INTERVAL_MS = 1000;
  private static final long DATABASE_PROGRESS_MIN_BYTES = 4 * 1024;
  public final Context context;
  /**
   * Queried in doDownload for the current network, once at the start and again after a retryable
   * failure to see whether the network type changed.
   */
  public final TaskStorage networkChecker;
  public final Fetcher progressListener;
  public final DownloadInfo task;
  /**
   * Set by transfer only when the content type matches, and used by writeChunk to convert each
   * chunk before it is written.
   */
  public CompassListener compassListener;

  /**
   * Mutable per-thread record holding startPos, endPos, currentByte, index range, failNum and
   * status; transfer and doDownload keep it in step with TaskState so the task can read it.
   */
  public DownloadThreadsMsgBuilder.SingleThreadBean threadBean;


  /**
   * Last HTTP code from downloadWithRetry, copied into threadBean.httpCode by reportStatus.
   */
  public int lastResponseCode;

  /**
   * Volatile so a write from another thread is seen; checkCanDownload re-runs the network check
   * when it is set.
   */
  public volatile boolean paused;
  /**
   * Counts recursive restarts of doDownload after retryable failures and is cleared after any 200
   * or 206 response is saved.
   */
  public int retries = 0;
  /**
   * Set after a recursive doDownload returns so the outer call's finally block skips reporting,
   * because the inner call has already reported.
   */
  public boolean retrying = false;

  public DownloadWorker(Context context, TaskStorage networkChecker,
                        DownloadInfo task, Fetcher progressListener,
                        DownloadThreadsMsgBuilder.SingleThreadBean threadBean) {
    this.context = context;
    this.networkChecker = networkChecker;
    this.task = task;
    this.progressListener = progressListener;
    this.threadBean = threadBean;
  }

  /**
   * Parse the long value from a header string with a fallback.
   *
   * @param str      String to be parsed
   * @param fallback Default value that is returned in case the string doesn't represent a valid
   *                 value.
   * @return Returns either the parsed string or fallback
   */
  public static long parseLongHeader(URLConnection con, String str, long fallback) {
    // A missing header gives null, and Long.parseLong(null) throws NumberFormatException, so an
    // absent header also returns the fallback.
    try {
      String string = con.getHeaderField(str);
      return Long.parseLong(string);
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  public static String normalizeContentType(String contentType) {
    if (contentType == null) {
      return null;
    }

    // Example: " Text/HTML; charset=UTF-8" is trimmed and lowercased, then cut at the first ';',
    // giving "text/html".
    String normalized = contentType.trim().toLowerCase(Locale.ROOT);
    int parameterStart = normalized.indexOf(';');
    return parameterStart == -1 ? normalized : normalized.substring(0, parameterStart);
  }

  public static boolean isRetryableStatus(int status) {
    // These statuses are the ones doDownload considers for a network check or a restart; all other
    // statuses are reported as they stand.
    return status == 503
            || status == 499
            || status == 495
            || status == 500;
  }

  @Override
  public void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    doDownload();
  }

  public final boolean shouldCheckNetwork(TaskState state) {
    return FileSuffixes.equalsDecoded(state.contentType);
  }

  public final int readChunk(TaskState state, byte[] buffer, InputStream stream) throws DownloadException {
    try {
      // Returns -1 at end of stream, which ends transfer's loop.
      return stream.read(buffer);
    } catch (IOException e) {
      ContentValues values = new ContentValues();

      // Saves the offset reached so far in the task's content row before the error is raised, so a
      // later run can resume from it.
      values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state.currentBytes);

      context.getContentResolver().update(task.getUri(), values, null, null);

      // Throws status 195 first if the network is no longer OK, so a lost connection surfaces as
      // that status rather than 489 or 495.
      resetPauseState();
      if (shouldCheckNetwork(state)) {
        throw new DownloadException(489, StringDecoder.decode(new byte[]{}, new byte[]{}) + e
                + StringDecoder.decode(new byte[]{}, new byte[]{}), e);
      }
      throw new DownloadException(495, StringDecoder.decode(new byte[]{}, new byte[]{}) + e, e);
    }
  }

  public final String getUserAgent() {
    String userAgent = task.userAgent;
    if (userAgent == null) {
      // Used when the task has no user agent of its own.
      userAgent = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    return userAgent;
  }

  public final void updateTaskStatus(int currFile) throws JSONException {
    // Persists the index of the split part just finished, which a later doDownload reads back
    // through parseQuality to skip completed parts.
    task.saveSplitIndex(currFile);
  }

  public final void transfer(RandomAccessFile out, TaskState state, InputStream in) throws DownloadException {

    // Converted content needs a converter for its type; with none available the download fails
    // with 406 before any bytes are read.
    if (FileSuffixes.equalsDecoded(state.contentType)) {
      compassListener = CompassListener.forType(context, state.contentType);
      if (compassListener == null) {
        throw new DownloadException(406, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.contentType + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
    // 16 KB per read, so a chunk larger than the 4 KB minimum can satisfy maybeReportProgress's
    // byte threshold on its own.
    byte[] bytes = new byte[16 * 1024];
    int count;
    while ((count = readChunk(state, bytes, in)) != -1) {
      state.hasProgress = true;
      writeChunk(out, state, bytes, count);
      // state.currentBytes is the offset within this thread's range; saveResponse seeks to
      // startPos plus this value.
      state.currentBytes += count;
      threadBean.currentByte = state.currentBytes;
      maybeReportProgress(state);
      // while writing state, task status may change to pause or stop.
      // so check pause here as well
      checkCanDownload(state);
    }

    // Final report after end of stream, so bytes that never crossed the reporting thresholds are
    // still recorded.
    reportProgress(state);

    if (out != null) {
      try {
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public final void writeChunk(RandomAccessFile out, TaskState state, byte[] bytes, int count) throws DownloadException {

    boolean hasError = false;
    // The listener hears the raw chunk length before conversion and before the write, even if the
    // write then fails.
    progressListener.onBytesWritten(task.taskKey, state.fileName, count);

    // converting stream here before writing it
    byte[] src = bytes;

    while (true) {
      try {
        // a retry writes the bytes already converted, not a second conversion of them
        if (FileSuffixes.equalsDecoded(task.mimeType) && src == bytes) {
          // Conversion may change the length, so count is replaced by the converted length before
          // writing.
          src = compassListener.convert(src, count);

          if (src == null) {
            throw new DownloadException(492, StringDecoder.decode(new byte[]{}, new byte[]{}));
          }

          count = src.length;
        }
        out.length();
        out.write(src, 0, count);
        break;
      } catch (Exception e) {
        // when write occur error, notify data maybe error
        if (!hasError) {
          // The first failure only notifies the listener and loops once more; a second failure
          // either stops quietly (status 490) or throws 492.
          progressListener.onWriteFailed(task.taskKey, state.fileName, count);
          hasError = true;
        } else {
          if (task.status == 490) {
            // canceled: no more retries; the caller's checkCanDownload ends the task
            break;
          } else {
            throw new DownloadException(492, StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
          }
        }
      }
    }
  }

  /**
   * For split downloads, updates the task's total size from the response headers.
   *
   * @param state         connection to inspect
   * @param finalFilePath path of the part file
   */
  public final void checkRangeSupport(HttpURLConnection state, String finalFilePath) {

    // Runs only in split mode; for other downloads the task's size is left unchanged.
    if (CodecHolder.instance.isValid(task.mimeType, task.filePath)) {

      long goLocal = -1;
      String headerValue = state.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));

      if (headerValue == null) {
        goLocal = (parseLongHeader(state, StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
      }

      if (!TextUtils.isEmpty(task.splitInfo)) {
        // With split info, a known size that differs from the stored total replaces it, for
        // example 5000 stored and 5200 read gives 5200.
        if (task.totalBytes != goLocal && goLocal != -1) {
          task.totalBytes = goLocal;
          task.saveTotalBytes();
        }
      } else {
        File fileSafe = new File(finalFilePath);
        // A part file that already exists was counted on an earlier run, so the total and endPos
        // are left unchanged.
        if (fileSafe.exists()) {
          return;
        } else {
          if (goLocal != -1) {
            // Each new part adds its size to the running total, so three parts of 100, 200 and 300
            // bytes give totalBytes 600.
            task.totalBytes += goLocal;
            task.saveTotalBytes();
          }
          threadBean.endPos = goLocal;
        }
      }
    }

  }

  public void downloadWithRetry(TaskState state) throws DownloadException {
    // retryCount restarts at 0 for each call, so every split part gets its own seven attempts;
    // currentBytes comes from threadBean so an interrupted part resumes where it stopped.
    state.reset();
    state.currentBytes = threadBean.currentByte;
    // The post-increment allows exactly seven passes (retryCount 0 to 6); redirects and a handled
    // 403 use up passes, and running out throws 497.
    while (state.retryCount++ < 7) {
      HttpURLConnection conn = null;

      try {
        resetPauseState();
        conn = (HttpURLConnection) state.url.openConnection();

        // Redirects are followed by hand below so each hop counts as an attempt and a 301 can be
        // recorded.
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(AdEventRecorder.getConnectTimeout(context));
        conn.setReadTimeout(AdEventRecorder.getTimeoutMillis(context));
        applyRequestHeaders(state, conn);
        int responseCode = conn.getResponseCode();
        lastResponseCode = responseCode;
        switch (responseCode) {

          case 200:
            // A 200 whose normalized content type equals this decoded value is rejected with 499
            // before anything is written.
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equals(normalizeContentType(conn.getContentType()))) {
              throw new DownloadException(499, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            checkRangeSupport(conn, state.fileName);
            saveResponse(state, conn);
            retries = 0;
            return;
          case 206:
            checkRangeSupport(conn, state.fileName);
            saveResponse(state, conn);
            retries = 0;
            return;
          case 301:
          case 302:
          case 303:
          case 307:
            // Take redirect url and call the connection again.
            String location = conn.getHeaderField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The Location value is resolved against the current URL, so relative redirects work;
            // the string is then rebuilt with spaces replaced.
            state.url = new URL(state.url, location);
            location = state.url.toString().replace(" ", StringDecoder.decode(new byte[]{}, new byte[]{}));
            state.url = new URL(location);
            if (responseCode == 301) {

              // Only a 301 updates permanentUrl; 302, 303 and 307 change the URL for this run
              // only.
              state.permanentUrl = state.url.toString();
            }
            break;
          case 503:
            // Stores the server's retry delay in state before throwing, so reportStatus can pass
            // it on in threadBean.retryAfter.
            readRetryAfter(state, conn);
            throw new DownloadException(503, conn.getResponseMessage());
          case 500:
            throw new DownloadException(500, conn.getResponseMessage());
          case 403:
            // If either of these request properties was sent, task.onForbidden is called and the
            // loop tries again; otherwise 403 is handled like 416.
            if (!TextUtils.isEmpty(conn.getRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    || !TextUtils.isEmpty(conn.getRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
              task.onForbidden();
              break;
            }
            // fall through
          case 416:
            // 416 is thrown only for resumable tasks, which doDownload's finally answers with
            // task.resetRange; non-resumable tasks fail with 489.
            if (task.resumable) {
              throw new DownloadException(416, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw new DownloadException(489, StringDecoder.decode(new byte[]{}, new byte[]{}));
          case 421:
            // In split mode with split retry enabled, 421 becomes 1001 so doDownload's finally
            // calls handleSplitInvalid; otherwise it falls to the generic handler.
            if (CodecHolder.instance.isValid(task.mimeType, task.filePath)
                    && task.splitRetryEnabled) {
              throw new DownloadException(1001, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // fall through
          default:
            // If handleHttpError returns instead of throwing, the switch exits and the loop makes
            // another attempt.
            DownloadException.handleHttpError(responseCode, conn.getResponseMessage());
            break;
        }
      } catch (IOException e) {
        // I/O errors end the attempt loop at once with 495 instead of using up the remaining
        // passes.
        throw new DownloadException(495, e);
      } finally {
        if (conn != null) {
          // Runs on success, redirect and failure alike, so each pass frees its connection before
          // the next one opens.
          conn.disconnect();
        }
      }
    }

    throw new DownloadException(497, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }


  public final void reportStatus(TaskState state, int status, String errorMsg, int failNum) {

    threadBean.status = status;
    threadBean.failNum = failNum;
    threadBean.retryAfter = state.retryAfter;
    threadBean.httpCode = lastResponseCode;
    // The task receives the whole bean, so status, failNum, retryAfter and httpCode must all be
    // set before this call.
    task.reportThreadStatus(threadBean, errorMsg);
  }

  /**
   * Transfer the response body of the connection to the target file.
   *
   * @param state TaskState containing the current download progress.
   * @param conn  connection to read the response from.
   * @throws DownloadException Thrown if an error reading / writing data occurs.
   */
  public final void saveResponse(TaskState state, HttpURLConnection conn) throws DownloadException {

    RandomAccessFile out = null;
    InputStream in;

    try {
      in = conn.getInputStream();
    } catch (IOException e) {
      throw new DownloadException(495, e);
    }

    try {

      // Opened on the part or target file itself, not a temporary copy, so many threads can write
      // their own ranges into one file.
      out = new RandomAccessFile(new File(state.fileName), StringDecoder.decode(new byte[]{}, new byte[]{}));

      // Example: startPos 1000 and currentBytes 500 seek to 1500, the same offset sent in the
      // request header built by applyRequestHeaders.
      out.seek(threadBean.startPos + state.currentBytes);

      transfer(out, state, in);

    } catch (FileNotFoundException e) {
      throw new DownloadException(492, e);
    } catch (IOException ignore) {
      throw new DownloadException(492, ignore);
    } finally {

      // Closes both streams whatever the outcome; transfer has usually closed out already.
      Md5Hasher.closeQuietly(in);

      Md5Hasher.closeQuietly(out);
    }
  }


  /**
   * Reset this task's pause state, to resume downloading.
   */
  public final void resetPauseState() throws DownloadException {
    // Called before each connection attempt, on read errors and from checkCanDownload, so it
    // doubles as a network check that throws 195 with the state's name.
    paused = false;
    DownloadInfo.NetworkState networkState = task.checkNetwork();
    if (networkState != DownloadInfo.NetworkState.OK) {
      throw new DownloadException(195, networkState.name());
    }
  }

  /**
   * Report download progress through the task, if necessary.
   * <p>
   * Reports progress by default every 4k and 1000ms.
   */
  public final void maybeReportProgress(TaskState state) {
    long now = SystemClock.elapsedRealtime();
    long bytesDelta = state.currentBytes - state.lastReportedBytes;
    // Example: 16 KB read 1.2 s after the last report passes both tests; 3 KB, or any amount
    // within 1 s, waits.
    if (bytesDelta > DATABASE_PROGRESS_MIN_BYTES &&
            now - state.lastReportTime > DATABASE_PROGRESS_INTERVAL_MS) {

      if (CodecHolder.instance.isValid(task.mimeType, task.filePath)) {
        // In split mode the task keeps one byte total, so only the bytes added since the last
        // report are added; threadBean.currentByte equals state.currentBytes here, set in
        // transfer.
        task.downloadedBytes += threadBean.currentByte - state.lastReportedBytes;
        task.saveDownloadedBytes();
      } else {
        task.updateThreadProgress(threadBean);
      }

      // Both marks move together, so the next delta counts only new bytes and time.
      state.lastReportedBytes = state.currentBytes;
      state.lastReportTime = now;
    }
  }


  public final void applyRequestHeaders(TaskState state, HttpURLConnection conn) {
    List<Pair<String, String>> out = task.getHeaders();

    for (Pair<String, String> current : out) {
      // Headers with an empty name or value are skipped.
      if (!TextUtils.isEmpty(current.second) && !TextUtils.isEmpty(current.first)) {
        conn.addRequestProperty(current.first, current.second);
      }
    }
    // The user agent is added only when the task's own headers did not already supply that header.
    if (conn.getRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
      conn.addRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), getUserAgent());
    }

    conn.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    // Only resumable downloads outside split mode send an offset header; all others reset
    // currentBytes to 0 and restart from the start of the range.
    if (task.resumable && !CodecHolder.instance.isValid(task.mimeType
            , task.filePath)) {
      String headerStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + (state.currentBytes + threadBean.startPos) + StringDecoder.decode(new byte[]{}, new byte[]{});
      int threadCount = AdEventRecorder.getThreadCount(context);
      // Uses the task's own thread list size when present, otherwise the configured thread count.
      int splitTheadCount = task.threads == null ?

              threadCount : task.threads.size();


      // Every thread except the last also sends its endPos; the last one's range stays open to the
      // end of the resource.
      if (threadBean.index < splitTheadCount - 1) {

        headerStr = headerStr + threadBean.endPos;

      }

      conn.addRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), headerStr);
    } else {
      state.currentBytes = 0;
    }

    if (state.currentBytes > 0) {
      // Marks a resumed request whenever the offset sent was above zero.
      state.resumed = true;
    }
    if (state.extraHeader != null) {

      conn.addRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), state.extraHeader);
    }
  }


  public final void reportProgress(TaskState state) {
    if (CodecHolder.instance.isValid(task.mimeType, task.filePath)) {
      // Same delta rule as maybeReportProgress, applied once more after the stream ends.
      task.downloadedBytes += threadBean.currentByte - state.lastReportedBytes;
      task.saveDownloadedBytes();
    } else {
      task.updateThreadProgress(threadBean);
    }
  }


  public final void doDownload() {
    retrying = false;
    TaskState state = new TaskState(task, threadBean);
    // Starts at 491, the value reported if nothing later sets a status.
    int finalStatus = 491;
    String errorMsg = null;
    int failNum = threadBean.failNum;

    try {
      NetworkInfo networkInfo = networkChecker.getNetworkInfo(task.networkPolicy);
      if (networkInfo != null) {
        // Saved so a later retryable failure can tell whether the network type has changed since
        // the start.
        state.networkType = networkInfo.getType();
      }

      try {
        // A stored finalUrl takes precedence over the original URL.
        state.url = TextUtils.isEmpty(task.finalUrl) ? new URL(
                task.url) : new URL(task.finalUrl);

      } catch (MalformedURLException e) {
        throw new DownloadException(400, e);
      }

      //分割的文件

      int nextCase = 0;

      if (CodecHolder.instance.isValid(task.mimeType, task.filePath)) {

        if (!TextUtils.isEmpty(task.splitInfo)) {
          ResourceEntry resourceDesc = DeviceInfoCollector.INSTANCE.parseItem(task.splitInfo);

          // Index of the first part not yet saved by updateTaskStatus, so finished parts are
          // skipped.
          int splitIndex = DeviceInfoCollector.INSTANCE.parseQuality(task.splitInfo);
          if (resourceDesc != null) {
            for (int i = splitIndex; i < task.splitParts.size(); i++) {
              state.url = new URL(task.splitParts.get(i).getText());
              state.fileName = task.getSplitFilePath(i);
              // Each part is a separate file, so the reporting baseline restarts at zero.
              state.lastReportedBytes = 0;
              downloadWithRetry(state);
              updateTaskStatus(i);
              // Cleared after each part so the next part starts at byte 0; the first part keeps
              // its saved offset.
              threadBean.currentByte = 0;
            }
          }


          // After all parts, canDownload decides between 487 and 200.
          if (!DeviceInfoCollector.INSTANCE.canDownload(context, task.filePath, task.splitParts, task.url, task.displayName)) {
            nextCase = 487;
          } else {
            nextCase = 200;
          }
        } else {

          // Without split info this thread downloads its own inclusive index range, recording
          // currentIndex first so an interrupted run restarts at that part from byte 0.
          for (int i = threadBean.currentIndex; i <= threadBean.endIndex; i++) {

            state.url = new URL(task.splitParts.get(i).getText());
            state.fileName = task.getSplitFilePath(i);
            state.lastReportedBytes = 0;
            threadBean.currentIndex = i;
            threadBean.currentByte = 0;
            downloadWithRetry(state);
          }

          nextCase = 200;
        }
      } else {
        downloadWithRetry(state);
        nextCase = 200;
      }

      finalStatus = nextCase;

    } catch (DownloadException ex) {
      finalStatus = ex.getStatus();
      errorMsg = ex.getMessage();

      String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + task.taskName + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;

      if (isRetryableStatus(finalStatus)) {
        // A failure after some bytes arrived resets failNum to 1; a failure with no progress
        // increments it.
        if (state.hasProgress) {
          failNum = 1;
        } else {
          failNum++;
        }

        threadBean.failNum = failNum;
        // At the configured failure limit, or for 499, the status is reported unchanged with no
        // restart.
        if (task.failCount >= AdEventRecorder.getMaxFailCount(context)
                || finalStatus == 499) {
          // pass
        } else {

          // 判断有没有网
          NetworkInfo networkInfo = networkChecker.getNetworkInfo(task.networkPolicy);
          // No network, a changed network type or a lost connection becomes 195 instead of a
          // restart.
          if (networkInfo == null || networkInfo.getType() != state.networkType
                  || !networkInfo.isConnected()) {
            finalStatus = 195;

          } else {

            // After the configured number of restarts, 194 is reported instead.
            if (retries >= AdEventRecorder.getMaxRetries(context)) {
              retrying = false;
              finalStatus = 194;

            } else {
              try {
                // 请求次数+1
                retries++;
                // Restarts the whole download in this thread; the inner call reports its own final
                // status, and retrying then stops this call's finally from reporting a second
                // time.
                doDownload();
                retrying = true;

              } catch (Exception ignore) {

              }
            }
          }
        }
      }

    } catch (Throwable ex) {
      errorMsg = null;
      // Unexpected errors are reported with the first seven stack frames in place of a message,
      // and status 491.
      StackTraceElement[] trace = ex.getStackTrace();
      if (trace == null) {
        errorMsg = ex.getMessage();
      } else {
        StringBuilder buf = new StringBuilder();
        int counter = 0;
        for (StackTraceElement traceElement : trace) {
          if (counter >= 7) {
            break;
          }
          buf.append(traceElement.toString());
          counter++;
        }
        errorMsg = buf.toString();
      }

      String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + task.taskName + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg;
      finalStatus = 491;
    } finally {
      // 1001 means the split layout is no longer valid: the task rebuilds it and an event is
      // recorded, with no thread status report.
      if (finalStatus == 1001) {
        task.handleSplitInvalid();
        EventReporter.reportStatus(context, 1001, task.mimeType, task.url, task.displayName, StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else {
        switch (finalStatus) {
          case 416:
            // After a 416 the task's range is reset and no thread status is reported.
            task.resetRange();

            break;
          default:
            if (!retrying) {
              if (finalStatus == 200) {
                // Counts one operation on the current thread's network statistics for each
                // success.
                TrafficStats.incrementOperationCount(1);
              }
              reportStatus(state, finalStatus, errorMsg, failNum);
            }
            break;
        }
      }
    }
  }

  public final void checkCanDownload(TaskState state) throws DownloadException {
    // Locks on the task so these fields are read together with the same lock that other code may
    // hold while changing them.
    synchronized (task) {
      // Control value 1 stops the thread with 193.
      if (task.control == 1) {
        throw new DownloadException(193, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      if (task.status == 490 || task.canceled) {
        throw new DownloadException(490, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      // A 416 set on the task by another thread stops this one too.
      if (task.status == 416) {


        throw new DownloadException(416, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      if (CodecHolder.instance.isValid(task.mimeType, task.filePath)) {
        // With split retry disabled, a thread the task no longer treats as valid stops with 1001.
        if (!task.splitRetryEnabled && !task.isThreadValid(threadBean)) {
          throw new DownloadException(1001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    }
    // Runs outside the lock; it clears the flag and throws 195 if the network is not OK.
    if (paused) {
      resetPauseState();
    }

  }

  /**
   * TaskState for the request.
   */
  public static class TaskState {

    /**
     * Attempts made by the current downloadWithRetry call; reset clears it.
     */
    public int retryCount;
    /**
     * Seconds read from the 503 response, or 0.
     */
    public int retryAfter = 0;
    public String contentType;
    public String extraHeader;
    public String fileName;
    public String permanentUrl;
    public URL url;
    public boolean resumed;
    public boolean hasProgress = false;

    public long currentBytes = 0;
    public long lastReportedBytes = 0;
    public long lastReportTime = 0;
    /**
     * Network type from doDownload's first check; 1 remains when no network info was returned.
     */
    public int networkType = 1;


    public TaskState(DownloadInfo task, DownloadThreadsMsgBuilder.SingleThreadBean threadBean) {
      // Normalized once, so transfer and shouldCheckNetwork compare the same lowercased type
      // without parameters.
      this.contentType = normalizeContentType(task.mimeType);
      String url = task.url;
      this.fileName = task.filePath;
      // Starts from the thread's saved offset so a restarted worker continues its range.
      this.currentBytes = threadBean.currentByte;
    }

    public void reset() {
      retryCount = 0;
    }
  }


  public final void readRetryAfter(TaskState state, HttpURLConnection conn) {

    // A missing or non-numeric header gives -1, and any negative value is stored as 0.
    state.retryAfter = conn.getHeaderFieldInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
    if (state.retryAfter < 0) {
      state.retryAfter = 0;
    }
  }

}
