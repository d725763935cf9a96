/*
 * send is the single entry point: it builds a client, whose constructor opens a non-blocking
 * channel registered with its own selector, then optionally binds, connects, writes the message,
 * reads the reply and closes in a finally block. Every wait shares one absolute deadline, and
 * waitSelect throws SocketTimeoutException once it has passed. Each phase sets the interest
 * operations of the single key before its loop and clears them afterwards, so phases must run in
 * sequence.
 */
package cn.jiguang.dns;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * Sends a length-prefixed DNS message over a non-blocking TCP channel and reads the reply.
 */
public final class TcpDnsClient {
    /**
     * Absolute wall-clock time in milliseconds, such as the current time plus 1000 passed by
     * resolveHost.
     */
    public long deadline;
    public SelectionKey key;

    public TcpDnsClient(long endTime) throws IOException {
        SocketChannel channel = SocketChannel.open();
        Selector selector = null;
        deadline = endTime;

        try {
            selector = Selector.open();
            channel.configureBlocking(false);
            key = channel.register(selector, SelectionKey.OP_READ);
        } catch (Throwable t) {
            if (selector != null)
                selector.close();
            channel.close();
            // The selector and channel are closed before rethrowing, so a failed constructor
            // leaves no open resources.
            throw t;
        }
    }

    public static byte[] send(SocketAddress localAddress, SocketAddress address, byte[] data, long endTime)
            throws IOException {
        TcpDnsClient client = new TcpDnsClient(endTime);
        try {
            if (localAddress != null)
                client.bindLocal(localAddress);
            client.connect(address);
            client.writeMessage(data);
            return client.readMessage();
        } finally {
            client.close();
        }
    }

    public static void waitSelect(SelectionKey key,
                                  long endTime) throws IOException {
        long timeout = endTime - System.currentTimeMillis();
        // Example: 200 ms left selects for up to 200 ms; exactly 0 polls with selectNow; 5 ms past
        // the deadline gives -5, so n stays 0 and a timeout is thrown without selecting.
        int n = timeout > 0 ? key.selector().select(timeout) : timeout == 0 ? key.selector().selectNow() : 0;
        if (n == 0)
            throw new SocketTimeoutException();
    }

    public void connect(SocketAddress address) throws IOException {
        SocketChannel channel = (SocketChannel) key.channel();
        // A connection that completes at once needs no selector wait.
        if (channel.connect(address))
            return;

        key.interestOps(SelectionKey.OP_CONNECT);
        try {
            while (!channel.finishConnect()) {
                // isConnectable reflects the last selected ready set; the loop waits only when no
                // connect event has been seen.
                if (!key.isConnectable())
                    waitSelect(key, deadline);
            }
        } finally {
            // Clearing interest lets the next phase set its own; a cancelled key is skipped
            // because interestOps would throw on it.
            if (key.isValid())
                key.interestOps(0);
        }
    }

    public void close() throws IOException {
        key.selector().close();
        key.channel().close();
    }

    public void writeMessage(byte[] data) throws IOException {
        SocketChannel channel = (SocketChannel) key.channel();
        // two-byte big-endian length prefix followed by the message
        ByteBuffer[] content = { ByteBuffer.wrap(new byte[]{(byte) (data.length >>> 8), (byte) data.length}), ByteBuffer.wrap(data) };
        key.interestOps(SelectionKey.OP_WRITE);
        try {
            for (int i = 0; i < data.length + 2; ) {
                if (key.isWritable()) {
                    // A gathering write over both buffers; their positions advance, so a partial
                    // write resumes where it stopped, and i counts the two prefix bytes too.
                    long n = channel.write(content);
                    if (n < 0)
                        throw new EOFException();
                    i += n;

                    // The deadline is checked only between partial writes, not before the first
                    // one.
                    if (i < data.length + 2 && System.currentTimeMillis() > deadline)
                        throw new SocketTimeoutException();
                } else {
                    waitSelect(key, deadline);
                }
            }
        } finally {
            if (key.isValid())
                key.interestOps(0);
        }
    }

    public byte[] readMessage() throws IOException {
        byte[] len = readBytes(2);
        // Reads the prefix as an unsigned big-endian length, for example 0x01 and 0x2C give 300,
        // then reads exactly that many bytes.
        byte[] data = readBytes(((len[0] & 0xFF) << 8) + (len[1] & 0xFF));
        SocketChannel channel = (SocketChannel) key.channel();
        return data;
    }

    private byte[] readBytes(int length) throws IOException {
        SocketChannel channel = (SocketChannel) key.channel();
        byte[] data = new byte[length];
        ByteBuffer buf = ByteBuffer.wrap(data);
        key.interestOps(SelectionKey.OP_READ);
        try {
            for (int i = 0; i < length; ) {
                if (key.isReadable()) {
                    // Each read fills the buffer from its current position, so partial reads
                    // accumulate; -1 means the peer closed before the full length arrived.
                    long n = channel.read(buf); // no block
                    if (n < 0)
                        throw new EOFException();
                    i += (int) n;
                    if (i < length && System.currentTimeMillis() > deadline)
                        throw new SocketTimeoutException();
                } else {
                    waitSelect(key, deadline);
                }
            }
        } finally {
            if (key.isValid())
                key.interestOps(0);
        }
        return data;
    }

    /**
     * Must come before connect, which is the order send uses.
     */
    public void bindLocal(SocketAddress localAddress) throws IOException {
        ((SocketChannel) key.channel()).socket().bind(localAddress);
    }
}
