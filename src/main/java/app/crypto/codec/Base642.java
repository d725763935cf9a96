/*
 * Converts between bytes and standard Base64 text, using the '+' and '/' alphabet with '='
 * padding. A static block builds one table for encoding and the matching reverse table for
 * decoding. encode turns each 3 input bytes into 4 characters, with padding for a 1- or 2-byte
 * tail. decode first strips whitespace, then rebuilds 3 bytes from each 4 characters, handling the
 * last group separately so that padding can shorten the result. Malformed input makes decode
 * return null rather than throw.
 */
package app.crypto.codec;

public final class Base642 {

    /**
     * BASE64编码字典.
     */
    public static final char[] ENCODE_TABLE = new char[64];

    /**
     * BASE64解码字典.
     */
    public static final byte[] DECODE_TABLE = new byte[128];

    static {
        // Every entry starts at -1, which isValidChar treats as "not in the alphabet"; only the 64
        // alphabet characters are overwritten below.
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        // Letters map to 0-25 (upper case) and 26-51 (lower case), digits to 52-61, so
        // DECODE_TABLE is the exact inverse of ENCODE_TABLE.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    /**
     * <p>Base64编码.</p>
     *
     * @param binaryData 需要编码的字节流.
     * @return Base64编码的字符串.
     */
    public static String encode(final byte[] binaryData) {

        if (binaryData == null) {
            return null;
        }

        int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0) {
            return "";
        }

        // The remainder can only be 0, 8 or 16, because the bit count is a multiple of 8; for
        // example, 5 bytes give 40 bits, which is one full triplet with 16 bits left over,
        // producing 8 output characters.
        int fewerThan24bits = lengthDataBits % 24;
        int numberTriplets = lengthDataBits / 24;
        char encodedData[] = null;

        if (fewerThan24bits != 0) {
            // data not divisible by 24 bit
            encodedData = new char[(numberTriplets + 1) * 4];
        } else {
            // data divisible by 24 bit
            encodedData = new char[numberTriplets * 4];
        }

        byte k = 0;
        byte l = 0;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;

        int encodedIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < numberTriplets; i++) {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            // l keeps the low 4 bits of b2 and k the low 2 bits of b1; these become the high bits
            // of the third and second output characters.
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            // For a negative byte, >> copies the sign bit into the vacated top bits; the XOR with
            // 0xc0 clears those two copied bits, so val1 always falls in 0-63. For example, b1 =
            // 0xFF gives (-1 >> 2) ^ 0xc0, which casts to 63.
            byte val1 = (b1 & -128) == 0 ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & -128) == 0 ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);
            byte val3 = (b3 & -128) == 0 ? (byte) (b3 >> 6)
                    : (byte) ((b3) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[(k << 4) | val2];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l << 2) | val3];
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];

        } // end iteration through triplets

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8) {

            // A single leftover byte yields two characters, the second holding only its low 2 bits
            // shifted up, followed by two '=' pads.
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = (b1 & -128) == 0 ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';
        } else if (fewerThan24bits == 16) {
            // Two leftover bytes yield three characters and one '=' pad.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = (b1 & -128) == 0 ? (byte) (b1 >> 2)
                    : (byte) ((b1) >> 2 ^ 0xc0);
            byte val2 = (b2 & -128) == 0 ? (byte) (b2 >> 4)
                    : (byte) ((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | (k << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = '=';
        }

        return new String(encodedData);
    }

    /**
     * 判断字符是否是BASE64中的合法字符.
     *
     * @param octet 被判断的字符.
     * @return 是否是BASE64中的合法字符.
     */
    public static boolean isValidChar(char octet) {
        // The octet < 128 test comes first so that the table is never indexed past its 128
        // entries.
        return (octet < 128 && DECODE_TABLE[octet] != -1);
    }

    /**
     * BASE64解码.
     *
     * @param encoded Base64编码的字符.
     * @return 解码后的字节.
     */
    public static byte[] decode(String encoded) {

        if (encoded == null) {
            return null;
        }

        char temp[] = encoded.toCharArray();
        // removeWhiteSpace compacts temp in place, so only the first length characters are
        // meaningful; chars after that index are leftovers.
        int length = removeWhiteSpace(temp);

        if (length % 4 != 0) {
            return null; // 有效的Base64长度应该是4的整数倍.
        }

        int numberQuadruple = (length / 4);

        // An empty or whitespace-only string decodes to an empty array.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte decodedData[] = null;
        byte b1 = 0;
        byte b2 = 0;
        byte b3 = 0;
        byte b4 = 0;

        char d1 = 0;
        char d2 = 0;
        char d3 = 0;
        char d4 = 0;

        int i = 0;
        int j = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        decodedData = new byte[(numberQuadruple) * 3];

        // Every quadruple except the last is decoded here, and padding inside any of these makes
        // isValidChar fail, so decode returns null.
        for (; i < numberQuadruple - 1; i++) {

            if (!isValidChar(d1 = temp[dataIndex++]) ||
                    (!isValidChar(d2 = temp[dataIndex++]))
                    || (!isValidChar(d3 = temp[dataIndex++]))
                    || (!isValidChar(d4 = temp[dataIndex++]))) {
                return null;
                // if found "no data" just return null
            }

            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];

            // The four 6-bit values are packed back into three bytes. For example, "TWFu" gives
            // 19, 22, 5 and 46, which become 77, 97 and 110, the bytes of "Man".
            decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[encodedIndex++] =
                    (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);
        }

        if (!isValidChar(d1 = temp[dataIndex++]) ||
                (!isValidChar(d2 = temp[dataIndex++]))) {
            return null;
        }

        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = temp[dataIndex++];
        d4 = temp[dataIndex++];

        // At least one of the final two characters lies outside the alphabet, so only the two
        // padding forms are accepted.
        if (!isValidChar(d3) || !isValidChar(d4)) {
            // Check if they are PAD characters
            if (isPadding(d3) && isPadding(d4)) {
                // In "xx==" only 8 data bits exist; the low 4 bits of b2 must be zero or the input
                // is rejected as non-canonical.
                if ((b2 & 0xf) != 0) {
                    // last 4 bits should be zero
                    return null;
                }
                // When this branch runs, encodedIndex equals i * 3, so the single decoded byte
                // lands at the end of the trimmed copy.
                byte tmp[] = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (!isPadding(d3) && isPadding(d4)) {
                b3 = DECODE_TABLE[d3];
                if ((b3 & 0x3) != 0) {
                    // 2 last bits should be zero
                    return null;
                }
                byte tmp[] = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[encodedIndex] = (byte) (((b2 & 0xf) << 4)
                        | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                // Any other mix, such as "x=" followed by a data character, or a stray
                // non-alphabet character, is rejected.
                return null;
            }

        } // No PAD e.g 3cQl
        b3 = DECODE_TABLE[d3];
        b4 = DECODE_TABLE[d4];
        decodedData[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
        decodedData[encodedIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
        decodedData[encodedIndex++] = (byte) (b3 << 6 | b4);

        return decodedData;
    }

    /**
     * 移除给定字符序列中的所有白字符.
     *
     * @param temp 目标字符序列.
     * @return 有效的字符数量.
     */
    public static int removeWhiteSpace(char[] temp) {
        if (temp == null) {
            // nothing to do!
            return 0;
        }

        int length = temp.length;
        int position = 0;
        int count = 0;
        // This is a two-index compaction: count scans every char while position advances only past
        // kept ones, so the kept characters keep their order.
        for (; count < length; count++) {
            char tempChar = temp[count];
            if (!isWhiteSpace(tempChar)) {
                temp[position++] = tempChar;
            }
        }
        return position;
    }

    /**
     * 判断字符是否是BASE64字典中的空字符.
     *
     * @param octect 字符.
     * @return 是否是BASE64字典中的空字符.
     */
    public static boolean isWhiteSpace(char octect) {
        // Only space, carriage return, line feed and tab count as whitespace.
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }

    /**
     * 判断字符是否是填充的字符.
     *
     * @param octect 字符.
     * @return 是否是填充的字符.
     */
    public static boolean isPadding(char octect) {
        return (octect == '=');
    }

}
