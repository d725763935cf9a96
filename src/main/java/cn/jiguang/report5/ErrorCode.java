package cn.jiguang.report5;

import app.main.module.codec.StringDecoder;

public class ErrorCode {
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

    public ErrorCode(int i, String str) {
        this.code = i;
        this.message = str;
    }
}
