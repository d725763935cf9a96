/*
 * Computes SHA-1 digests in pure Java and builds an HMAC from them. digest resets the five state
 * registers and pads the message to whole 64-byte blocks. It then reads each block into the
 * 80-word schedule, runs four 20-step rounds per block, and writes the registers out as 20
 * big-endian bytes. state and words are instance fields, so one instance must not be used by two
 * threads at once. Sequential reuse works because update reinitialises state on every call, which
 * hmac relies on for its three digests. toHexString renders a result as uppercase hex.
 */
package cn.jiguang.verifysdk.crypto;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import app.main.module.codec.StringDecoder;

public class Sha1Digest {
    public final int[] initialState = {0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0};
    public int[] state = new int[5];   //5个寄存器,h0~h4
    public int[] words = new int[80];  //80个字

    public byte[] digest(byte[] data) {
        update(data);
        //将摘要的5个寄存器按顺序输出,每个输出4字节，便得到160位的摘要
        byte[] bytes = new byte[20];//摘要长160位,即20字节
        for (int i = 0; i < state.length; i++) {
            writeInt(state[i], bytes, i * 4); //第i个寄存器的值（整型）写入bytes，四字节一组
        }
        return bytes;
    }

    private int update(byte[] data) {
        // Copying the initial values here makes each digest call independent of any earlier one on
        // the same instance.
        System.arraycopy(initialState, 0, state, 0, initialState.length);   //把initialState复制到state里面
        byte[] bytes = pad(data);
        // pad always returns a multiple of 64 bytes, so no partial block remains.
        int blockCount = bytes.length / 64;
        for (int i = 0; i < blockCount; i++) {
            for (int j = 0; j < 16; j++) {
                words[j] = readInt(bytes, i * 64 + j * 4);
            }
            processBlock();
        }
        // The return value is not read by digest.
        return 20;//20字节输出
    }

    private void processBlock() {
        // Only words 0 to 15 come from the block; words 16 to 79 are derived from earlier words,
        // so the first 16 must already be loaded.
        for (int t = 16; t <= 79; t++) {
            //扩填Wt=S^1(W_t-3^W_t-8^W_t-14^W_t-16)
            this.words[t] = rotateLeft((words[t - 3] ^ words[t - 8] ^ words[t - 14] ^ words[t - 16]), 1);
        }

        int[] f = new int[5];
        for (int i = 0; i < 5; i++) {
            f[i] = state[i];            //将摘要的5个寄存器的值存入f[]数组中
        }

        for (int t = 0; t <= 19; t++) {
            //A=f[0]，B=f[1]，C=f[2]，D=f[3]，E=f[4]
            //(A,B,C,D,E)=((E+Ch(B,C,D)+S^5(A)+W_t+K_t),A,S^30(B),C,D)
            int t1 = rotateLeft(f[0], 5) + ch(f[1], f[2], f[3]) + f[4] + words[t] + 0x5a827999;

            f[4] = f[3];
            f[3] = f[2];
            f[2] = rotateLeft(f[1], 30);
            f[1] = f[0];
            f[0] = t1;
        }

        for (int t = 20; t <= 39; t++) {
            //(A,B,C,D,E)=((E+Parity(B,C,D)+S^5(A)+W_t+K_t),A,S^30(B),C,D)
            int t1 = rotateLeft(f[0], 5) + parity(f[1], f[2], f[3]) + f[4] + words[t] + 0x6ed9eba1;

            f[4] = f[3];
            f[3] = f[2];
            f[2] = rotateLeft(f[1], 30);
            f[1] = f[0];
            f[0] = t1;
        }

        for (int t = 40; t <= 59; t++) {
            //(A,B,C,D,E)=((E+Maj(B,C,D)+S^5(A)+W_t+K_t),A,S^30(B),C,D)
            int t1 = rotateLeft(f[0], 5) + majority(f[1], f[2], f[3]) + f[4] + words[t] - 0x70e44324;

            f[4] = f[3];
            f[3] = f[2];
            f[2] = rotateLeft(f[1], 30);
            f[1] = f[0];
            f[0] = t1;
        }

        for (int t = 60; t <= 79; t++) {
            //(A,B,C,D,E)=((E+Parity(B,C,D)+S^5(A)+W_t+K_t),A,S^30(B),C,D)
            int t1 = rotateLeft(f[0], 5) + parity(f[1], f[2], f[3]) + f[4] + words[t] - 0x359d3e2a;

            f[4] = f[3];
            f[3] = f[2];
            f[2] = rotateLeft(f[1], 30);
            f[1] = f[0];
            f[0] = t1;
        }

        for (int i = 0; i < 5; i++) {
            //计算结果累加到状态寄存器
            state[i] += f[i];
        }

        // 清空words数组域
        for (int i = 0; i < words.length; i++) {
            words[i] = 0;
        }
    }

    /**
     * 向左循环移位
     *
     * @param num 需要移位的整数
     * @param n   移位的位数
     * @return 移位结果
     */
    private int rotateLeft(int num, int n) {
        int left = num << n; //<<,左移位，空位补0
        // This works for shifts from 1 to 31, which covers every use here (1, 5 and 30).
        int right = num >>> (32 - n); //>>>,无符号右移位，丢弃移出的位，高位空余补零
        return left | right;//按位或
    }

    private int ch(int b, int c, int d) {
        return (b & c) | ((~b) & d);
    }

    private int parity(int b, int c, int d) {
        return b ^ c ^ d;
    }

    private int majority(int b, int c, int d) {
        return (b & c) | (b & d) | (c & d);
    }

    private byte[] pad(byte[] data) {
        // count是0x80之后填充0的字节数
        int len = data.length;
        int count = 0;
        // The padded length is the next multiple of 64 that leaves room for the 0x80 byte and the
        // 8-byte length.
        int mod = len % 64;
        if (mod < 56) {//不足56字节时,在本块内填充到56字节,再补8字节的长度
            // For example, a 3-byte message has mod 3, so count is 52 and the length becomes 3 +
            // 61 = 64.
            count = 55 - mod;
            len += count + 9; //1字节0x80加8字节长度
        } else if (mod == 56) { //刚好56字节时,多填充一整块
            // For example, a 56-byte message gets 63 zero bytes and grows to 56 + 72 = 128,
            // because the 8-byte length no longer fits in the first block.
            count = 63;
            len += count + 9;
        } else {//超过56字节时,填充到下一块的56字节处,再补8字节的长度
            // For example, with 60 bytes, count is 59 and the length becomes 60 + 68 = 128.
            count = 63 - mod + 56;
            len += count + 9;
        }
        byte[] resultData = new byte[len];
        //把原数据起始的data.length个字节拷贝给resultData
        System.arraycopy(data, 0, resultData, 0, data.length);
        int index = data.length;
        // The new array is already zero, so OR-ing in -128 writes exactly 0x80.
        resultData[index++] |= -128; //第一个bit是1，其余是0
        for (int i = 0; i < count; i++) {
            resultData[index++] = 0;
        }
        // 末尾按大端序追加64位的明文位数
        long bits = data.length * 8L;
        resultData[index++] = (byte) (bits >> 56);
        resultData[index++] = (byte) ((bits >> 48) & 0xFF);
        resultData[index++] = (byte) ((bits >> 40) & 0xFF);
        resultData[index++] = (byte) ((bits >> 32) & 0xFF);
        resultData[index++] = (byte) ((bits >> 24) & 0xFF);
        resultData[index++] = (byte) ((bits >> 16) & 0xFF);
        resultData[index++] = (byte) ((bits >> 8) & 0xFF);
        resultData[index++] = (byte) (bits & 0xFF);
        return resultData;
    }

    private int readInt(byte[] src, int offset) {
        // 按大端序读取4个字节
        return (src[offset] & 0xFF) << 24 | (src[offset + 1] & 0xFF) << 16
                | (src[offset + 2] & 0xFF) << 8 | (src[offset + 3] & 0xFF); //最后8位
    }

    private void writeInt(int data, byte[] dst, int offset) {
        // 按大端序写入4个字节
        dst[offset] = (byte) (data >>> 24);
        dst[offset + 1] = (byte) (data >>> 16);
        dst[offset + 2] = (byte) (data >>> 8);
        dst[offset + 3] = (byte) data;
    }

    public static String toHexString(byte[] byteArray) {
        StringBuilder md5Str = new StringBuilder("");
        // Null or empty input returns null, not the empty string that HexUtils.toHex returns.
        if (null == byteArray || byteArray.length <= 0) {
            return null;
        }
        for (int index = 0; index < byteArray.length; index++) {
            int intValue = byteArray[index] & 0xFF;
            String hexString = Integer.toHexString(intValue).toUpperCase(Locale.CHINA);
            // Integer.toHexString drops leading zeros, so a one-digit value is padded. For
            // example, 0x0A gives "A", which becomes "0A".
            if (1 == hexString.length()) {
                md5Str.append(0);
            }
            md5Str.append(hexString);
        }
        return md5Str.toString();
    }

    /**
     * Follows the HMAC construction with SHA-1 and a 64-byte block: result = SHA1(opad ||
     * SHA1(ipad || data)). Both strings become bytes through HexUtils.toBytes. An empty or null
     * key returns null after logging.
     */
    public static byte[] hmac(String data, String innerKey) {
        if (TextUtils.isEmpty(innerKey)) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        int B = 64;

        byte[] ipad = new byte[B];
        byte[] opad = new byte[B];

        byte[] md5 = new byte[B];

        int len = innerKey.length();

        Sha1Digest sha1 = new Sha1Digest();

        byte[] key = HexUtils.toBytes(innerKey);
        // The key-length test counts characters of innerKey. A longer key is replaced by its
        // 20-byte SHA-1 digest.
        if (innerKey.length() > B) {
            byte[] md5_tmp = sha1.digest(key);
            int md5_len = md5_tmp.length;
            for (int z = 0; z < md5_len; z++) {
                md5[z] = md5_tmp[z];
            }
            len = md5_len;
        } else {
            for (int z = 0; z < key.length; z++) {
                md5[z] = key[z];
            }
        }

        // Key bytes from len to the end of the 64-byte block are zero.
        for (int i2 = len; i2 < B; i2++) {
            md5[i2] = (byte) 0x00;
        }

        // Every block byte is XOR-ed with 0x36 for the inner pad and 0x5c for the outer pad.
        for (int z = 0; z < B; z++) {
            ipad[z] = (byte) (md5[z] ^ 0x36);
            opad[z] = (byte) (md5[z] ^ 0x5c);
        }

        byte[] iData = HexUtils.toBytes(data);
        byte[] ipadiData = concat(ipad, iData);
        byte[] ipadiDataDigest = sha1.digest(ipadiData);
        byte[] opadipadiData = concat(opad, ipadiDataDigest);

        byte[] result = sha1.digest(opadipadiData);

        return result;
    }

    /**
     * Returns a new array with one's bytes followed by two's; either argument being null throws.
     */
    public static byte[] concat(byte[] one, byte[] two) {
        int oneLen = one.length;
        int twoLen = two.length;
        byte[] combine = new byte[oneLen + twoLen];
        for (int a = 0; a < one.length; a++) {
            combine[a] = one[a];
        }
        for (int b = 0; b < two.length; b++) {
            combine[oneLen + b] = two[b];
        }
        return combine;
    }

}
