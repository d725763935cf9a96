package app.device.util;

public class NibbleCodec {

    public static String decodeToString(byte[] bytes) {
        return new String(swapNibbles(bytes));
    }

    public static byte[] swapNibbles(byte[] bytes) {
        byte[] nibbles = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            nibbles[i] = (byte) (((bytes[i] & 0x0f) << 4) | (bytes[i] >> 4 & 0x0f));
        }
        return nibbles;
    }

}
