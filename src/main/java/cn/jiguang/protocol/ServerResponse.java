/*
 * Parses the decrypted body of a server reply. The constructor stores the buffer and runs
 * responseParse, which reads a status code first and then different fields depending on that code.
 * Code 0 carries a request id, count, message, extra and a status byte. Code 1012 carries a string
 * that is passed to HostConfig. A read failure sets code to 10000.
 */
package cn.jiguang.protocol;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.dnsconfig.HostConfig;
import cn.jiguang.report2.Logger2;

import java.nio.ByteBuffer;

import app.main.module.codec.StringDecoder;

public class ServerResponse {

    public int code;
    public int requestId;
    public String message;
    public int extra,count;
    public int status;
    public String reason;
    public ByteBuffer buffer;
    public final PacketHeader header;

    /**
     * A null buffer is only logged, leaving every parsed field at its default.
     */
    public ServerResponse(PacketHeader header, ByteBuffer buffer) {
        this.header = header;
        if (buffer != null) {
            this.buffer = buffer;
            responseParse();
            return;
        }
        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void responseParse() {
        try {
            // An empty or short buffer falls back to 10000 here, which skips both branches below.
            this.code = this.buffer.getShort();
        } catch (Throwable e) {
            this.code = 10000;
        }
        if (this.code > 0) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code);
        }
        ByteBuffer byteBuffer = this.buffer;
        // -1 remains whenever the code is nonzero or the status byte cannot be read.
        this.status = -1;

        if (code == 0) {
            try {
                this.requestId = byteBuffer.getInt();
                this.count = byteBuffer.getShort();
                this.message = PacketBuilder.readString(byteBuffer);
                this.extra = byteBuffer.getInt();
            } catch (Throwable e) {
                // After this fallback the status byte is still read, starting from wherever the
                // buffer stopped.
                this.code = 10000;
            }
            try {
                this.status = byteBuffer.get();
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + this.status);
            } catch (Throwable e) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
            }
        } else if (code == 1012) {
            try {
                this.reason = PacketBuilder.readString(byteBuffer);
            } catch (Throwable e) {
                this.code = 10000;
            }
            // This runs even when the read above failed, so reason may be null at this call.
            HostConfig.applyJsonConfig(JCoreManager.getAppContext(null), this.reason);
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.count
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.message
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.extra
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.status
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.reason;
    }
}
