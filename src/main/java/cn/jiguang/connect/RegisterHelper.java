/*
 * Runs a device's login and registration exchanges with a server over a BaseConnection, and
 * provides a framing codec for small encrypted UDP payloads. register and reportRegistration each
 * gather device and app fields and build a packet stamped with the next value from nextSessionId.
 * Each then encrypts and sends the packet, waits for one reply and decodes it, returning the
 * server's code or -1 on a local failure. Results go to shared preferences and to static fields:
 * register sets JConstants.tcpSessionId, and reportRegistration saves lastDeviceId, which
 * getDeviceKey sets earlier in the same call. encodePayload and buildPacket frame a payload,
 * parseResponse undoes that framing on received bytes, and handleErrorCode maps error codes to
 * logs, events, cache resets or notifications.
 */
package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import cn.jiguang.internal.JConstants;

import cn.jiguang.cache7.AppInfo;
import cn.jiguang.cache7.ByteWriter;
import cn.jiguang.cache7.ConfigCache;
import cn.jiguang.cache7.DeviceId;
import cn.jiguang.cache7.ErrorCodes;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.config3.PushActions;
import cn.jiguang.device5.DeviceInfo;
import cn.jiguang.dispatch2.ActionDispatcher;
import cn.jiguang.dispatch2.ActionSender;
import cn.jiguang.dispatch2.LookupError;
import cn.jiguang.executor.Callback2;
import cn.jiguang.identity.CryptoUtil;
import cn.jiguang.identity.DeviceIdStore;
import cn.jiguang.protocol.Packet;
import cn.jiguang.protocol.PacketBuilder;
import cn.jiguang.protocol.PacketDecoder;
import cn.jiguang.protocol.PacketHeader;
import cn.jiguang.protocol.ServerResponse;
import cn.jiguang.report2.Logger2;
import cn.jiguang.report3.EventReporter;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.transport.BaseConnection;
import cn.jiguang.util3.ContextProps;
import cn.jiguang.util3.DataUtils;
import cn.jiguang.util3.MediaFileStore;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * All members are static, so state lives in the class itself; buildPacket and nextSessionId are
 * static synchronized and therefore share the one class monitor.
 */
public class RegisterHelper {
    /**
     * Written by getDeviceKey on every call and read later by reportRegistration when it saves the
     * token, so it holds the value from the most recent getDeviceKey call in any thread.
     */
    public static String lastDeviceId;

    /**
     * Returns the server's result code from the login reply, 0 on success, or -1 when encryption,
     * sending, receiving or decoding fails locally.
     */
    public static int register(Context context, BaseConnection connection) {
        long device_id = DeviceInfo.getUpdateTime(context);
        String androidIdentifier = DeviceInfo.getAndroidId(context);
        // A null digest becomes the empty string, so the packet builder never receives null here.
        String wrapped = StringUtils.digestStringToHex(androidIdentifier);
        if (wrapped == null) {
            wrapped = "";
        }

        String network_type = DeviceInfo.getNetworkType(context);

        ActionDispatcher dispatcher = ActionDispatcher.getInstance();
        byte loginMask = dispatcher.getLoginByte(context);
        String logSdkVersions = dispatcher.getLogSdkVersions();
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + device_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + network_type + StringDecoder.decode(new byte[]{}, new byte[]{}) + logSdkVersions + StringDecoder.decode(new byte[]{}, new byte[]{}) + loginMask);
        short appId = dispatcher.getLoginFlags();
        int sdkInt = ContextProps.getIntProperty(context);
        String deviceId = DeviceIdStore.getDeviceId(context);
        // Only a Bundle result is used; any other type, including null, leaves fields empty.
        Object deviceInfo = ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        JSONObject fields = new JSONObject();
        if (deviceInfo instanceof Bundle) {
            try {
                Bundle bundle = (Bundle) deviceInfo;
                // Bundle.getDouble returns the 200d default when the key is absent, so the default
                // is what gets sent in that case.
                double latitude = bundle.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), 200d);
                double longitude = bundle.getDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), 200d);
                // Without a default, Bundle.getLong yields 0 for a missing key.
                long timestamp = bundle.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                fields.put(StringDecoder.decode(new byte[]{}, new byte[]{}), latitude);
                fields.put(StringDecoder.decode(new byte[]{}, new byte[]{}), longitude);
                // Any Throwable in this block is swallowed, so fields may hold none, some or all
                // of the three entries put so far.
                fields.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            } catch (Throwable ignored) {
            }
        }
        // An empty JSON object is sent as the empty string rather than as "{}".
        String deviceInfoStr = fields.length() > 0 ? fields.toString() : "";

        String country = getCountry(context);
        country = String.format(Locale.ENGLISH, country);
        country = StringUtils.removeMatches(country);
        // A null result from removeMatches becomes the empty string before the toUpperCase call
        // below, which would otherwise throw.
        if (country == null) {
            country = "";
        }
        country = country.toUpperCase();
        String simOperator = DeviceInfo.getCarrier(context);
        // Reads a shared static value at this moment; a later change in EventReporter does not
        // affect this packet.
        int status = EventReporter.status;


        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + device_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkInt + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceInfoStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + country + StringDecoder.decode(new byte[]{}, new byte[]{}) + simOperator + StringDecoder.decode(new byte[]{}, new byte[]{}) + logSdkVersions + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + country);

        // nextSessionId advances and persists the stored sequence, so each login attempt consumes
        // a new value even if it fails later.
        byte[] packet = PacketBuilder.buildLoginPacket(nextSessionId(context), device_id, wrapped,
                network_type, logSdkVersions, appId, loginMask, sdkInt, deviceId, deviceInfoStr, country, simOperator, status);

        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toBinaryString(loginMask & 0xFF));

        byte[] encruptPacket = PacketBuilder.encryptPacket(context, packet);
        // A null or zero-length encrypted packet aborts with -1 before anything is sent.
        if ((encruptPacket == null) || (encruptPacket.length < 1)) {
            return -1;
        }
        // Any nonzero send result is reported to the caller as -1; the actual send code is not
        // passed on.
        int ret = connection.send(encruptPacket);
        if (ret != 0) {
            return -1;
        }
        ByteBuffer buffer = null;
        try {
            // Blocks for up to 20 * 1000 = 20000 units of the connection's receive timeout; a
            // LookupError from receive becomes -1.
            buffer = connection.receive(20 * 1000);
        } catch (LookupError longError) {
            Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + longError);
            return -1;
        }
        Pair<PacketHeader, ByteBuffer> decodePacket = PacketDecoder.decodePacket(context, buffer.array(), "");
        PacketHeader header = null;
        ByteBuffer bbf = null;
        // The login reply must decode to a non-null header and body whose header type is 1;
        // reportRegistration expects type 0 instead.
        if ((decodePacket == null) || (decodePacket.first == null) || (decodePacket.second == null) || (((PacketHeader) decodePacket.first).type != 1)) {
            Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        header = (PacketHeader) decodePacket.first;
        bbf = (ByteBuffer) decodePacket.second;
        ServerResponse from = new ServerResponse(header, bbf);
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), from.toString());
        int code = from.code;
        // The response status is stored before the code is checked, so it is persisted even when
        // the server rejects the login.
        SharedPrefs.putAsync(context, Setting.createEnabledIntMinusOneAlt()
                .setValue(from.status));
        if (code == 0) {
            // Shared static state: later code reads the session id from JConstants, so it is set
            // only when the code is 0.
            JConstants.tcpSessionId = from.requestId;

            // The server's extra value is scaled by 1000 before reporting; for example, an extra
            // of 270 becomes 270000, and the cast to long happens before multiplying.
            long heart_beat = (long) from.extra * 1000;
            EventReporter.reportDuration(context, heart_beat);
            EventReporter.reportUpdate(context, from.status);
            Logger2.gossip(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JConstants.tcpSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + heart_beat);

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfo.getSessionKey(context));

            // recordTimestamp returns at once unless this value is positive, and its work runs
            // later as a posted task, not inside register.
            recordTimestamp(context, device_id);
            PushActions.triggerActionWithLongString(context, device_id, DeviceInfo.getSessionKey(context));
        } else {
            // Nonzero codes are only logged here; acting on them is left to the caller, for
            // example through handleErrorCode.
            Logger2.warning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ErrorCodes.getErrorMessage(code));
        }
        // Returns the server code unchanged, so callers see both server codes and the local -1.
        return code;
    }

    /**
     * Writes null to fourteen settings in two asynchronous batches; the writes may not be done
     * when this method returns.
     */
    public static void resetCache(Context context) {
        SharedPrefs.putAsync(context, Setting.createRequiredEmptyStringAlt().setValue(null),
                Setting.createRequiredEmptyStringThird().setValue(null),
                Setting.createRequiredStringFromFlag(false).setValue(null),
                Setting.createRequiredStringFromFlag(true).setValue(null),
                Setting.createRequiredEmptyStringFourth().setValue(null),
                Setting.createFalseBooleanAlt().setValue(null),
                Setting.createLongZeroNinth().setValue(null),
                Setting.createStringFromFlag(true).setValue(null),
                Setting.createStringFromFlag(false).setValue(null),
                Setting.createStringFromFlagAlt(true).setValue(null),
                Setting.createStringFromFlagAlt(false).setValue(null));
        SharedPrefs.putAsync(context, Setting.createEnabledLongZeroAlt().setValue(null),
                Setting.createEnabledEmptyStringOther().setValue(null),
                Setting.createEnabledRequiredEmptyStringAlt().setValue(null));
    }

    /**
     * Same as the three-argument form with notify set to true.
     */
    public static void handleErrorCode(Context context, int code) {
        handleErrorCode(context, code, true);
    }

    /**
     * With notify false, no error message is looked up, nothing is logged, and no event is
     * dispatched, but the switch below still runs, so cache resets and notifications still happen.
     */
    public static void handleErrorCode(Context context, int code, boolean notify) {
        if (notify) {
            String msg = ErrorCodes.getErrorMessage(code);
            Logger2.notice(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            if (!TextUtils.isEmpty(msg)) {
                Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }
            // Dispatches event type 0 with the code and its message, which may be null or empty
            // when ErrorCodes has no text.
            ActionDispatcher.getInstance().dispatchEvent(context, 0, code, msg);
        }

        // Looked up before the switch, although only some branches use it in their message text.
        String net = DeviceInfo.getNetworkType(context);
        String toast = "";
        // Codes 10001, 1005, 1006, 1008 and 1009 build a message and fall through to the
        // notification; every other case returns first.
        switch (code) {
            case 11:
                // nothing to show for this code
                return;
            case 10001:
                toast = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            // Code 1012 clears the cached settings through resetCache and shows no notification.
            case 1012:
                resetCache(context);
                return;
            case 1005:
                toast = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + net + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1006:
                toast = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1008:
                toast = StringDecoder.decode(new byte[]{}, new byte[]{}) + net + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1009:
                toast = StringDecoder.decode(new byte[]{}, new byte[]{}) + net + StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1007:
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            // Any code not listed above is only logged; no notification is shown.
            default:
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                return;
        }
        // Reached only from the cases that break out of the switch, each of which set toast.
        PackageUtils.showNotification(context, toast, -1);
    }


    /**
     * Does nothing when timestamp is zero or negative; otherwise all work, including file access,
     * runs inside a task posted through EventReporter.postUiTask.
     */
    public static void recordTimestamp(final Context mContext, final long timestamp) {
        if (timestamp > 0) {
            EventReporter.postUiTask(new Callback2() {
                @Override
                public void run() {
                    // An empty or null encryption result skips everything else in the task,
                    // including the file update.
                    String encodeStr = CryptoUtil.encryptAes("" + timestamp, PushInitializer.logTag);
                    if (!TextUtils.isEmpty(encodeStr)) {
                        // getBytes uses the platform default charset, and NO_WRAP keeps the Base64
                        // output on a single line for the log entry.
                        String encodeStr2 = new String(Base64.encode(encodeStr.getBytes(), Base64.NO_WRAP));
                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + encodeStr2);

                        Object ev = ActionSender.getDataSafely(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        // The file update runs only when the data source returns Boolean true and
                        // both permission checks pass; null or any non-Boolean value skips it.
                        if (ev instanceof Boolean) {
                            if ((Boolean) ev) {
                                if (PackageUtils.hasPermission(mContext, StringDecoder.decode(new byte[]{}, new byte[]{})) && PackageUtils.hasPermission(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                    try {

                                        String metedata = MediaFileStore.readContent(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        StringBuilder editContent = new StringBuilder();
                                        boolean needAppend = false;
                                        // An empty stored file starts a new record holding only
                                        // this package's entry.
                                        if (TextUtils.isEmpty(metedata)) {
                                            needAppend = true;
                                            editContent.append(mContext.getPackageName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamp);
                                        } else {
                                            // The stored file is kept encrypted, so it is
                                            // decrypted before searching and re-encrypted before
                                            // writing back.
                                            String jsonStr = CryptoUtil.decryptAes(metedata, PushInitializer.logTag);
                                            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);

                                            editContent.append(jsonStr);

                                            // When this package's entry already holds the same
                                            // timestamp, needAppend stays false and the file is
                                            // left untouched.
                                            if (editContent.indexOf(mContext.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp) != -1) {
                                                // already recorded, nothing to write
                                            } else if (editContent.indexOf(mContext.getPackageName()) != -1) {
                                                int index = editContent.indexOf(mContext.getPackageName());
                                                int index2 = index + mContext.getPackageName().length();
                                                // The digit run is taken to start two characters
                                                // after the package name; for a package name of
                                                // length 5 at index 0, digits are read from index 7
                                                // onward.
                                                int index3 = index2 + 2;
                                                int end = index3;
                                                while (end < editContent.length() && Character.isDigit(editContent.charAt(end))) end++;
                                                // Replaces only the contiguous digits, so a longer
                                                // or shorter old timestamp is fully overwritten by
                                                // the new one.
                                                editContent.replace(index3, end, String.valueOf(timestamp));
                                                needAppend = true;
                                            } else {
                                                needAppend = true;
                                                // When this package has no entry yet, a separator
                                                // and a new entry are appended after the existing
                                                // content.
                                                editContent.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                        .append(mContext.getPackageName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamp);
                                            }
                                        }

                                        // needAppend is set whenever the content changed, in all
                                        // three branches that alter editContent, so the file is
                                        // written only on a real change.
                                        if (needAppend) {
                                            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + editContent.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            MediaFileStore.writeContent(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), CryptoUtil.encryptAes(editContent.toString(), PushInitializer.logTag));
                                        }
                                    } catch (Throwable te) {
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Frames data for parseResponse, which reads the same offsets: 2 bytes of total length, 2
     * bytes of cmd, a 4-byte field whose first byte holds flags, 2 bytes of length, then data.
     */
    public static synchronized byte[] buildPacket(String cmd, int rid, byte[] data, boolean compressed,
                                                  int length) {

        // cmd must be exactly two characters and data must be non-empty; otherwise the call throws
        // IllegalArgumentException before writing anything.
        if (TextUtils.isEmpty(cmd) || cmd.length() != 2 || data == null || data.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        byte eVersion = 1;

        byte flags = (byte) 0x0;

        ByteWriter bw = new ByteWriter(300);
        // Placeholder for the total length, which is known only after all fields are written.
        bw.writeShort(0);
        bw.writeBytes(cmd.getBytes());
        // Offset 4 is this rid field, and the flags byte written below overwrites its first byte;
        // parseResponse reads the whole field as one int, with the top byte as flags and the low
        // 24 bits as rid.
        bw.writeInt((long) rid);
        // Carries the caller's length, which encodePayload sets to the payload size before
        // encryption, not data.length.
        bw.writeShort(length);
        bw.writeBytes(data);

        // total length goes into the placeholder at offset 0
        bw.writeShortAt(bw.getPosition(), 0);
        // flags byte at offset 4: bit 0 marks compression, high nibble holds the version
        flags |= (compressed ? (byte) 0x01 : (byte) 0x0);
        // With version 1 this adds 0x10, so the flags byte is 0x11 for compressed data and 0x10
        // otherwise.
        flags |= (eVersion << 4);
        bw.writeByteAt(flags, 4);
        return bw.toByteArray();
    }

    /**
     * Produces a framed packet whose cmd is actionId, so actionId must have exactly two
     * characters, or buildPacket throws.
     */
    public static byte[] encodePayload(String actionId, String payload) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] dataBytes = StringUtils.toBytes(payload);
        byte[] payloadBytes;
        boolean compressed = false;
        byte[] encrypted = null;
        try {
            payloadBytes = DataUtils.gzipCompress(dataBytes);
            // Compression is kept only when it strictly shrinks the data; for example, 100 bytes
            // becoming 60 are sent compressed, but 20 bytes becoming 40 are sent raw.
            compressed = payloadBytes.length >= dataBytes.length ? false : true;
            if (compressed) {
                encrypted = payloadBytes;
            } else {
                encrypted = dataBytes;
            }
        } catch (IOException ioe) {
            compressed = false;
            encrypted = dataBytes;
        }

        // The pre-encryption size is recorded before encryption changes the length.
        int originalLength = encrypted.length;
        // The random rid both seeds the key token and travels in the header, so the receiver can
        // rebuild the same token from rid.
        int rid = CryptoUtil.randomPositiveInt();
        String token = CryptoUtil.buildTimeToken(rid);
        // The IV is the first 16 characters of the token, so the token must be at least 16
        // characters long.
        String iv = token.substring(0, 16);
        byte[] output = CryptoUtil.aesCipher(encrypted, token, iv, true);
        return buildPacket(actionId, rid, output, compressed, originalLength);
    }

    /**
     * Performs one request and reply on a UDP socket, returning exactly the received bytes; it
     * throws IOException, including a timeout, if no reply arrives.
     */
    public static byte[] sendAndReceive(DatagramSocket udpSocket, DatagramPacket packet) throws IOException {
        // Sets a 6000 ms receive timeout on the socket itself, so the setting stays in place for
        // later use of the same socket.
        udpSocket.setSoTimeout(6000);
        udpSocket.send(packet);
        // Replies are read into a 1024-byte buffer; a datagram longer than that keeps only its
        // first 1024 bytes.
        byte defaultBuff[] = new byte[1024];
        DatagramPacket defaultPacket = new DatagramPacket(defaultBuff, defaultBuff.length);
        Logger2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        udpSocket.receive(defaultPacket);
        // Copies only getLength bytes, so a 40-byte reply yields a 40-byte array rather than the
        // whole buffer.
        byte[] resu = new byte[defaultPacket.getLength()];
        System.arraycopy(defaultPacket.getData(), 0, resu, 0, resu.length);

        return resu;
    }

    /**
     * Undoes buildPacket framing: it reads the 10-byte header, decrypts when rid is nonzero, and
     * decompresses when flag bit 0 is set.
     */
    public static byte[] parseResponse(byte[] response) throws LookupError {
        // Null or empty input throws LookupError with code 4 before any parsing.
        if ((response == null) || (response.length == 0)) {
            throw new LookupError(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ByteBuffer buffer = null;
        int cmd = 0;
        long rid = 0;
        byte[] payload = null;

        try {
            buffer = ByteBuffer.wrap(response);

            short magic = buffer.getShort();

            short length = buffer.getShort();

            int flags = buffer.getInt();
            // The 4-byte field splits into a top flags byte and a 24-bit rid; for example,
            // 0x11000ABC gives flags 0x11 and rid 2748.
            cmd = flags >>> 24;
            rid = flags & 0xffffff;

            int eVersion = buffer.getShort();

            // Everything after the 10 header bytes is the payload; a reply shorter than 10 bytes
            // underflows and is turned into LookupError code 4 below.
            payload = new byte[buffer.remaining()];
            buffer.get(payload, 0, payload.length);
        } catch (Throwable ex) {
            throw new LookupError(4, StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
        }

        // A rid of zero means the payload is used as received, with no decryption.
        if (rid != 0) {
            String tt = CryptoUtil.buildTimeToken(rid);
            try {
                // Rebuilds the same token and IV as encodePayload, so decryption succeeds only
                // when the rid matches the one used to encrypt.
                payload = CryptoUtil.aesCipher(payload, tt, tt.substring(0, 16), false);
                if (payload == null) {
                    throw new LookupError(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Exception e) {
                throw new LookupError(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Bit 0 is the compression flag set by buildPacket, so 0x11 is decompressed and 0x10 is
        // not.
        if ((cmd & 0x01) == 1) {
            try {
                // On an IOException the payload is returned as it was, still compressed.
                payload = DataUtils.gzipDecompress(payload);
            } catch (IOException ioe) {
            }
        }

        return payload;
    }

    /**
     * Follows the same send, receive and decode steps as register, but expects header type 0 and a
     * Packet body, and returns -1 on local failures.
     */
    public static int reportRegistration(Context context, BaseConnection connection) {
        // Must run first: besides building the key, getDeviceKey sets lastDeviceId, which is saved
        // as the token below on success.
        String deviceKey = getDeviceKey(context);
        String appKey = AppInfo.getInstance(context).appKey;
        String deviceInfo = getDeviceInfo(context);
        String extraInfo = getExtraInfo(context);
        long regFlags = ActionDispatcher.getInstance().getRegFlags();
        String simOperator = DeviceInfo.getCarrier(context);
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + regFlags + StringDecoder.decode(new byte[]{}, new byte[]{}) + simOperator);

        byte[] packet = PacketBuilder.buildReportPacket(nextSessionId(context), deviceKey, appKey, deviceInfo, extraInfo, regFlags, simOperator);

        byte[] encruptPacket = PacketBuilder.encryptPacket(context, packet);

        // Only null is checked here; register also rejects a zero-length encrypted packet.
        if (encruptPacket == null) {
            Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }

        int ret = connection.send(encruptPacket);
        if (ret != 0) {
            Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }

        ByteBuffer buffer = null;
        Packet from = null;
        try {
            buffer = connection.receive(20 * 1000);
        } catch (LookupError longError) {
            Logger2.severe(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + longError);
            return -1;
        }
        Pair<PacketHeader, ByteBuffer> decodePacket = PacketDecoder.decodePacket(context, buffer.array(), "");
        PacketHeader header = null;
        ByteBuffer bbf = null;
        if ((decodePacket == null) || (decodePacket.first == null) || (decodePacket.second == null) || (((PacketHeader) decodePacket.first).type != 0)) {
            Logger2.warning(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return -1;
        }
        header = (PacketHeader) decodePacket.first;
        bbf = (ByteBuffer) decodePacket.second;
        from = new Packet(header, bbf);
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
        final int code = from.code;
        // The code is stored before it is checked, so failure codes are persisted as well.
        SharedPrefs.putAsync(context, Setting.createIntZero().setValue(code));
        if (code == 0) {
            long device_id = from.time;
            String app_key = from.appKey;
            String device_key = from.deviceId;
            String reason = from.extra;
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + device_id + StringDecoder.decode(new byte[]{}, new byte[]{}) + device_key + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

            // A code of 0 still counts as failure, returning -1, when the device key is blank or
            // the time value is 0.
            if (StringUtils.isBlank(device_key) || 0 == device_id) {
                Logger2.notice(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return -1;
            } else {
                EventReporter.reportMessage(context, reason);
                EventReporter.reportLongWithTags(context, device_id, app_key, device_key);
                PushActions.triggerActionWithLongStringAlt(context, device_id, device_key);
                // Saves the lastDeviceId set by getDeviceKey at the start of this call.
                new ConfigCache().setToken(lastDeviceId).save(context);
            }

        }
        return code;
    }

    /**
     * Returns replaceStr whenever StringUtils.isBlank reports s as blank; otherwise returns s
     * unchanged.
     */
    public static String valueOrDefault(String s, String replaceStr) {
        return StringUtils.isBlank(s) ? replaceStr : s;
    }

    /**
     * Clears two of the same settings that resetCache also clears, leaving the others alone.
     */
    public static void resetCacheFlags(Context mContext) {
        SharedPrefs.putAsync(mContext, Setting.createStringFromFlagAlt(true).setValue(null),
                Setting.createStringFromFlagAlt(false).setValue(null));
    }

    // Advances the stored sequence by an odd step and wraps it below 10000.
    public synchronized static long nextSessionId(Context mContext) {
        // A stored value of -1 means no sequence has been saved yet, and a random start in 0 to
        // 9999 is chosen.
        Setting<Long> len = Setting.createLongMinusOne();
        long value = SharedPrefs.get(mContext, len);
        if (value == -1) {
            value = Math.abs(new SecureRandom().nextInt(10000));
        }
        // Even values get +1 and odd values get +2, so the result is always odd; for example, 42
        // becomes 43 and 43 becomes 45.
        value += (value % 2 == 0 ? 1 : 2);
        // Wraps below 10000 and stays odd because 10000 is even; for example, 9999 becomes 10001
        // and then 1.
        value = value % 10000;
        // The write is asynchronous, but because the method is synchronized, calls within one
        // process see the values in order.
        SharedPrefs.putAsync(mContext, Setting.createLongMinusOne().setValue(value));
        return value;
    }

    public static String getDeviceKey(Context context) {
        // Updates the shared lastDeviceId as a side effect, which reportRegistration relies on.
        lastDeviceId = DeviceId.getDeviceId(context);
        String networkType = AppInfo.getInstance(context).networkType;
        // A null or blank id or network type becomes an empty part, but the package name and
        // DeviceInfo.getNetworkType are joined as returned.
        String device_key = valueOrDefault(lastDeviceId, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(networkType, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceInfo.getNetworkType(context);

        return device_key;
    }

    public static String getDeviceInfo(Context context) {
        ActionDispatcher dispatcher = ActionDispatcher.getInstance();
        String sdk_versions = dispatcher.getRegSdkVersions();
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sdk_versions);
        AppInfo appInfo = AppInfo.getInstance(context);
        String sdk_version = appInfo.sdkVersion;
        String channel = appInfo.channel;
        String app_package = appInfo.packageName;
        String app_version = appInfo.appName;
        String local = DeviceInfo.getRegion(context);
        String build_code = String.valueOf(appInfo.buildCode);
        String phone_type = appInfo.deviceModel;
        String language = appInfo.language;
        String resolution = appInfo.density;
        String serial = appInfo.serial;


        // Only the first five parts go through valueOrDefault; Java string concatenation turns a
        // null in any later part into the text "null".
        String device_info = valueOrDefault(sdk_version, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(channel, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(app_package, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(app_version, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(local, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdk_versions + StringDecoder.decode(new byte[]{}, new byte[]{}) + build_code + StringDecoder.decode(new byte[]{}, new byte[]{}) + phone_type + StringDecoder.decode(new byte[]{}, new byte[]{}) + language + StringDecoder.decode(new byte[]{}, new byte[]{}) + resolution + StringDecoder.decode(new byte[]{}, new byte[]{}) + serial;
        return device_info;
    }

    public static String getExtraInfo(Context context) {
        String extraInfo = "";
        try {
            AppInfo appInfo = AppInfo.getInstance(context);
            String ma = appInfo.manufacturer;

            // A manufacturer that matches this fixed string, ignoring case, is sent as empty.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(ma)) {
                ma = "";
            }

            String id = DeviceIdStore.getDeviceId(context);
            // Read right after getDeviceId, so it reflects the source used by that call.
            int df = DeviceIdStore.idSource;

            String wh = appInfo.screenSize;
            String os_version = appInfo.osVersion;
            // The query runs only while the network is connected; otherwise the part is empty.
            String c = DeviceInfo.isNetworkConnected(context) ? PackageUtils.queryStringWithValueUnsync(context, "") : "";

            Object object = ActionSender.getDataSafely(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            String str10 = "";
            String str9 = "";
            String str8 = "";
            String str7 = "";
            String str6 = "";
            // Only a JSONObject result supplies the five optional parts, and optString turns
            // missing keys into the empty string.
            if (object != null && object instanceof JSONObject) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object.toString());
                str10 = ((JSONObject) object).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                str9 = ((JSONObject) object).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                str8 = ((JSONObject) object).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                str7 = ((JSONObject) object).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                str6 = ((JSONObject) object).optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            // The id source number comes first, and every later part is passed through
            // valueOrDefault, so no part is null.
            String extra_info = df + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(id, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(wh, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(os_version, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(c, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(ma, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(str10, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(str9, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(str8, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(str7, "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + valueOrDefault(str6, "");

            extraInfo = extra_info;
        } catch (Exception e) {
        }
        // Any Exception while gathering returns the empty string instead of a partial result.
        return extraInfo;
    }

    public static String getCountry(Context mContext) {
        // A non-empty JConstants.testCountry overrides the system value; an empty or null one
        // falls back to PackageUtils.getSystemServiceId.
        String country = JConstants.testCountry;
        if (!TextUtils.isEmpty(country)) {
            return country;
        } else {
            return PackageUtils.getSystemServiceId(mContext);
        }
    }
}
