package app.auth.token;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs a payment SDK message for the wire and unpacks an answer: the device part and the payload,
 * each as its length (4 bytes) and UTF-8 text, gzipped where allowed. The key the request's header
 * names (the SDK's message cipher) is not told, so no cipher is applied. In debug the message goes
 * unzipped.
 */
public final class ActionConstants {

    public final boolean debug;

    public ActionConstants(boolean debug) {
        this.debug = debug;
    }

    public PrefsStore execute(DeviceInfoCollector message, boolean zip, String key) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(raw);
            writeText(out, message.getDeviceInfo());
            writeText(out, message.getPayload());
            out.flush();
            boolean zipped = zip && !debug;
            if (!zipped) {
                return new PrefsStore(false, raw.toByteArray());
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
                gzip.write(raw.toByteArray());
            }
            return new PrefsStore(true, packed.toByteArray());
        } catch (IOException e) {
            return new PrefsStore(false, new byte[0]);
        }
    }

    /** The answer's message; null when it can't be read. */
    public DeviceInfoCollector execute(PrefsStore packed, String key) {
        if (packed == null || packed.getBytes() == null) {
            return null;
        }
        try {
            InputStream source = new ByteArrayInputStream(packed.getBytes());
            if (packed.isSuccess()) {
                source = new GZIPInputStream(source);
            }
            DataInputStream in = new DataInputStream(source);
            String deviceInfo = readText(in);
            String payload = readText(in);
            return new DeviceInfoCollector(deviceInfo, payload);
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeText(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static String readText(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("negative length");
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
