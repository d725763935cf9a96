/*
 * Computes a hex digest of a file or data source, either over the whole content or over evenly
 * spaced fixed-size sample blocks, and checks a stored fingerprint string against freshly read
 * data. computeDigest picks the sampling layout, feeds each block through updateDigest and formats
 * the result with toHex, adding a header built by encodeHeader and encodeLong for sampled digests.
 * parseRecord turns such a string back into a Fingerprint, and verify combines parsing,
 * recomputation and comparison into a numeric status code.
 */
package com.ss.android.fingerprint;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.main.module.codec.StringDecoder;

public class FileFingerprint {

    public static void updateDigest(DataSource2 data,
                                     MessageDigest digest,
                                     byte[] buffer,
                                     long offset,
                                     long size)
            throws IOException {

        // Positions the source at the block start; a size of zero skips the loop and adds nothing
        // to the digest.
        data.seek(offset, size);

        long readSize = 0;
        while(readSize < size) {
            int bytesOfThisRead = data.read(
                    buffer,
                    0,
                    (int)Math.min(size - readSize, buffer.length));

            // A zero or negative count means the source ended before size bytes arrived, so the
            // call fails instead of hashing a short block.
            if (bytesOfThisRead <= 0) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}) + bytesOfThisRead
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + readSize
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + size);
            }

            digest.update(buffer, 0, bytesOfThisRead);
            readSize += bytesOfThisRead;
        }
    }

    public static String digestFile(File file) {
        // Nine samples of 8192 bytes need 73728 bytes, so files shorter than 92160 bytes (where
        // size*8/10 drops below 73728) fall back to a whole-file digest.
        return safeDigest(file, 9, 8 * 1024L);
    }

    public static final char[] hexDigits = {
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String toHex(byte[] data)
    {
        if (data == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        int BLASH = data.length;
        int digits = 2;
        char[] buf = new char[BLASH * digits];
        int bufIndex = 0;
        for (int i = 0; i < BLASH; i++) {
            byte b = data[i + 0];
            // Masking after the shift removes the sign extension of negative bytes, so the byte
            // 0xFF yields "ff" rather than a negative index.
            buf[bufIndex++] = hexDigits[(b >> 4) & 0x0F];
            buf[bufIndex++] = hexDigits[b & 0x0F];
        }
        return new String(buf, 0, digits * BLASH);
    }

    public static String computeDigest(
            File file, int mode, long blockSize)
            throws IOException, NoSuchAlgorithmException {
        return computeDigest(new RandomAccessSource(file), mode, blockSize);
    }

    public static String safeDigest(File file, int mode, long blockSize) {
        try {
            // Missing files and every thrown error, including an unavailable digest algorithm,
            // collapse into an empty string.
            return file != null && file.exists() ? computeDigest(file, mode, blockSize) : "";
        } catch (Throwable err) {
            err.printStackTrace();
            return "";
        }
    }

    public static String computeDigest(
            DataSource2 source, int mode, long blockSize)
            throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (digest == null) {
            return "";
        }

        try {
            long size = source.length();

            // Sampling must cover at most 80% of the data; otherwise, or for non-positive
            // arguments, the whole source is hashed as one block, which also covers empty sources
            // (size 0 gives blockSize 0).
            if (mode <=0 ||
                    blockSize <= 0 ||
                    mode * blockSize > size * 8 / 10) {
                mode = 1;
                blockSize = size;
            }

            byte[] buffer = new byte[8 * 1024];

            long offset = 0;

            updateDigest(source, digest, buffer, offset, blockSize);

            if (mode > 2) {
                // Gap between consecutive blocks; for size 100000, mode 9 and blockSize 8192 the
                // step is (100000-73728)/8 = 3284, putting the second block at 11476.
                long step = (size - mode * blockSize) / (mode - 1);
                for (int i = 1; i < mode - 1; i++) {
                    offset += blockSize + step;
                    updateDigest(source, digest, buffer, offset, blockSize);
                }
            }

            if (mode > 1) {
                // The last block always ends exactly at the end of the data; in the example above
                // it starts at 91808.
                offset = size - blockSize;
                updateDigest(source, digest, buffer, offset, blockSize);
            }

            String hash = toHex(digest.digest());
            // Whole-file digests are returned as plain hex without any header.
            if (mode == 1 && blockSize == size) {
                return hash;
            }

            return encodeHeader(mode, blockSize) + StringDecoder.decode(new byte[]{}, new byte[]{}) + hash;
        } finally {
            try {
                source.close();
            }catch (Throwable err) {
            }
        }
    }

    public static long decodeLong(String text) {
        long v;
        try {
            v = Long.parseLong(text, 16);
        } catch (Throwable err) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + text);
        }

        // Inverse of encodeLong: 9 encodes as (9<<4)+0x1F = 175, written "af", and "af" decodes
        // back to (175-31)>>4 = 9.
        return (v - 0x1F) >> 4;
    }

    public static String encodeLong(long v) {
        return Long.toHexString((v << 4) + 0x1F);
    }

    public static String encodeHeader(int mode, long blockSize) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + encodeLong(mode)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + encodeLong(blockSize);
    }

    public static class Fingerprint {
        public int blockCount;
        public int size;
        public long blockSize;
        public String digest;
        public int mode;

        private Fingerprint() {}
    }

    public static Fingerprint parseRecord(String record) {
        // Strings without the expected prefix give null, which verify treats as a plain whole-file
        // digest.
        if (!record.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }

        String[] fields = record.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String header = fields[0];
        String[] data = header.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Fingerprint f = new Fingerprint();
        f.mode = Integer.parseInt(data[1]);
        // For modes above 1 only mode is filled in, and verify rejects those as unsupported.
        if (f.mode > 1) {
            return f;
        }

        f.blockCount = Integer.parseInt(data[2]);

        String[] items = data[3].split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Missing fields or bad numbers throw here; verify reports that as 4.
        f.size = (int)decodeLong(items[0]);
        f.blockSize = decodeLong(items[1]);
        f.digest = fields[1];

        return f;
    }

    public static int verify(String fps, File file) {
        return verify(fps, file, null);
    }

    public static int verify(String fps, File file, DataSource2 reader) {
        // Returns 0 on match, 1 on mismatch, 2 for an empty fingerprint, 3 for an unsupported
        // format, 4 for an unparsable fingerprint, 5 for a missing or empty file, 6 when no
        // digest could be computed and 99 on any other error.

		if (fps == null || fps.length() == 0) {
			return 2;
        }

		try {
			// An empty reader is closed and rejected; without a reader the file must exist, and a
			// failing length() yields 99.
			if (reader == null || reader.length() <= 0) {
				if (reader != null) {
	        		try {
	            		reader.close();
	        		}catch (Throwable err) {
	        		}
	        		return 5;
				}

				if (file == null || !file.exists()) {
					return 5;
	        	}
			}
		} catch (Throwable err) {
			return 99;
		}

        // The -1 defaults force computeDigest's whole-file fallback when fps has no parseable
        // header.
        int sampleCount = -1;
        long sampleSize = -1;
        Fingerprint fp;
        try {
            fp = parseRecord(fps);
        }catch (Throwable err) {
            return 4;
        }

        try {
            if (fp != null) {
                if (fp.mode > 1) {
                    return 3;
                }
                sampleCount = fp.size;
                sampleSize = fp.blockSize;
            }

            String digest;
            try {
                if (reader != null) {
					digest = computeDigest(reader, (int)sampleCount, sampleSize);
				}else {
					digest = computeDigest(file, (int)sampleCount, sampleSize);
		        }
            }catch (Throwable err) {
                err.printStackTrace();
                digest = null;
            }

            if (digest == null || digest.length() == 0) {
                return 6;
            }

            // Sampled records are compared by their decoded fields and digest, since the header
            // text is not compared directly; an unparseable recomputed string counts as a
            // mismatch.
            if (fp != null &&
                    (fp.mode != 1 ||
                            fp.blockCount != 1)) {
                if (fp.digest == null) {
                    return 1;
                }

                Fingerprint fp2;
                try {
                    fp2 = parseRecord(digest);
                }catch (Throwable err) {
                    fp2 = null;
                }

                if (fp2 != null &&
                        fp.size == fp2.size &&
                        fp.blockSize == fp2.blockSize &&
                        fp.digest.equals(fp2.digest)) {
                    return 0;
                }

                return 1;
            }

            // Headerless or single-block records must match the recomputed string exactly.
            return digest.equals(fps) ? 0 : 1;
        } catch (Throwable err) {
            return 99;
        }
    }
}
