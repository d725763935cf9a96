package app.device.model;

import android.content.Context;

import java.util.zip.Adler32;

import app.main.module.codec.StringDecoder;
import app.crypto.codec.cipher.util.IdSource;
import app.crypto.codec.cipher.util.StringChecker;

/**
 * Utility class that builds and caches DeviceRecord instances.
 */
public class DeviceInfoUtil {

    public static DeviceRecord cached;
    public static final Object LOCK = new Object();

    /**
     * Returns the DeviceRecord for the given context.
     *
     * Returns the cached instance if already created, otherwise calls
     * create to build a new one and caches it.
     *
     * @param context Application context
     * @return The DeviceRecord, or null if it could not be constructed
     */
    public static synchronized DeviceRecord get(Context context) {
        if (cached != null) {
            return cached;
        }
        if (context != null) {
            cached = create(context);
        }
        return cached;
    }

    /**
     * Builds a new DeviceRecord from the given context.
     *
     * Reads the output of PropertyReader.from(context).read() and populates
     * a new DeviceRecord with it and the ids from IdSource. Returns null if
     * the context is null or the property is empty.
     *
     * @param context Application context
     * @return The DeviceRecord, or null on failure
     */
    public static DeviceRecord create(Context context) {
        if (context != null) {
            synchronized (LOCK) {
                String rawInfo = PropertyReader.from(context).read();
                if (!StringChecker.isEmpty(rawInfo)) {
                    // Drop a trailing newline if present
                    String info = rawInfo;
                    if (rawInfo.endsWith("\n")) {
                        info = rawInfo.substring(
                                0,
                                rawInfo.length() - 1);
                    }

                    DeviceRecord record = new DeviceRecord();
                    long timestamp = System.currentTimeMillis();

                    String id = IdSource.getPrimaryId(context);
                    String idCopy = IdSource.getSecondaryId(context);

                    record.setId(id);
                    record.setIdCopy(id);
                    record.setTimestamp(timestamp);
                    record.setAltId(idCopy);
                    record.setValue(info);
                    record.setChecksum(checksum(record));

                    return record;
                }
            }
        }
        return null;
    }

    /**
     * Computes a checksum of the given DeviceRecord.
     *
     * Formats the record's fields into a string and hashes it
     * using the Adler32 algorithm.
     *
     * @param record The DeviceRecord to checksum
     * @return The checksum, or 0 if the record is null or the formatted text is empty
     */
    public static long checksum(DeviceRecord record) {
        long result = 0;
        if (record != null) {
            Object[] fields = new Object[]{
                    record.getId(),
                    record.getValue(),
                    record.getIdCopy(),
                    record.getInfo(),
                    record.getAltId()
            };
            String format = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
            String json = String.format(format, fields);
            if (!StringChecker.isEmpty(json)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(json.getBytes());
                result = adler32.getValue();
            }
        }
        return result;
    }
}
