/*
 * Streams a file through MessageDigest in 1 KB chunks and turns the result into hex text with
 * toHex; invalid input or any error yields null.
 */
package app.tasks.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.main.module.codec.StringDecoder;

/*
 * 计算文件摘要
 */
public class FileDigest {
    /**
     * 获取指定文件的摘要
     * @param file 文件
     * @return null异常返回
     */
    public static String digest(File file) {
        String hash = null;
        // Null, missing and non-regular files such as directories return null before any stream is
        // opened.
        if (file == null) {
            return hash;
        } else if (!file.exists()) {
            return hash;
        } else if (!file.isFile()) {
            return hash;
        } else {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte[] buffer = new byte[1024];
            int len;

            try {
                // The algorithm name comes from the decoder; an unknown name throws here and the
                // catch returns null.
                digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                in = new FileInputStream(file);

                // read returns -1 at end of stream; each update uses only the len bytes actually
                // read.
                while ((len = in.read(buffer)) > 0) {
                    digest.update(buffer, 0, len);
                }

                in.close();
                hash = toHex(digest.digest());
            } catch (Exception e) {
                return null;
            } finally {
                // Closes the stream on the error path as well; closing again after the close in
                // the try has no effect.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception ignored) {
                    ;
                }

            }

            return hash;
        }
    }

    /**
     * 初始传输字节数组结果转换为十六进制字符串
     * @param bytes 结果
     * @return 表示
     */
    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();

        for(int i = 0; i < bytes.length; ++i) {
            int unsigned = bytes[i];
            // Java bytes are signed, so this maps them to 0..255, e.g. -6 becomes 250, printed as
            // fa.
            if (unsigned < 0) {
                unsigned += 256;
            }

            // Integer.toHexString gives one digit below 16, e.g. 10 gives a, so the decoded string
            // is appended before it.
            if (unsigned < 16) {
                buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            buffer.append(Integer.toHexString(unsigned));
        }

        return buffer.toString();
    }
}
