/*
 * Serializes outbound protocol messages into byte arrays through a ByteWriter and encrypts the
 * body of framed packets. The framed builders (command, login, report and secure) first write a
 * placeholder short at offset 0 and append their fields. They then overwrite that short with the
 * final writer position, so the first two bytes hold the packet length. buildSecurePacket passes
 * its frame to encryptPacket, which keeps the first 24 bytes in clear and encrypts the rest with a
 * key from getCipherKey. The static sessionId is cached after its first draw and is read by
 * nextSessionId, getCipherKey and buildReportPacket.
 */
package cn.jiguang.protocol;

import android.content.Context;

import cn.jiguang.cache7.ByteWriter;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.identity.CryptoUtil;
import cn.jiguang.identity.TokenCipher;
import cn.jiguang.internal.JConstants;
import cn.jiguang.report2.Logger2;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class PacketBuilder {

  /**
   * Null until nextSessionId first runs; once set, every later call returns this same value.
   */
  public static Integer sessionId;

  /**
   * The first call draws one SecureRandom int, stores its absolute value and returns it. Later
   * calls reuse the cached value, so every packet in the process shares one id.
   */
  public static int nextSessionId() {
      if (sessionId != null) {
          return sessionId;
      }
      return sessionId = Math.abs(new SecureRandom().nextInt());
  }

  /**
   * Uses the stored registration id when it is positive, otherwise the cached session id, and
   * feeds either one to CryptoUtil.buildTimeToken. encryptPacket and PacketDecoder.decodePacket
   * both derive their key here, so outbound and inbound frames use the same key while the
   * registration id stays the same.
   */
  public static String getCipherKey(Context context) {
      long l = DeviceInfo.getRegistrationId(context);
      if (l > 0L) {
          return CryptoUtil.buildTimeToken(l);
      }
      return CryptoUtil.buildTimeToken(nextSessionId());
  }

  /**
   * Reads a two-byte big-endian length followed by that many bytes, then decodes them using the
   * charset name that StringDecoder returns. The buffer position has already moved past the bytes
   * when a decoding failure returns null.
   */
  public static String readString(ByteBuffer buffer) {
      short length = buffer.getShort();
      byte[] bytes = new byte[length];
      buffer.get(bytes);
      try {
          String s = new String(bytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
          return s;
      } catch (Throwable e) {
          return null;
      }
  }

  /**
   * Writes the fields back to back with no length placeholder at the front, unlike the framed
   * builders.
   */
  public static byte[] buildSimplePacket(int version,byte algorithm,long apppKey,String reason)
  {
    ByteWriter writer = new ByteWriter(20480);
    writer.writeShort(version);
    writer.writeByte(algorithm);
    writer.writeLong(apppKey);
    writer.writeString(reason);
    return writer.toByteArray();
  }

  /**
   * The literal bytes 6 and 2 are fixed values in this layout, and requestId and rid are widened
   * and written as ints.
   */
  public static byte[] buildCommandPacket(long version,int requestId,long sessionId,short rid,int dimension)
  {
    ByteWriter writer = new ByteWriter(20480);
    writer.writeShort(0);
    writer.writeByte(6);
    writer.writeByte(2);
    writer.writeLong(version);
    writer.writeInt((long) requestId);
    writer.writeLong(sessionId);
    writer.writeInt((long) rid);
    writer.writeByte(dimension);
    // getPosition is read after the last field, so the short written back at offset 0 is the full
    // packet length, header included.
    writer.writeShortAt(writer.getPosition(),0);
    return writer.toByteArray();
  }

  /**
   * Uses the same length-patched framing, with fixed values 24 and 1, a zero int, 97, a zero byte
   * and a zero short ahead of the strings. itemType is written before loginType, the reverse of
   * the parameter order.
   */
  public static byte[] buildLoginPacket(long version,long requestId, String id, String loginType, String itemType, long rid, byte tag,
                                        int permission, String packageName, String operators,
                                        String info, String deviceType, int dimension)
  {
    ByteWriter writer = new ByteWriter(20480);
    writer.writeShort(0);
    writer.writeByte(24);
    writer.writeByte(1);
    writer.writeLong(version);
    writer.writeInt(0L);
    writer.writeLong(requestId);
    writer.writeByte(97);
    writer.writeByte(0);
    writer.writeShort(0);
    writer.writeString(id);
    writer.writeString(itemType);
    writer.writeString(loginType);
    writer.writeByte(0);
    writer.writeInt(rid);
    writer.writeByte(tag);
    writer.writeByte(permission);
    writer.writeString(packageName);
    writer.writeString(operators);
    writer.writeString(info);
    writer.writeString(deviceType);
    writer.writeByte(dimension);
    writer.writeShortAt(writer.getPosition(),0);
    return writer.toByteArray();
  }

  /**
   * The int after tcpSessionId is the process-wide id from nextSessionId, followed by a zero long.
   * The single zero byte between gaid and gameid is part of the fixed layout.
   */
  public static byte[] buildReportPacket(long tcpSessionId,String deviceId,String imei,String gaid,String gameid,long type,String msgBody)
  {
    int sessionid = nextSessionId();
    ByteWriter writer = new ByteWriter(20480);
    writer.writeShort(0);
    writer.writeByte(24);
    writer.writeByte(0);
    writer.writeLong(tcpSessionId);
    writer.writeInt((long) sessionid);
    writer.writeLong(0L);
    writer.writeString(deviceId);
    writer.writeString(imei);
    writer.writeString(gaid);
    writer.writeByte(0);
    writer.writeString(gameid);
    writer.writeInt(type);
    writer.writeString(msgBody);
    writer.writeShortAt(writer.getPosition(),0);
    return writer.toByteArray();
  }

  /**
   * Builds a JSON object holding the operation and an array, then writes it as one string. When
   * ids is non-null, the array starts with sessionId and then lists each id, so sessionId 7 with
   * ids {3, 4} gives [7,3,4]. When ids is null, the array is empty and sessionId is left out. Any
   * exception is logged and the method returns null.
   */
  public static byte[] buildIdListPacket(long sessionId,String operation,long[] ids)
  {
    ByteWriter writer = new ByteWriter(20480);
    JSONObject obj = new JSONObject();
    try
    {
      obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operation);
      JSONArray jsonArray = new JSONArray();
      if (ids != null)
      {
        jsonArray.put(sessionId);
        for (long l : ids) {
          jsonArray.put(l);
        }
      }
      obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
      Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArray.toString());
      writer.writeString(obj.toString());
      return writer.toByteArray();
    }
    catch (Throwable e)
    {
      Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
    }
    return null;
  }

  /**
   * The fields before jpush take 2+1+1+8+4+8 bytes, the 24 that encryptPacket leaves in clear, so
   * adding or resizing a field here shifts the encrypted boundary.
   */
  public static byte[] buildSecurePacket(Context context,int version,int serverType,long requestId,
                                         byte[] jpush,long rid)
  {
    ByteWriter writer = new ByteWriter(20480);
    writer.writeShort(0);
    writer.writeByte(serverType);
    writer.writeByte(version);
    writer.writeLong(requestId);
    writer.writeInt((long) JConstants.tcpSessionId);
    // A rid of 0 means "use the stored registration id", which is read only when needed.
    if (rid == 0L) {
      rid = DeviceInfo.getRegistrationId(context);
    }
    writer.writeLong(rid);
    writer.writeBytes(jpush);
    writer.writeShortAt(writer.getPosition(),0);
    return encryptPacket(context, writer.toByteArray());
  }

  /**
   * Splits off the 24-byte header, encrypts the remaining body and joins header and ciphertext
   * again. JConstants.tcpAlgorithm selects the cipher: 2 uses TokenCipher, and any other value
   * uses CryptoUtil.aesCipher with the key and its first 16 characters. Null or empty input comes
   * back unchanged, and a cipher exception is logged and yields null.
   */
  public static byte[] encryptPacket(Context context, byte[] packet)
  {
    if ((packet == null) || (packet.length == 0)) {
      return packet;
    }
    int contentLen = packet.length - 24;
    byte[] header = new byte[24];
    byte[] body = new byte[contentLen];
    System.arraycopy(packet, 0, header, 0, 24);
    System.arraycopy(packet, 24, body, 0, contentLen);
    String key = getCipherKey(context);
    try
    {
      byte algorithm = JConstants.tcpAlgorithm;
      byte[] encrypted;
      if (algorithm == 2) {
        encrypted = new TokenCipher().encrypt(body, key);
      } else {
        encrypted = CryptoUtil.aesCipher(body, key, key.substring(0, 16), true);
      }
      int total = 24 + encrypted.length;
      byte[] result = new byte[total];
      System.arraycopy(header, 0, result, 0, 24);
      System.arraycopy(encrypted, 0, result, 24, encrypted.length);
      // store the new total length and set the high flag bit
      result[0] = ((byte)(total >>> 8 & 0xFF));
      result[1] = ((byte)(total & 0xFF));
      result[0] = ((byte)(result[0] | 0x80));
      // Byte 4 is where PacketHeader reads the algorithm, so the receiver can pick the matching
      // cipher. This overwrites the first byte of the request id that was written at offset 4.
      result[4] = algorithm;
      return result;
    }
    catch (Exception e)
    {
      Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
      Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}));
      return null;
    }
  }

  /**
   * Produces the same JSON shape as buildIdListPacket but without the leading session id. A null
   * ids array gives an empty array.
   */
  public static byte[] buildStringListPacket(String operation, long[] ids)
  {
    ByteWriter writer = new ByteWriter(20480);
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), operation);
      JSONArray jsonArray = new JSONArray();
      if (ids != null)
      {
        for (long l : ids) {
          jsonArray.put(l);
        }
      }
      jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
      writer.writeString(jsonObject.toString());
      return writer.toByteArray();
    }
    catch (Throwable e)
    {
      Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
    }
    return null;
  }

  /**
   * Although both parameters are shorts, each one goes through writeByte, and no length
   * placeholder precedes them.
   */
  public static byte[] buildShortPacket(short first, short second, String text)
  {
    ByteWriter writer = new ByteWriter(20480);
    writer.writeByte(first);
    writer.writeByte(second);
    writer.writeString(text);
    return writer.toByteArray();
  }
}
