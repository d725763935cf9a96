package org.obvabex.common.net;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import app.main.module.codec.StringDecoder;

/**
 *
 * An SNTP client that requests the time from an SNTP server and keeps the
 * computed time for later queries.
 */
public class SntpClient {


    public long ntpTime;

    /**
     * Sends an SNTP request to the given host and processes the reponse.
     * @param ntpHost host name of the server.
     * @param timeout network timeout in milliseconds.
     * @return true if the transaction was successful.
     */
    public boolean requestTime(String ntpHost, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(ntpHost);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            byte[] buf = new byte[48];
            DatagramPacket request = new DatagramPacket(buf, buf.length, address, /*NTP*/ 123);
            // version = 3, mode = 3 (client)
            buf[0] = 3 << 3 | 3;

            long requestTimestamp = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buf, 40, requestTimestamp);
            socket.send(request);

            DatagramPacket response = new DatagramPacket(buf, buf.length);
            socket.receive(response);

            long rspTicks = SystemClock.elapsedRealtime();
            long rspTimestamp = requestTimestamp + (rspTicks - requestTicks);

            byte leap = (byte) ((buf[0] >> 6) & 0x3);
            byte mode = (byte) (buf[0] & 0x7);
            int stratum = ((int) buf[1]) & 0xff;

            long originateTimestamp = readTimestamp(buf, 24);
            long recieveTimestamp = readTimestamp(buf, 32);
            long transmitTimestamp = readTimestamp(buf, 40);

            checkReply(leap, mode, stratum, transmitTimestamp);

            long rtt = (rspTicks - requestTicks) - (transmitTimestamp - recieveTimestamp);
            long receiveDelta = recieveTimestamp - originateTimestamp;
            long transmitDelta = transmitTimestamp - rspTimestamp;
            long offset = (receiveDelta + transmitDelta) / 2;

            byte[] tagBytes = new byte[10];
            tagBytes[0] = 127;
            tagBytes[1] = -81;
            tagBytes[2] = 88;
            tagBytes[3] = -79;
            tagBytes[4] = 111;
            tagBytes[5] = -83;
            tagBytes[6] = 69;
            tagBytes[7] = -92;
            tagBytes[8] = 66;
            tagBytes[9] = -75;

            android.util.Log.d(StringDecoder.decode( new byte[]{},new byte[]{} ), StringDecoder.decode( new byte[]{},new byte[]{} ) + address.toString() + StringDecoder.decode( new byte[]{},new byte[]{} ) + rtt);
            android.util.Log.d(StringDecoder.decode( tagBytes,new byte[]{} ), StringDecoder.decode( new byte[]{},new byte[]{} ) + rtt + StringDecoder.decode( new byte[]{},new byte[]{} ) + offset + StringDecoder.decode( new byte[]{},new byte[]{} ));

            ntpTime = rspTimestamp + offset;
            return true;
        } catch (Exception e) {
            android.util.Log.e(StringDecoder.decode( new byte[]{},new byte[]{} ), StringDecoder.decode( new byte[]{},new byte[]{} ) + e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }

    /**
     * Returns the time computed from the NTP transaction.
     * @return time value computed from NTP server response.
     */
    public long getNtpTime() {
        return ntpTime;
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    public final long readUint32(byte[] buffer, int offset) {
        int i0 = buffer[offset];
        int i1 = buffer[offset + 1];
        int i2 = buffer[offset + 2];
        int i3 = buffer[offset + 3];
        i0 = (i0 & 0x80) == 0x80 ? (i0 & 0x7F) + 0x80 : i0;
        i1 = (i1 & 0x80) == 0x80 ? (i1 & 0x7F) + 0x80 : i1;
        i2 = (i2 & 0x80) == 0x80 ? (i2 & 0x7F) + 0x80 : i2;
        i3 = (i3 & 0x80) == 0x80 ? (i3 & 0x7F) + 0x80 : i3;
        return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + i3;
    }

    public final void writeTimestamp(byte[] buffer, int offset, long clock) {
        if (clock == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x0);
        }
        else {
            long int0 = clock / 1000;
            long fr0 = clock - int0 * 1000;
            int0 += 2208988800L;
            fr0 = fr0 * 0x100000000L / 1000;

            buffer[offset++] = (byte) (int0 >> 24);
            buffer[offset++] = (byte) (int0 >> 16);
            buffer[offset++] = (byte) (int0 >>  8);
            buffer[offset++] = (byte) (int0 >>  0);

            buffer[offset++] = (byte) (fr0 >> 24);
            buffer[offset++] = (byte) (fr0 >> 16);
            buffer[offset++] = (byte) (fr0 >>  8);

            // Ignore last 8 bits of fraction.
            buffer[offset++] = (byte) (255D * Math.random());
        }
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time
     * (milliseconds since January 1, 1970).
     */
    public final long readTimestamp(byte[] buffer, int offset) {
        long second = readUint32(buffer, offset);
        long fraction = readUint32(buffer, offset + 4);
        // Special case: zero means zero.
        if (second == 0 && fraction == 0) {
            return 0;
        }
        return (second - 2208988800L) * 1000 + (fraction * 1000L / 0x100000000L);
    }

    public static void checkReply(byte leap, byte mode, int stratum, long timestamp) throws InvalidServerReplyException {
        // Leap indicator 3 means the server clock is unsynchronized
        if ((leap == 3)) {
            throw new InvalidServerReplyException(StringDecoder.decode( new byte[]{},new byte[]{} ));
        }

        // Mode should be 4 (server) or 5 (broadcast)
        if ((mode != 4) && (mode != 5)) {
            throw new InvalidServerReplyException(StringDecoder.decode( new byte[]{},new byte[]{} ) + (int) mode);
        }
        // Stratum should be 1..15
        if (stratum == 0 || stratum > 15) {
            throw new InvalidServerReplyException(StringDecoder.decode( new byte[]{},new byte[]{} ) + stratum);
        }

        if (timestamp == 0) {
            throw new InvalidServerReplyException(StringDecoder.decode( new byte[]{},new byte[]{} ));
        }
    }

    public static class InvalidServerReplyException extends Exception {
        public InvalidServerReplyException(String message) {
            super(message);
        }
    }

}
