package cn.jiguang.device4;

import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.DataUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

public class FileCipher {


  public static void cipherFile(int opMode, String key, File src, File dest) {
    FileOutputStream fos = null;
    FileInputStream fis = null;
    try {
      // IV取密钥前16位
      String replaceStr = key.substring(0, 16);
      Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})
              + opMode + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
              src.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}) + dest.getAbsolutePath());

      SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));//加密、解密
      IvParameterSpec initVector = new IvParameterSpec(replaceStr.getBytes());

      Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));//加密、解密

      cipher.init(opMode, securekey, initVector);
      fis = new FileInputStream(src);
      byte[] buf = new byte[(int) src.length()];
      fis.read(buf);
      byte[] result = cipher.doFinal(buf);
      fos = new FileOutputStream(dest);
      fos.write(result);
      fos.flush();
    } catch (Exception e) {
      Logger2.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
    } finally {
      DataUtils.closeQuietly((Closeable) fis);//按顺序关闭所有流
      DataUtils.closeQuietly(fos);
    }
  }

  public static void encryptFile(String key, File src, File dest) {
    cipherFile(Cipher.ENCRYPT_MODE, key, src, dest);//加密
  }
}
