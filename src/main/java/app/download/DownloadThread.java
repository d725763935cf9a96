package app.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import app.main.module.codec.StringDecoder;
import app.cache.model.CodecHolder;

import com.syrenor.downloadlibrary.DownloadException;
import com.syrenor.downloadlibrary.DownloadTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadThread extends Thread {

  public Context context;

  public DownloadTask task;
  
  public int responseCode;

  public Fetcher fetcher;

  public DownloadThread(Context context, DownloadTask task, Fetcher fetcher) {
    this.task = task;
    this.context = context;
    this.fetcher = fetcher;
  }
  
  public int retryCount;

  public String mimeType;

  @Override
  public void run() {
    try {
      String urlStr = "";

      if (CodecHolder.recorder.isValid(task.mimeType, task.filePath)) {
        if (!TextUtils.isEmpty(task.source)) {
          urlStr = CodecHolder.recorder.resolveUrl(task.source);
        } else if (task.candidates != null && task.candidates.size() > 0) {
          urlStr = task.candidates.get(0).getUrl();
        }
      }

      if (TextUtils.isEmpty(urlStr)) {
        urlStr = task.url.toString();
      }

      task.url =
          urlStr.replace(" ", StringDecoder.decode(new byte[] {},
              new byte[] {}));

      URL url;
      try {
        url = new URL(task.url);
      } catch (MalformedURLException e) {
        throw new DownloadException(400, e);
      }

      // Redirects and retries share the same limit of seven attempts
      while (true) {
        if (retryCount++ >= 7) {
          throw new DownloadException(497,
              StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        HttpURLConnection httpConn = null;
        try {
          httpConn = (HttpURLConnection) url.openConnection();
          httpConn.setInstanceFollowRedirects(false);
          final int connectTimeout = AdEventRecorder.getConnectTimeout(context);
          final int readTimeout = AdEventRecorder.getTimeoutMillis(context);
          httpConn.setConnectTimeout(connectTimeout);
          httpConn.setReadTimeout(readTimeout);
          applyRequestHeaders(httpConn);
          responseCode = httpConn.getResponseCode();
          switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
              if (task.totalBytes >= -1L) {
                EventReporter.reportIdPair(context, task.downloadId, task.url,
                    task.extra);
              }

              if (CodecHolder.recorder.isValid(task.mimeType, task.filePath)) {
                if (task.candidates == null || task.candidates.size() <= 0) {
                  resolveTarget(httpConn);
                  writeBodyToFile(httpConn);
                  task.onFileWritten();
                }
              } else {
                resolveTarget(httpConn);
              }

              task.onSuccess();
              return;
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_SEE_OTHER:
            case 307:
              String location =
                  httpConn.getHeaderField(StringDecoder.decode(new byte[] {}, new byte[] {}));
              URL next = new URL(url, location);
              final String replace =
                  next.toString().replace(" ", StringDecoder.decode(new byte[] {}, new byte[] {}));
              url = new URL(replace);
              task.redirectUrl = replace;
              if (responseCode == HttpURLConnection.HTTP_MOVED_PERM) {
                task.url = url.toString();
              }
              break;
            case 403:
              if (!TextUtils.isEmpty(httpConn.getRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {})))
                  || !TextUtils.isEmpty(httpConn.getRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {})))) {
                task.onForbidden();
                break;
              }
              // otherwise handled like 503
            case HttpURLConnection.HTTP_UNAVAILABLE:
              readContentLength(httpConn);
              throw new DownloadException(HttpURLConnection.HTTP_UNAVAILABLE, httpConn.getResponseMessage());
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
              throw new DownloadException(responseCode, httpConn.getResponseMessage());
            default:
              DownloadException.handleHttpError(responseCode, httpConn.getResponseMessage());
          }
        } catch (IOException e) {
          EventReporter.sendNotice(e.getMessage());
          throw new DownloadException(495, e);
        } finally {
          if (httpConn != null) {
            httpConn.disconnect();
          }
        }
      }
    } catch (DownloadException e) {
      task.notifyError(e.getStatus(), responseCode, e.getMessage());
    } catch (Throwable e) {
      task.notifyError(491, responseCode, e.getMessage());
    }
  }

  public final void writeBodyToFile(HttpURLConnection connection) throws DownloadException {
    InputStream in;
    try {
      in = connection.getInputStream();
    } catch (IOException e) {
      throw new DownloadException(495, e);
    }

    BufferedInputStream inputStream = null;
    BufferedOutputStream outputStream = null;
    try {
      inputStream = new BufferedInputStream(in);
      outputStream = new BufferedOutputStream(new FileOutputStream(task.filePath));
      byte[] buf = new byte[1024];

      int len;
      while ((len = inputStream.read(buf)) != -1) {
        outputStream.write(buf, 0, len);
      }
    } catch (FileNotFoundException e) {
      throw new DownloadException(492, e);
    } catch (IOException e) {
      throw new DownloadException(492, e);
    } finally {
      PermissionCheck.closeQuietly(in);
      PermissionCheck.closeQuietly(inputStream);
      PermissionCheck.closeQuietly(outputStream);
    }
  }

  public final String getUserAgent() {
    String userAgent = task.userAgent;
    if (userAgent == null) {
      userAgent = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    return userAgent;
  }

  public final void parseHeaders(HttpURLConnection httpConn) {
    mimeType = MmkvHolder.parseMimeType(httpConn.getContentType());
    task.headerValue = httpConn.getHeaderField(StringDecoder.decode(new byte[] {}, new byte[] {}));
    long contentLength = -1;
    if (httpConn.getHeaderField(StringDecoder.decode(new byte[] {}, new byte[] {})) == null) {
      contentLength =
          MmkvHolder.parseContentLength(httpConn, StringDecoder.decode(new byte[] {}, new byte[] {}), -1L);
    }

    if (contentLength > 0) {
      task.totalBytes = contentLength;
    }

    String disposition =
        httpConn.getHeaderField(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (TextUtils.isEmpty(task.fileUri)) {
      String filename =
          StorageFileNames.buildFileName(task.url, disposition, mimeType);
      File file = new File(PermissionCheck.getDownloadDir(context));
      if (!file.exists()) {
        file.mkdirs();
      }

      Uri dest = Uri.withAppendedPath(Uri.fromFile(file), filename);
      task.fileUri = dest.toString();
    }

    String newEtag = httpConn.getHeaderField(StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(newEtag)) {
      task.resumable = true;
    } else {
      // not resumable: start over from the first byte
      task.resumable = false;
      task.currentBytes = 0;
      if (!TextUtils.isEmpty(task.filePath)) {
        new File(task.filePath);
      }
    }

    if (task.totalBytes == -1) {
      EventReporter.sendIdPair(context, task.downloadId, task.url,
          task.extra);
    }
  }

  public final void readContentLength(HttpURLConnection httpConn) {
    task.contentLength =
        httpConn.getHeaderFieldInt(StringDecoder.decode(new byte[] {}, new byte[] {}), -1);
    if (task.contentLength < 0) {
      task.contentLength = 0;
    }
  }

  public final void applyRequestHeaders(HttpURLConnection connection) {
    for (Pair pair : task.getHeaders()) {
      if (!TextUtils.isEmpty((CharSequence) pair.second) && !TextUtils.isEmpty((CharSequence) pair.first)) {
        connection.addRequestProperty((String) pair.first, (String) pair.second);
      }
    }

    if (connection.getRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {})) == null) {
      connection.addRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}),
          getUserAgent());
    }

    connection.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public final void resolveTarget(HttpURLConnection connection) throws DownloadException {
    parseHeaders(connection);
    if (CodecHolder.recorder.isValid(task.mimeType, task.filePath)) {
      return;
    } else {
      if (Logger3.getConfig(context.getApplicationContext()).enabled) {
        // fix the file extension from the server's mime type where needed
        if (retryCount > 1 && !TextUtils.equals(task.mimeType, mimeType)
            || task.fileUri != null
                && task.fileUri.endsWith(StringDecoder.decode(new byte[] {},
                    new byte[] {}))) {
          if (!TextUtils.isEmpty(mimeType)) {
            String extension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (extension != null
                && extension.length() != 0
                && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extension)
                && !StringDecoder.decode(new byte[] {}, new byte[] {}).equals(extension)) {
              int lastIndex =
                  task.fileUri.lastIndexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
              task.fileUri =
                  task.fileUri.substring(0, lastIndex + 1) + extension;
              task.mimeType = mimeType;
            }
          }
        }
      }

      if (TextUtils.isEmpty(task.mimeType) && !TextUtils.isEmpty(mimeType)) {
        task.mimeType = mimeType;
      }

      task.filePath =
          TargetFileResolver.resolve(context, task.url, task.fileUri,
              null, null, task.mimeType, task.destination,
              task.totalBytes, fetcher);
      return;
    }
  }
}
