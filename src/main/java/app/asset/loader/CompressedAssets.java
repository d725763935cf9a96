/*
 * Loads a compressed binary asset by choosing between the packaged asset and a same-named local
 * file, comparing a number stored at the start of each, then inflating the chosen stream and
 * checking its checksum before returning a ByteBuffer. openStream reads and consumes the leading
 * header, so readCompressed expects a stream already positioned after it. load chains the two
 * calls and closes the stream. The static fileResolver, when set, decides where the local file is
 * looked up.
 */
package app.asset.loader;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import app.device.util.StringLruCache;

import app.util.stream.StreamCloser;

import app.main.module.codec.StringDecoder;

public class CompressedAssets {

    /**
     * Returns null when neither source opens or when decoding fails.
     */
    public static ByteBuffer load(Context context, String assetName) {
        InputStream stream = openStream(context, assetName);
        ByteBuffer result = null;
        if (stream != null) {
            result = readCompressed(stream);
            StreamCloser.close(stream);
        }
        return result;
    }

    // Opens the asset, or the local file when its stored value is higher.
    public static InputStream openStream(Context context, String assetName) {
        // Find the size in the assets
        int assetSize = 0;
        InputStream assetStream = null;
        // If the asset is missing or unreadable, assetSize stays 0 and assetStream stays null, so
        // any local file with a positive stored value wins.
        try {
            assetStream = context.getAssets().open(assetName);
            assetSize = readStoredSize(assetStream);
        } catch (Exception e) {

        }
        // Find the size of a file
        File file;
        // Without a resolver, the file is looked up by the same name in the app's private files
        // directory.
        if (fileResolver == null) {
            file = context.getFileStreamPath(assetName);
        } else {
            file = fileResolver.resolve(context, assetName);
        }
        if (file != null && file.isFile()) {
            try {
                InputStream fileStream = new FileInputStream(file);
                int fileSize = readStoredSize(fileStream);
                // The comparison is strictly greater, so on a tie the asset is kept. The losing
                // stream is closed, and the winner is returned positioned just past its header.
                if (fileSize > assetSize) {
                    StreamCloser.close(assetStream);
                    return fileStream;
                } else {
                    StreamCloser.close(fileStream);
                }
            } catch (Exception e) {
            }
        }
        return assetStream;
    }

    public static ByteBuffer readCompressed(InputStream is) {
        InflaterInputStream iis = null;
        try {
            DataInputStream input = new DataInputStream(is);
            // The layout is big-endian: a 2-byte uncompressed length, then the CRC-32 as high and
            // low 16-bit halves, then raw deflate data. For example, halves 0x1234 and 0x5678 give
            // checkSum 0x12345678. The length can be at most 65535.
            int byteSize = input.readUnsignedShort();
            long checkSum = ((long) input.readUnsignedShort()) << 16;
            checkSum |= input.readUnsignedShort();
            byte[] uncompressed = new byte[byteSize];
            // Passing true means the data carries no zlib header or trailer.
            Inflater inflater = new Inflater(true);
            iis = new InflaterInputStream(is, inflater);
            StreamCloser.readFully(iis, uncompressed);
            CRC32 crc32 = new CRC32();
            crc32.update(uncompressed);
            // A mismatch, like any exception, yields null rather than partial data.
            if (crc32.getValue() != checkSum) {
                return null;
            }
            return ByteBuffer.wrap(uncompressed);
        } catch (Exception e) {
            return null;
        } finally {
            // Closing the inflater stream also closes the wrapped input.
            StreamCloser.close(iis);
        }
    }

    public static void setFileResolver(FileResolver resolver) {
        fileResolver = resolver;
    }

    /**
     * Reads one marker byte and returns the following big-endian int only when that marker equals
     * 2. Any other marker, end of stream or read error gives -1.
     */
    public static int readStoredSize(InputStream stream) {
        try {
            if (stream.read() == 2) {
                DataInputStream dataInputStream = new DataInputStream(stream);
                return dataInputStream.readInt();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Null by default and set through setFileResolver.
     */
    public static FileResolver fileResolver;

    public static interface FileResolver {
        File resolve(Context context, String assetName);
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        new StringLruCache(1024);
    }
}
