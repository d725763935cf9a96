/*
 * Turns a successful okhttp response into a Response2 by reading a framed payload: optional
 * subclass header bytes, one magic byte, a 4-byte length, a 4-byte CRC32, then the body. The
 * interceptor must be a CompressedRequestBody, which supplies the expected magic byte, the XOR key
 * and the context and tag under which the read speed is stored. When the CRC matches, parseBytes
 * XOR-decodes and inflates the bytes, and the subclass parse builds the result. Failures give a
 * Response2 with -3, or -2 for an unsuccessful HTTP code.
 */
package response;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

import okhttp3.Response;

import okio.BufferedSource;

import apk.channel.reader.AppContext;
import app.net.Response2;
import app.device.info2.DeviceUtils;

import app.net.request2.CompressedRequestBody;

import stream.XorInflaterStream;
import app.net.http2.StreamUtils;

import app.main.module.codec.StringDecoder;

public abstract class CacheResponseParser<T> extends BaseResponseHandler<T> {
    public Context context;

    public CacheResponseParser(Context context) {
        this.context = context;
    }

    @Override
    public void onError(String err) {
        err = StringDecoder.decode(new byte[]{}, new byte[]{}) + err;
    }

    public void readHeader(BufferedSource source) throws IOException {
        // hook for subclasses to consume data before the payload
    }

    public abstract T parse(ByteBuffer buf) throws IOException;

    public final Context getContext() {
        return context;
    }

    @Override
    public final Response2<T> convert(Response res) {
        if (res.isSuccessful())
            return readCache(res);
        return new Response2<>(-2, res.code());

    }

    public final Response2<T> readCache(Response res) {

        // Default result, returned unchanged when the magic byte or CRC does not match or when any
        // exception is swallowed by the catch below.
        Response2<T> response = new Response2<>(-3, res.code());

        BufferedSource source = res.body().source();

        try {

            readHeader(source);

            byte dymSide = source.readByte();

            // A null interceptor or one that is not a CompressedRequestBody throws here, which the
            // catch turns into the -3 result.
            CompressedRequestBody body = (CompressedRequestBody) getInterceptor();

            if (dymSide == body.getMagic()) {

                int len = source.readInt();

                // readInt sign-extends into the long, and the (int) cast at the comparison below
                // does the same to the CRC32 value, so checksums above 2^31 still compare equal.
                long crc = source.readInt();

                // request(len) is true only when len bytes can be buffered, so a negative length
                // or a short body aborts with the -3 result.
                if (len < 0 || !source.request(len)) {
                    throw new IOException();
                }

                byte[] data = new byte[len];

                source.readFully(data);

                // Bytes per millisecond since the response arrived; 9 counts the magic byte and
                // the two ints. Example: len 991 read in 50 ms gives 1000 / 50 = 20. The divisor
                // is at least 1.
                int readSpeed = (int) ((len + 9) * 1F / Math.max((System.currentTimeMillis() - res.receivedResponseAtMillis()), 1));

                DeviceUtils.saveInt(body.getContext(), body.getTag().toString(), readSpeed);

                CRC32 crc32 = new CRC32();
                crc32.update(data);

                if ((int) crc32.getValue() == crc) {

                    response = parseBytes(data);

                    // parseBytes sets 200 in its exception path, so the real HTTP code replaces it
                    // here.
                    response.httpCode = res.code();

                }

            }

        } catch (Exception e) {

        } finally {

            // The source is closed only when more than 20 000 ms have passed since
            // AppContext.getStartTime().
            if (System.currentTimeMillis() - AppContext.getStartTime() > 20 * 1000) {

                if (source != null) {
                    try {

                        source.close();

                    } catch (IOException ignore) {
                    }
                }

            }

        }

        return response;

    }


    public final Response2<T> parseBytes(byte[] bytes) {

        byte xorKey = ((CompressedRequestBody) getInterceptor()).getXorKey();

        XorInflaterStream xorInflaterStream = new XorInflaterStream(new ByteArrayInputStream(bytes), xorKey);

        try {

            byte[] data = StreamUtils.readAll(xorInflaterStream);

            T t = parse(ByteBuffer.wrap(data));

            if (t != null) {

                return new Response2<>(t);

            }

        } catch (Exception e) {

            return new Response2<>(-3, 200, e);

        } finally {

            try {
                xorInflaterStream.close();
            } catch (IOException ignore) {
            }

        }

        // Reached when parse returns null.
        return new Response2<>(-3);

    }

}
