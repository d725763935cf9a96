/*
 * Decodes one received packet by reading a signed short code and then the fields that code
 * selects, with every string read through PacketBuilder.readString. Code 0 carries a time and two
 * strings, 1007 an alias, and 1012 a message that is immediately applied as host configuration.
 * Any other code leaves the rest of the buffer unread. Parsing runs once, in the constructor, and
 * its results sit in public mutable fields.
 */
package cn.jiguang.protocol;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.report2.Logger2;
import app.main.module.codec.StringDecoder;

import java.nio.ByteBuffer;

public class Packet
{
  public final PacketHeader connection;
  public int code;
  public ByteBuffer buffer;
  public long time;
  public String appKey;
  public String deviceId;
  public String extra;
  public String message;
  public String alias;
  
  public Packet(PacketHeader header, ByteBuffer byteBuffer)
  {
    this.connection = header;
    // With a null buffer nothing is parsed, so code stays 0 and every other field keeps its
    // default, which reads like a code-0 packet with empty contents.
    if (byteBuffer != null)
    {
      this.buffer = byteBuffer;
      parse();
    }
    else {
      Logger2.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
  
  private void parse()
  {
    try
    {
      // getShort reads two bytes as signed, so wire values above 32767 arrive negative, are not
      // logged below and match no case.
      this.code = this.buffer.getShort();
    }
    catch (Throwable e) {
      // 10000 marks a packet that could not be parsed
      this.code = 10000;
    }
    if (this.code > 0) {
      Logger2.notice(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.code);
    }
    switch (this.code)
    {
    case 1012: 
      try
      {
        this.message = PacketBuilder.readString(this.buffer);
      }
      catch (Throwable e) {
        this.code = 10000;
      }
      HostConfig.applyJsonConfig(JCoreManager.getAppContext(null), this.message);
      break;
    case 0: 
      try
      {
        // Field order is fixed: an 8-byte long, then appKey, then deviceId. A failure partway sets
        // code 10000 and keeps any fields already read.
        this.time = this.buffer.getLong();
        
        this.appKey = PacketBuilder.readString(this.buffer);
        this.deviceId = PacketBuilder.readString(this.buffer);
      }
      catch (Throwable e) {
        this.code = 10000;
      }
      break;
    case 1007: 
      try
      {
        this.alias = PacketBuilder.readString(this.buffer);
      }
      catch (Throwable e) {
        this.code = 10000;
      }
      break;
    }
  }
  
  @Override
  public String toString()
  {
    return StringDecoder.decode(new byte[] {}, new byte[] {}) + this.code + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.time + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.appKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.deviceId + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.extra + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.message;
  }
}
