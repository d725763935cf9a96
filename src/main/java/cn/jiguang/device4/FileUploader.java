package cn.jiguang.device4;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.report2.Logger2;
import cn.jiguang.report2.ReportClient;
import cn.jiguang.util3.DataUtils;
import cn.jiguang.util3.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class FileUploader {
  public static final String headerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * 根据url发送文件
   */
  public static boolean uploadFile(final Context context, String url, File file, final Map<String, String> param) {
    HttpURLConnection connection = null;
    DataOutputStream dos = null;
    RandomAccessFile raf = null;
    InputStream input = null;
    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.toString());

    try {
      String rootBoundary = StringDecoder.decode(new byte[]{}, new byte[]{});
      // 文本参数
      StringBuilder paramBuilder = new StringBuilder();
      for (String key : param.keySet()) {
        String value = param.get(key);
        paramBuilder.append(
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), rootBoundary, key));
        paramBuilder.append(
                String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
      }

      // 文件
      String fileName = StringUtils.stripNonPrintable(file.getName());
      String fStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), rootBoundary, StringDecoder.decode(new byte[]{}, new byte[]{}), fileName, StringDecoder.decode(new byte[]{}, new byte[]{}));
      String last = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

      int fileSize = (int) file.length();
      final byte[] buffer = new byte[fileSize];
      raf = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
      raf.read(buffer);

      byte[] paramByte = paramBuilder.toString().getBytes();
      byte[] startByte = fStr.getBytes();
      byte[] endByte = last.getBytes();

      // 拼接请求体：参数、文件头、文件内容、结尾
      int size = paramByte.length + startByte.length + fileSize + endByte.length;
      byte[] realContent = new byte[size];
      System.arraycopy(paramByte, 0, realContent, 0, paramByte.length);
      System.arraycopy(startByte, 0, realContent, paramByte.length, startByte.length);
      System.arraycopy(buffer, 0, realContent, paramByte.length + startByte.length, fileSize);
      System.arraycopy(endByte, 0, realContent, paramByte.length + startByte.length + fileSize, endByte.length);

      URL mURL = new URL(url);
      connection = (HttpURLConnection) mURL.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(true);
      connection.setUseCaches(false);
      connection.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
      connection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      connection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

      byte[] bb = new byte[14];
      bb[0] = -21;
      bb[1] = -100;
      bb[2] = -58;
      bb[3] = -121;
      bb[4] = -51;
      bb[5] = -99;
      bb[6] = -36;
      bb[7] = -34;
      bb[8] = -28;
      bb[9] = -106;
      bb[10] = -58;
      bb[11] = -108;
      bb[12] = -36;
      bb[13] = -101;
      connection.setRequestProperty(StringDecoder.decode(bb, new byte[]{}), String.valueOf(size));
      connection.setRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getInstance().buildKey(headerKey));

      // 1. 获取URLConnection对象对应的输出流
      dos = new DataOutputStream(connection.getOutputStream());
      // 2. 写入请求体
      dos.write(realContent);
      dos.flush();
      int code = connection.getResponseCode();
      Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + connection.getResponseMessage());
      byte[] readBt = new byte[2048];
      //获取响应的输入流对象
      if (code == 200) {
        input = connection.getInputStream();
        ByteArrayOutputStream outputS = new ByteArrayOutputStream();
        int length;
        while ((length = input.read(readBt)) != -1) {
          outputS.write(readBt, 0, length);
        }
        String message = new String(outputS.toByteArray());
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        JSONObject root = new JSONObject(message);
        String r = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !TextUtils.isEmpty(r);
      } else {
        input = connection.getErrorStream();
        ByteArrayOutputStream outputS = new ByteArrayOutputStream();
        int length;
        while ((length = input.read(readBt)) != -1) {
          outputS.write(readBt, 0, length);
        }
        final String message = new String(outputS.toByteArray());
        ReportClient.notifyLaunch(context, false, "", message);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        return false;
      }
    } catch (Throwable e) {
      Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
    } finally {
      DataUtils.closeQuietly(dos);//按顺序关闭所有流
      DataUtils.closeQuietly((Closeable) input);
      DataUtils.closeQuietly(raf);
      if (connection != null) {
        connection.disconnect();
      }
    }
    return false;
  }


}
