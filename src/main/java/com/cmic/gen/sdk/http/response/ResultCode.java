/*
 * Turns a numeric result code into a ResultCode holding that code and a decoded message. Six known
 * codes each get their own message; any other code keeps its number and gets one shared fallback
 * message.
 */
package com.cmic.gen.sdk.http.response;

import app.main.module.codec.StringDecoder;

/**
 * ErrorCode: message
 **/
public class ResultCode {

  public int code;
  public String message;

  public ResultCode(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public static ResultCode fromCode(int code) {
    // Known codes return at once; the empty default leaves the switch and reaches the fallback
    // below.
    switch (code) {

      case 102102:
        return new ResultCode(102102, StringDecoder.decode(new byte[]{}, new byte[]{}));
      case 200039:
        return new ResultCode(200039, StringDecoder.decode(new byte[]{}, new byte[]{}));
      case 102508:
        return new ResultCode(102508, StringDecoder.decode(new byte[]{}, new byte[]{}));
      case 200050:
        return new ResultCode(200050, StringDecoder.decode(new byte[]{}, new byte[]{}));
      case 102223:
        return new ResultCode(102223, StringDecoder.decode(new byte[]{}, new byte[]{}));
      case 200025:
        return new ResultCode(200025, StringDecoder.decode(new byte[]{}, new byte[]{}));
      default:
    }
    return new ResultCode(code, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }
}
