/*
 * Defines fixed code and message pairs as shared constants, in a 1000–1004 group and a 2000–2004
 * group, plus aliases that name the resource update's steps. ReportStats copies the code and
 * message from one of these when it is built, so the pair becomes part of a stats record's
 * identity in its equals check. The fields are public and not final, so a caller that assigns to a
 * shared constant's field changes it for every holder of that constant.
 */
package cn.jiguang.report5;

import app.main.module.codec.StringDecoder;

public class ErrorCode {
    /**
     * Numeric key that ReportStats.equals compares first; two records with different codes are
     * never merged.
     */
    public int code;
    public String message;
    public static final ErrorCode CODE_1000 = new ErrorCode(1000,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_1001 = new ErrorCode(1001,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_1002 = new ErrorCode(1002,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_1003 = new ErrorCode(1003,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_1004 = new ErrorCode(1004,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_2000 = new ErrorCode(2000,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_2001 = new ErrorCode(2001,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_2002 = new ErrorCode(2002,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_2003 = new ErrorCode(2003,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));
    public static final ErrorCode CODE_2004 = new ErrorCode(2004,
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));

    // the resource update's steps by the order the fetcher takes them (request, download, verify,
    // then the save, 2004) and the whole update, which the save closes with 2000
    public static final ErrorCode UPDATE = CODE_2000;
    public static final ErrorCode REQUEST = CODE_2001;
    public static final ErrorCode DOWNLOAD = CODE_2002;
    public static final ErrorCode VERIFY = CODE_2003;

    /**
     * Stores both values without checks; a null message is accepted, and ReportStats.equals treats
     * two null messages as equal.
     */
    public ErrorCode(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
