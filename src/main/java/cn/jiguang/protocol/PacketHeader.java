/*
 * Parses the fixed frame header: a length with its top flag bit cleared, then version, type and
 * algorithm bytes, a skipped byte and int, a short sequence, an optional session int and the long
 * request id. A read error is swallowed, leaving the remaining fields at their defaults.
 */
package cn.jiguang.protocol;

import java.nio.ByteBuffer;

import app.main.module.codec.StringDecoder;

public class PacketHeader {

  public int length;
  public int version;
  public int type;
  public byte algorithm;
  public long sequence;
  public boolean hasSession = false;
  public int sessionId;
  public long requestId;
  public PacketHeader(boolean hasSession, byte[] data)
  {
    try
    {
      this.hasSession = hasSession;
      ByteBuffer buffer = ByteBuffer.wrap(data);
      // the high bit is a flag, not part of the length
      length = (buffer.getShort() & 0x7FFF);
      version = buffer.get();
      type = buffer.get();
      algorithm = buffer.get();
      buffer.get();
      // Without a session int the layout spans 2+1+1+1+1+4+2+8 = 20 bytes, the size PacketDecoder
      // copies; with one it needs 24.
      buffer.getInt();
      sequence = buffer.getShort();
      if (hasSession) {
        sessionId = buffer.getInt();
      }
      requestId = buffer.getLong();
      return;
    }
    catch (Throwable e) {}
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(length);
    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version);
    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
    builder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sequence);
    String sessionPart;
    if (hasSession) {
      sessionPart = StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId;
    } else {
      sessionPart = "";
    }
    builder.append(sessionPart).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(requestId);
    return builder.toString();
  }
}
