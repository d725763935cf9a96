/*
 * Non-blocking TCP client over NIO that sends raw byte arrays and returns received data as
 * ByteBuffers. connect must succeed first: it opens the channel and a selector, polls until the
 * connect finishes and registers the channel for reading, while send and receive both check
 * isConnected. receive moves bytes through the 8192-byte readBuffer into the inherited buffer
 * until a packet length is known, then hands the packet out through takeBuffer. Failures surface
 * as negative codes from connect, 103 or 6026 from send, and LookupError codes from receive.
 */
package cn.jiguang.transport;

import cn.jiguang.report2.Logger2;
import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.util3.DataUtils;
import app.main.module.codec.StringDecoder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class SocketConnection extends BaseConnection
{
  /**
   * Exclusive upper bound on outgoing data length; send also rejects arrays of exactly this size.
   */
  public final int maxSize;
  /**
   * Scratch buffer for a single channel read, so one read takes at most 8192 bytes before they are
   * copied into buffer.
   */
  public ByteBuffer readBuffer;
  
  public SocketConnection(int maxSize, int expectedSize)
  {
    this.maxSize = maxSize;
    this.readBuffer = ByteBuffer.allocate(8192);
    this.expectedSize = expectedSize;
  }
  
  /**
   * Performs one write on the non-blocking channel and returns true for any non-negative count,
   * including a count below data.length or zero. Null or empty data returns false without writing,
   * and an exception closes the connection.
   */
  private boolean sendBytes(byte[] data)
  {
    try
    {
      if (!isConnected()) {
        Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        return false;
      }
      if ((data != null) && (data.length > 0)) {
        int byteSentCount = this.channel.write(ByteBuffer.wrap(data));
        if (byteSentCount > 0) {
          Logger2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + byteSentCount);
        } else if (byteSentCount < 0) {
          Logger2.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + byteSentCount);
          return false;
        }
        return true;
      }
      Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    catch (Exception e)
    {
      Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
      close();
    }
    return false;
  }
  
  @Override
  public synchronized int connect(String serverAddress, int serverPort)
  {
    super.connect(serverAddress, serverPort);
    try
    {
      this.channel = SocketChannel.open();
      this.selector = Selector.open();
      this.channel.configureBlocking(false);
      InetSocketAddress remote = new InetSocketAddress(serverAddress, serverPort);
      this.channel.connect(remote);
      String text = StringDecoder.decode(new byte[] {}, new byte[] {});
      String msg = StringDecoder.decode(new byte[] {}, new byte[] {});
      Logger2.debug(text, msg);
      // Polls finishConnect every 10 ms. If connecting turns false meanwhile the result is -991,
      // and once more than 3000 ms have passed (roughly 300 polls) the connection is closed and
      // -994 returned.
      long t1 = System.currentTimeMillis();
      while (!this.channel.finishConnect()) {
        if (!this.connecting) {
          Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
          return Integer.valueOf(-991).intValue();
        }
        Thread.sleep(10L);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 3000L) {
          close();
          return Integer.valueOf(-994).intValue();
        }
      }
      // Checked again after the connect completes, so a cancel arriving at that moment still
      // returns -991 instead of registering the channel.
      if (!this.connecting) {
        Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        return Integer.valueOf(-991).intValue();
      }
      Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      // 1 = SelectionKey.OP_READ
      this.channel.register(this.selector, 1);
      return Integer.valueOf(0).intValue();
    }
    catch (Throwable e)
    {
      Logger2.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
      close();
      // Other failures close the connection and map to -994 for a socket timeout and to -1000 for
      // anything else.
      return e instanceof SocketTimeoutException ? Integer.valueOf(-994).intValue() : Integer.valueOf(-1000).intValue();
    }
  }
  
  @Override
  public int send(byte[] data)
  {
    if (data == null)
    {
      Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      return Integer.valueOf(103).intValue();
    }
    int length = data.length;
    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + length);
    // Example with maxSize 1024: a 1023-byte array is written, while a 1024-byte one returns 6026
    // without touching the socket.
    if (length >= this.maxSize)
    {
      Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + this.maxSize);
      return Integer.valueOf(6026).intValue();
    }
    // 0 on success; 103 when the write failed or the connection is down, the same code returned
    // for null data.
    return sendBytes(data) ? 0 : Integer.valueOf(103).intValue();
  }
  
  @Override
  public ByteBuffer receive(int timeout)
    throws LookupError
  {
	  int bytesInQueue = 0;
	  
	  int i;
    try
    {
      if (!isConnected()) {
    	  throw new LookupError(Integer.valueOf(-991).intValue(), StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      // Bytes already pending are returned first when takeBuffer can supply them, without
      // selecting on the channel.
      int pendingBytes = pendingBytes();
      if (pendingBytes > 0)
      {
        ByteBuffer byteBuffer = takeBuffer(pendingBytes);
        if (byteBuffer != null)
        {
          return byteBuffer;
        }
      }
      // 1048576 stays until a complete packet length is known
      i = 1048576;
      while ((isConnected()) && (this.receivedBytes < i))
      {
        int selectedChannelNum;
        // A positive timeout bounds each select in milliseconds. Zero or negative blocks, and an
        // empty wake-up then loops again instead of failing.
        if (timeout > 0)
        {
          selectedChannelNum = this.selector.select(timeout);
        }
        else
        {
          selectedChannelNum = this.selector.select();
        }
        if (selectedChannelNum == 0)
        {
        
          Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + selectedChannelNum + StringDecoder.decode(new byte[] {}, new byte[] {}) + timeout);
          if (timeout > 0) {
						throw new LookupError(Integer.valueOf(-994).intValue(), StringDecoder
								.decode(new byte[] {}, new byte[] {}));
					}
        }
        else
        {
          Iterator<SelectionKey> iter = this.selector.selectedKeys().iterator();
          while (iter.hasNext())
          {
            SelectionKey key = (SelectionKey)iter.next();
            SocketChannel sc = (SocketChannel)key.channel();
            if (key.isReadable())
            {
              int ret2 = sc.read(this.readBuffer);
              // A negative read count means the peer closed the stream, reported as -996.
              if (ret2 < 0) {
            	  throw new LookupError(Integer.valueOf(-996).intValue(), StringDecoder
										.decode(new byte[] {}, new byte[] {})
										+ ret2);
              }
              ((Buffer) this.readBuffer).flip();
              // After flip the limit equals the bytes waiting in readBuffer. The check below
              // raises -996 rather than overflow the accumulation buffer.
              bytesInQueue = this.readBuffer.limit();
              if (buffer.remaining() < bytesInQueue) {
            	  throw new LookupError(Integer.valueOf(-996).intValue(), StringDecoder
										.decode(new byte[] {}, new byte[] {})
										+ buffer.remaining() + StringDecoder
												.decode(new byte[] {},
														new byte[] {})
										+ bytesInQueue);
              }
              buffer.put(this.readBuffer);
              receivedBytes += bytesInQueue;
              // compact leaves readBuffer empty and ready for the next read, because put consumed
              // all of it.
              this.readBuffer.compact();
              // Until expectedSize bytes have arrived the target stays at 1048576; after that it
              // becomes pendingBytes(). Example: with expectedSize 20, reads of 12 and then 10
              // give 22, and if pendingBytes() returns 18 the loop ends and takeBuffer(18) runs.
              if (receivedBytes < expectedSize)
              {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + receivedBytes + StringDecoder.decode(new byte[] {}, new byte[] {}) + bytesInQueue + StringDecoder.decode(new byte[] {}, new byte[] {}) + ret2);
              }
              else
              {
                i = pendingBytes();
              }
            }
            else if (key.isWritable()) {}
            // Handled keys are removed from the selected set; otherwise the next select would
            // report them again.
            iter.remove();
          }
        }
      }
    }
    catch (Throwable e)
    {
      // SocketTimeoutException becomes -994, a LookupError passes through unchanged, and anything
      // else becomes -997 carrying its message.
      if ((e instanceof SocketTimeoutException)) {
    	  throw new LookupError(Integer.valueOf(-994).intValue(), e.getMessage());
      }
      if ((e instanceof LookupError)) {
        throw ((LookupError)e);
      }
      
      throw new LookupError(Integer.valueOf(-997).intValue(), e.getMessage());
    }
    // Still 1048576 means the loop ended before a target was set, as when the connection drops
    // first.
    if (i == 1048576) {
    	throw new LookupError(Integer.valueOf(-997).intValue(), StringDecoder
				.decode(new byte[] {}, new byte[] {}));
		
    }
    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + bytesInQueue + StringDecoder.decode(new byte[] {}, new byte[] {}) + receivedBytes + StringDecoder.decode(new byte[] {}, new byte[] {}) + i);
    ByteBuffer result = takeBuffer(i);
    if (result == null) {
      throw new LookupError(Integer.valueOf(-1001).intValue(), StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return result;
  }
  
  @Override
  public void close()
  {
    // Base state is closed first. Selector close errors are ignored so the channel is still
    // closed, and the null check lets close run before connect has opened a selector.
    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    super.close();
    if (this.selector != null) {
      try
      {
        this.selector.close();
      }
      catch (IOException e) {}
    }
    DataUtils.closeQuietly(this.channel);
    this.channel = null;
  }
}
