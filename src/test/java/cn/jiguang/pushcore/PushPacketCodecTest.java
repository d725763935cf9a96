/*
 * Checks two packet-header codecs and a length-prefixed TCP exchange. One header class is written
 * with toBytes and parsed back. The other is parsed from bytes laid out by hand. TcpDnsClient.send
 * talks to a one-shot echo thread on a loopback ServerSocket, which reads one framed message,
 * answers with that message plus one byte, and closes.
 */
package cn.jiguang.pushcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import cn.jiguang.cn.PacketHeader;
import cn.jiguang.dns.TcpDnsClient;

/** The push protocol's header codec and the length-prefixed TCP exchange, against loopback. */
@RunWith(RobolectricTestRunner.class)
public class PushPacketCodecTest {

    @Test
    public void headerRoundTripKeepsTheWholeSessionId() {
        // This value needs 48 bits, more than an int holds, so a round trip that cut the session
        // id to 32 bits would fail the sid assertion.
        long sid = 0x1234_5678_9ABCL;
        PacketHeader out = new PacketHeader(true, 3, 2, 1, sid, 77, 1_700_000_000_000L);
        byte[] bytes = out.toBytes();
        // With the extra field (first argument true) the header is 24 bytes, and without it the
        // next test's header is 20, so the extra takes 4 bytes.
        assertEquals(24, bytes.length);

        // The parser is given the same flag the writer used, matching the 24-byte layout.
        PacketHeader in = new PacketHeader(true, bytes);
        assertEquals(3, in.version);
        assertEquals(2, in.getCmd());
        assertEquals(1, in.getType());
        assertEquals(sid, in.getSid().longValue());
        assertEquals(77, in.getExtra());
        assertEquals(1_700_000_000_000L, in.getTimestamp());
    }

    @Test
    public void headerWithoutExtraIsShorterAndParsesBack() {
        PacketHeader out = new PacketHeader(false, 5, 9, 4, 42L, 0, 99L);
        byte[] bytes = out.toBytes();
        assertEquals(20, bytes.length);
        PacketHeader in = new PacketHeader(false, bytes);
        assertEquals(42L, in.getSid().longValue());
        assertEquals(99L, in.getTimestamp());
    }

    @Test
    public void protocolHeaderDropsTheLengthFlagBit() {
        ByteBuffer b = ByteBuffer.allocate(24);
        // The test lays out 24 bytes by hand: a 16-bit word with the top bit set over the length
        // 300 (0x8000 | 300 = 33068), four single bytes with type 7 second, an int 0, the sequence
        // 11 as a short, the session id 555 as an int and the request id as a long.
        b.putShort((short) (0x8000 | 300)).put((byte) 1).put((byte) 7).put((byte) 2).put((byte) 0)
                .putInt(0).putShort((short) 11).putInt(555).putLong(123456789L);
        cn.jiguang.protocol.PacketHeader h = new cn.jiguang.protocol.PacketHeader(true, b.array());
        // The header reports 300, not 33068, so the top bit is masked off the length.
        assertEquals(300, h.length);
        assertEquals(7, h.type);
        assertEquals(11, h.sequence);
        assertEquals(555, h.sessionId);
        assertEquals(123456789L, h.requestId);
    }

    @Test
    public void tcpExchangeSendsAndReadsLengthPrefixedMessages() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 covers the single connection this test
        // makes.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            Thread echo = new Thread(() -> {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // The server reads a two-byte unsigned length, then exactly that many bytes,
                    // so the client must frame its query the same way.
                    byte[] msg = new byte[in.readUnsignedShort()];
                    in.readFully(msg);
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    // The reply is the message plus one 0xEE byte, so a 301-byte answer shows the
                    // whole 300-byte query arrived and a new frame came back.
                    byte[] reply = new byte[msg.length + 1];
                    System.arraycopy(msg, 0, reply, 0, msg.length);
                    reply[msg.length] = (byte) 0xEE;
                    out.writeShort(reply.length);
                    out.write(reply);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            echo.start();
            // 300 needs both length bytes (300 = 0x012C), so a one-byte length would break the
            // exchange; the byte values wrap past 127, e.g. index 200 holds -56.
            byte[] query = new byte[300];
            for (int i = 0; i < query.length; i++) query[i] = (byte) i;
            // The last argument is an absolute deadline five seconds from now, not a duration.
            byte[] answer = TcpDnsClient.send(null,
                    new InetSocketAddress(server.getInetAddress(), server.getLocalPort()), query,
                    System.currentTimeMillis() + 5000);
            echo.join(5000);
            // 301 is the 300 echoed bytes plus the appended 0xEE; only the first 300 are compared
            // with the query.
            assertEquals(301, answer.length);
            byte[] head = new byte[300];
            System.arraycopy(answer, 0, head, 0, 300);
            assertArrayEquals(query, head);
        }
    }
}
