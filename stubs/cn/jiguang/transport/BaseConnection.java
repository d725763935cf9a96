// Stand-in for the JCore SDK's connection base class (not in the project) that SocketConnection
// extends: the channel, its selector and the receive buffer SocketConnection fills, and the framing
// over that buffer (a packet starts with its length in two bytes, the high bit a flag).
package cn.jiguang.transport;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import cn.jiguang.dispatch2.LookupError;

public abstract class BaseConnection implements Closeable {
    public SocketChannel channel;
    public Selector selector;
    public volatile boolean connecting;
    public int receivedBytes;
    public int expectedSize;
    public int timeout = 20 * 1000;
    public ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
    public String host;
    public int port;
    public String ip;

    public int connect(String host, int port) {
        this.host = host;
        this.port = port;
        this.ip = host;
        this.connecting = true;
        this.receivedBytes = 0;
        this.buffer.clear();
        return 0;
    }

    public abstract int send(byte[] data);

    public abstract ByteBuffer receive(int timeout) throws LookupError;

    public ByteBuffer receive() throws LookupError {
        return receive(0);
    }

    public boolean isConnected() {
        return connecting && channel != null && channel.isConnected();
    }

    /** The length of the complete packet at the head of the buffer, or 0 while it is not all here. */
    public int pendingBytes() {
        if (receivedBytes < 2) {
            return 0;
        }
        int length = buffer.getShort(0) & 0x7FFF;
        return length > 0 && receivedBytes >= length ? length : 0;
    }

    /** Takes the first length bytes out of the buffer; the rest stays for the next packet. */
    public ByteBuffer takeBuffer(int length) {
        if (length <= 0 || length > receivedBytes) {
            return null;
        }
        byte[] packet = new byte[length];
        buffer.flip();
        buffer.get(packet);
        buffer.compact();
        receivedBytes -= length;
        return ByteBuffer.wrap(packet);
    }

    @Override
    public void close() {
        connecting = false;
    }
}
