/*
 * Turns received frames into a header plus a decrypted body and routes them. decodePacket reads a
 * 20-byte clear header and uses its length field to size the body. It decrypts the body with the
 * algorithm named in the header and a key from PacketBuilder.getCipherKey, unless the caller
 * supplies a key. handlePacket then compares the header's request id with the stored registration
 * id. Matching or zero ids go to ActionDispatcher with the decrypted buffer; any other id goes to
 * ProviderSyncManager with the raw bytes.
 */
package cn.jiguang.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.dispatch2.ActionDispatcher;
import cn.jiguang.identity.CryptoUtil;
import cn.jiguang.identity.TokenCipher;
import cn.jiguang.push.ProviderSyncManager;
import cn.jiguang.report2.Logger2;

import java.nio.ByteBuffer;

import app.main.module.codec.StringDecoder;

public class PacketDecoder {

    /**
     * Returns true once a packet decodes and is routed, and false when decoding yields null or
     * anything throws.
     */
    public static boolean handlePacket(Context context, byte[] data) {
        try {
            Pair pair = decodePacket(context, data, "");
            if (pair != null) {
                long registrationId = DeviceInfo.getRegistrationId(context);
                long requestId = ((PacketHeader) pair.first).requestId;
                // A zero on either side counts as a match, so frames that arrive before
                // registration, or that carry no request id, still reach the dispatcher.
                if ((registrationId == 0L) || (requestId == 0L) || (registrationId == requestId)) {
                    ActionDispatcher.getInstance().dispatchMessage(context, (PacketHeader) pair.first, (ByteBuffer) pair.second);
                } else {
                    // the response belongs to another registration
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards the original encrypted bytes rather than the decrypted buffer.
                    ProviderSyncManager.getInstance().handleResponse(context, requestId, data);
                }
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return false;
    }

    /**
     * Example: a header length of 52 gives contentLen 32, and bytes 20 to 51 become the body. Data
     * shorter than 20 bytes, a header length under 20, or a decryption exception all return null.
     * An empty key argument means the derived key is used, and the unencrypted branch is taken
     * only if that derived key is also empty.
     */
    public static Pair<PacketHeader, ByteBuffer> decodePacket(Context context, byte[] originData, String key) {
        if (originData.length < 20) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        byte[] headerData = new byte[20];
        System.arraycopy(originData, 0, headerData, 0, 20);
        // false means the header has no session int, so requestId is read straight after the
        // sequence short.
        PacketHeader header = new PacketHeader(false, headerData);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + header.toString());
        int contentLen = header.length - 20;
        if (contentLen < 0) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + contentLen);
        if (TextUtils.isEmpty(key)) {
            key = PacketBuilder.getCipherKey(context);
        }
        byte[] contentData = new byte[contentLen];
        System.arraycopy(originData, 20, contentData, 0, contentLen);
        final ByteBuffer buffer;
        if (TextUtils.isEmpty(key)) {
            System.arraycopy(originData, 20, contentData, 0, contentLen);
            buffer = ByteBuffer.wrap(contentData);
        } else {
            try {
                int algorithm = (int) header.algorithm;
                final byte[] decrypted;
                if (algorithm == 2) {
                    decrypted = new TokenCipher().decrypt(contentData, key);
                } else {
                    decrypted = CryptoUtil.aesCipher(contentData, key, key.substring(0, 16), false);
                }
                buffer = ByteBuffer.wrap(decrypted);
            } catch (Exception e) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                return null;
            }
        }
        return new Pair(header, buffer);
    }
}
