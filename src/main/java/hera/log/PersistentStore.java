/*
 * Gathers crash data from an in-memory store and a directory into a zip bundle, and lets stored
 * values stand in for whole files. Filter strategies map a file-name prefix to a lookup mode.
 * filterEntry uses that mode to find a value saved in SharedPreferences, keyed by a stack summary,
 * a content digest, or both. createBundle sends every file through filterEntry: a file with a
 * fresh stored value becomes a memory value, any other file becomes a zip entry, and the manifest
 * built from memory values comes last. restoreBundle later writes a given value back into those
 * preferences, using the digests that filterEntry left in the metadata map. Parceling serializes
 * the object to a file and passes only the file's path.
 */
package hera.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.zalronor.crash.HeraStore;

import app.crash.collector.LogFileCollector;
import app.crash.collector.SystemInfoCollector;

import app.crashrecovery.PrefsStore;

import app.util.stream.StreamCloser;

import app.main.module.codec.StringDecoder;

import hera.util.IoUtils;

/**
 * Serves as a HeraStore that hands out its memory and directory stores, and as a Parcelable whose
 * parcel carries nothing but a path.
 */
public class PersistentStore implements Parcelable, HeraStore {
    /**
     * Static helpers with no state of their own. Each tag has its own preferences file, which
     * holds a version code, a format marker and values keyed by stack summary, content digest or
     * their concatenation.
     */
    @VisibleForTesting
    public static class StoreUtils {
        /**
         * 2,592,000,000 ms is 30 days (30 × 86,400,000). The field is not final, so tests can
         * reassign it; readEntry reads it on each call.
         */
        public static long MAX_AGE_MS = 2592000000L;

        /**
         * Parses the digits after the last '_' as seconds and returns milliseconds. For example,
         * "entry_1234567890" (16 chars) gives 1234567890000. Input that is null, shorter than 15
         * chars or not numeric gives 0, and readEntry treats 0 as expired. With no '_', the index
         * is -1 and the whole string is parsed.
         */
        public static long timestampOf(final String str) {
            if (str == null || str.length() < 15) return 0L;
            try {
                int separator = str.lastIndexOf('_');
                String timestamp;
                // When the text ends with the fixed suffix, the last four characters are dropped
                // before parsing.
                if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    timestamp = str.substring(separator + 1, str.length() - 4);
                } else {
                    timestamp = str.substring(separator + 1);
                }
                return Long.parseLong(timestamp) * 1000L;
            } catch (NumberFormatException | IndexOutOfBoundsException ignored) {
                return 0L;
            }
        }

        /**
         * Thin alias for readEntry, with the same arguments and result.
         */
        public static String pickEntry(
                final Context context,
                final String tag,
                final String literalStackKey,
                final String logKey,
                final FilterStrategy strategy) {
            return readEntry(context, tag, literalStackKey, logKey, strategy);
        }

        @VisibleForTesting
        public static String fileText(final File file) {
            // Digest of the file's content; filterEntry uses it as the report key for non-STACK
            // strategies.
            return IoUtils.fileDigest(file);
        }

        /**
         * Joins class and method names with a suffix chosen from three cases: native method, known
         * file name, or unknown source. Line numbers are never included.
         */
        public static String frameText(StackTraceElement frame) {
            return frame.getClassName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + frame.getMethodName()
                    + (frame.isNativeMethod()
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : frame.getFileName() != null
                                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + frame.getFileName()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Digest built from frames 0, 2 and 3, as far as they exist. A two-frame stack contributes
         * only frame 0. A null error or an empty stack gives null, and then STACK lookups in
         * filterEntry find nothing.
         */
        @VisibleForTesting
        public static String summaryOf(@Nullable final Throwable error) {
            if (error == null) {
                return null;
            }
            StackTraceElement[] frames = error.getStackTrace();
            if (frames.length == 0) {
                return null;
            }
            StringBuilder summary = new StringBuilder(frameText(frames[0]));
            // frames[1] is left out
            if (frames.length >= 3) {
                summary.append(frameText(frames[2]));
            }
            if (frames.length >= 4) {
                summary.append(frameText(frames[3]));
            }
            return IoUtils.digest(summary.toString());
        }

        @VisibleForTesting
        public static String bytesText(final byte[] data) {
            return IoUtils.digest(data);
        }

        /**
         * Chooses the key or keys from the strategy, writes the value, and commits at once. A null
         * strategy writes nothing, not even the version markers.
         */
        @SuppressLint("ApplySharedPref")
        @VisibleForTesting
        public static void storeEntry(
                @NonNull Context c,
                @NonNull String tag,
                @Nullable String literalStackKey,
                @Nullable String logKey,
                @Nullable FilterStrategy hint,
                @NonNull String value) {
            if (hint == null) {
                return;
            }
            String preferenceKey = null;
            String alternateKey = null;

            switch (hint) {
                case STACK:
                    // Empty keys count as absent, so STACK and REPORT write nothing when their key
                    // is empty, though the markers are still committed.
                    preferenceKey = TextUtils.isEmpty(literalStackKey) ? null : literalStackKey;
                    break;
                case REPORT:
                    preferenceKey = TextUtils.isEmpty(logKey) ? null : logKey;
                    break;
                case BOTH:
                    // BOTH needs both parts; the key is the stack key followed by the log key,
                    // matching the concatenation readEntry looks up.
                    preferenceKey = (TextUtils.isEmpty(logKey) || TextUtils.isEmpty(literalStackKey)) ? null : literalStackKey + logKey;
                    break;
                // ANY writes the same value under both keys. readEntry checks the stack key first,
                // so either write can satisfy a later read.
                case ANY:
                    preferenceKey = TextUtils.isEmpty(logKey) ? null : logKey;
                    alternateKey = TextUtils.isEmpty(literalStackKey) ? null : literalStackKey;
                    break;
            }

            SharedPreferences preferences = c.getSharedPreferences(withPrefix(tag), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // A stored version code that differs from the app's, or is missing (-1), wipes the
            // whole preferences file. SharedPreferences applies clear() before the other edits at
            // commit, so the markers and value put afterwards survive.
            int currentVersion = IoUtils.versionCode(c);
            int cachedVersion = preferences.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            if (cachedVersion != currentVersion) {
                editor.clear();
                editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), currentVersion);
            }

            // A missing format marker defaults to 1 and does not trigger a clear. Only a stored
            // value other than 1 does.
            int formatVersion = preferences.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            if (formatVersion != 1) {
                editor.clear();
                editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            }

            if (preferenceKey != null) {
                editor.putString(preferenceKey, value);
            }
            if (alternateKey != null) {
                editor.putString(alternateKey, value);
            }

            // commit() writes synchronously, so the entry is persisted before the method returns;
            // hence the ApplySharedPref suppression.
            editor.commit();
        }

        /**
         * Returns the first value found under the chosen keys whose embedded timestamp falls
         * within MAX_AGE_MS. Stored values must therefore end in "_<seconds>" and be at least 15
         * chars, or they read as expired.
         */
        @SuppressLint("ApplySharedPref")
        public static String readEntry(
                @NonNull Context c,
                @NonNull String tag,
                @Nullable String literalStackKey,
                @Nullable String logKey,
                @Nullable FilterStrategy hint) {
            if (hint == null) {
                return null;
            }
            SharedPreferences preferences = c.getSharedPreferences(withPrefix(tag), Context.MODE_PRIVATE);
            // Cutoff instant: a value is fresh only if its timestamp is strictly later than now
            // minus MAX_AGE_MS.
            long maximumAgeInMillis = System.currentTimeMillis() - MAX_AGE_MS;

            String primaryKey = null;
            String altKey = null;

            switch (hint) {
                case STACK:
                    // No emptiness check here, unlike storeEntry. A null key is skipped in the
                    // loop below.
                    primaryKey = literalStackKey;
                    break;
                case REPORT:
                    primaryKey = logKey;
                    break;
                case BOTH:
                    primaryKey = literalStackKey + logKey;
                    break;
                case ANY:
                    // look in both locations, preferring the first
                    primaryKey = literalStackKey;
                    altKey = logKey;
                    break;
            }

            // altKey stays null except for ANY, so most strategies check a single key.
            for (String key : new String[]{primaryKey, altKey}) {
                if (key == null) {
                    continue;
                }
                String val = preferences.getString(key, null);
                if (val == null) {
                    continue;
                }
                // An expired or unparsable entry is deleted as it is encountered, so a later read
                // under that key returns null without parsing again.
                if (timestampOf(val) > maximumAgeInMillis) {
                    return val;
                } else {
                    // remove old but keep looking at next key
                    preferences.edit().remove(key).commit();
                }
            }

            return null;
        }

        /**
         * Name of the preferences file for a tag: a fixed prefix followed by the tag.
         */
        public static String withPrefix(@NonNull String tag) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        }
    }

    /**
     * Inner class, so each instance belongs to one PersistentStore. Files and values stay in
     * memory until createBundle zips them.
     */
    @VisibleForTesting
    public class MapMemoryStore implements MemoryStore {
        /**
         * Public and mutable: the oversize rule in putFile applies only to bytes added through
         * putFile.
         */
        public Map<String, byte[]> fileBytes = new HashMap<>();
        /**
         * Insertion order is kept, so buildManifest lists the remaining values in the order they
         * were first put.
         */
        public Map<String, String> values = new LinkedHashMap<>();

        public MapMemoryStore() {}

        /**
         * Returns the live map, not a copy; createBundle iterates it directly.
         */
        private Map<String, byte[]> files() {
            return fileBytes;
        }

        /**
         * Under this object's lock, builds the manifest from the current values and stores it both
         * in a copy of the files map and in the live map via putFile. The live copy is subject to
         * the same size rule.
         */
        private Map<String, byte[]> snapshot() {
            synchronized (this) {
                HashMap map = new HashMap(fileBytes);
                byte[] manifest = buildManifest();
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), manifest);
                putFile(StringDecoder.decode(new byte[]{}, new byte[]{}), manifest);
                return map;
            }
        }

        @Override
        public byte[] getFile(String uri) {
            return fileBytes.get(uri);
        }

        @Override
        public String getValue(String name) {
            return values.get(name);
        }

        @Override
        public void putFile(final String uri, final File file) throws FileNotFoundException {
            // The stream is handed to the stream overload, which buffers all of its bytes before
            // storing them.
            putFile(uri, new FileInputStream(file));
        }

        @Override
        public void putFile(final String uri, @NonNull final InputStream in) {
            // Reads the whole stream into memory, then the byte[] overload applies the size limit.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            IoUtils.copy(in, out);
            byte[] data = out.toByteArray();
            putFile(uri, data);
        }

        @Override
        public void putFile(String uri, String utf8String) {
            // The text is encoded with a fixed named charset before storing.
            putFile(uri, utf8String.getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        public byte[] buildManifest() {
            StringBuilder b = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String uid = values.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (uid != null) {
                b.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(uid)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String createdAt = values.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (createdAt != null) {
                b.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(createdAt)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String pid = values.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (pid != null) {
                b.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(pid)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Names never contain '=' when they pass through putValue's replacement, so the '='
            // appended below splits each pair at the first '='.
            for (String key : values.keySet()) {
                String cur = values.get(key);
                if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                if (key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                // A value that was never put through putValue can be null, and StringBuilder then
                // appends the text "null".
                b.append(key).append('=').append(cur);
                // Drops one trailing newline of the value so the separator follows the text
                // directly.
                if (b.charAt(b.length() - 1) == '\n') {
                    b.deleteCharAt(b.length() - 1);
                }
                // The separator depends on length: values of 15 chars or more get one fixed text,
                // shorter ones another.
                b.append(cur != null && cur.length() >= 15
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            String threads = values.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (threads != null) {
                b.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(threads)
                        .append("\n");
            }
            // trailing commas (not at index 0) and trailing line breaks are dropped
            int last = b.length() - 1;
            // Example: "...a=1,\n" loses '\n' and then ',' and becomes "...a=1" before '}' is
            // added. The last > 0 guard covers only commas, so a ',' at index 0 is kept.
            while ((last > 0 && b.charAt(last) == ',') || b.charAt(last) == '\n') {
                b.deleteCharAt(last);
                last = b.length() - 1;
            }
            b.append('}');
            return b.toString().getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        @Override
        public void putFile(final String uri, final byte[] data) {
            // A null payload is ignored, and any existing entry under the uri stays.
            if (data == null) {
                return;
            }
            byte[] maybeTruncatedData = data;
            // Above 3,072,000 bytes (1024 × 3000), the whole payload is replaced by a fixed short
            // text rather than cut to a prefix.
            if (data.length > (1024 * 3000)) {
                maybeTruncatedData = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            fileBytes.put(uri, maybeTruncatedData);
        }

        @Override
        public void putValue(String name, final String value) {
            // A null name stores nothing.
            if (name == null) return;
            // After a contains check on fixed text, commas in the name become ';'. A second check
            // turns '=' into '-'. '=' is what buildManifest puts between a name and its value.
            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = name.replace(',', ';');
            }
            if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = name.replace('=', '-');
            }
            String iVal = value;
            // Commas in the value become ';' under the same kind of check.
            if (iVal != null && iVal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                iVal = iVal.replace(',', ';');
            }
            // Values longer than 500 chars keep only their first 500, except under two fixed
            // names. For example, a 600-char value is stored as chars 0 to 499.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name) && iVal != null && iVal.length() > 500) {
                iVal = iVal.substring(0, 500);
            }
            // A null value is stored as fixed text, so getValue returns null only for names never
            // put.
            String putValue = iVal == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : iVal;
            values.put(name, putValue);
        }
    }

    /**
     * Resolves each uri against the outer store's directory. Subdirectories in a uri are not
     * created here.
     */
    public class DirectoryFileStore implements FileStore {
        public DirectoryFileStore() { }

        @Override
        public File putByFile(@NonNull String uri) {
            // Only builds the path; nothing is created on disk.
            return new File(hera.log.PersistentStore.this.directory, uri);
        }

        @Override
        public FileOutputStream putByStream(@NonNull String uri) throws FileNotFoundException {
            // Creates the file or truncates an existing one. The caller owns and must close the
            // returned stream.
            return new FileOutputStream(new File(hera.log.PersistentStore.this.directory, uri));
        }

        @Override
        public void putByCopy(@NonNull String uri, @NonNull File file) throws IOException {
            // Copies the given file's content to the resolved path inside the directory.
            IoUtils.copyFile(file, new File(hera.log.PersistentStore.this.directory, uri));
        }
    }

    public static final Creator<PersistentStore> CREATOR = new Creator<PersistentStore>() {
        // The unchecked cast is erased, so t is thrown unchanged. Checked throwables pass through
        // without a throws clause.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T)t;
        }

        // The parcel holds only a path. The object is read by Java deserialization from that file,
        // and an IO or class error prints a trace and yields null.
        private PersistentStore readFromParcel(Parcel p) {
            String path = p.readString();
            ObjectInputStream is = null;
            PersistentStore obj = null;
            try {
                is = new ObjectInputStream(new FileInputStream(path));
                obj = (PersistentStore)is.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                StreamCloser.close(is);
            }
            return obj;
        }

        @Override
        public PersistentStore createFromParcel(Parcel source) {
            try {
                // Any throwable from reading is rethrown as it is, through sneakyThrow.
                return readFromParcel(source);
            } catch (Throwable t) {
                sneakyThrow(t);
                // should never reach this line
                return null;
            }
        }

        @Override
        public PersistentStore[] newArray(int size) {
            return new PersistentStore[size];
        }
    };

    @NonNull
    public final File file;

    /**
     * Root for DirectoryFileStore paths, for the file listing in createBundle and for
     * clearDirectory.
     */
    public final File directory;

    @Nullable
    public final Throwable initError;

    public final MapMemoryStore memoryStore;

    /**
     * Keyed by file-name prefix. As a HashMap, its iteration order, and so which matching prefix
     * is tried first, is unspecified.
     */
    public Map<String, FilterStrategy> filterStrategies = new HashMap<>();
    /**
     * Maps a file name to its content digest, recorded by filterEntry when no stored value was
     * found, plus the stack summary under a fixed key. restoreBundle reads both.
     */
    public Map<String, String> metadata = new HashMap<>();

    public final DirectoryFileStore fileStore;

    /**
     * Creates the directory eagerly, so listing and DirectoryFileStore paths have a parent.
     */
    public PersistentStore(@NonNull File directory, @NonNull File file, @Nullable Throwable initError) {
        this.file = file;
        this.memoryStore = new MapMemoryStore();
        this.fileStore = new DirectoryFileStore();
        this.directory = directory;
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }
        this.initError = initError;
    }

    /**
     * Tries each prefix that fileName starts with until one gives a stored value. The result pairs
     * a fixed prefix plus the matching prefix with that value; with no hit it returns null.
     * content must be a File or a byte[], or the cast fails.
     */
    private @Nullable Pair<String, String> filterEntry(Context context, String fileName, Object content, String fallback) {
        String key = null;
        String filteredValue = null;
        FilterStrategy strategy = null;
        String textValue = null;

        for (String k : filterStrategies.keySet()) {
            if (!fileName.startsWith(k)) {
                continue;
            }

            FilterStrategy current = filterStrategies.get(k);
            if (current != null) {
                // STACK looks up by stack summary alone, so no digest is computed. With a null
                // summary, no stored value is found.
                if (current == FilterStrategy.STACK) {
                    filteredValue = StoreUtils.pickEntry(context, k, fallback, null, current);
                } else {
                    // The digest is computed at most once per call, however many prefixes match.
                    if (textValue == null) {
                        if (content instanceof File) {
                            textValue = StoreUtils.fileText((File) content);
                        } else {
                            textValue = StoreUtils.bytesText((byte[]) content);
                        }
                    }
                    filteredValue = StoreUtils.pickEntry(
                            context,
                            k,
                            fallback,
                            textValue,
                            current);
                }
                // strategy and key track the last matching prefix, even when its lookup failed.
                strategy = current;
            }

            key = k;

            if (filteredValue != null) {
                break;
            }
        }

        if (filteredValue != null) {
            return Pair.create(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, filteredValue);
        } else if (strategy != null && textValue != null) {
            metadata.put(fileName, textValue);
        }

        return null;
    }

    /**
     * Returns the text after the last '/', or the whole input when there is none. For example,
     * "logs/app.txt" gives "app.txt". A name ending in '/' gives the fixed prefix alone.
     */
    private String baseName(final String input) {
        if (input == null) {
            return null;
        }
        try {
            int pos = input.lastIndexOf('/') + 1;
            if (pos == input.length()) {
                return prefixName("");
            }
            return input.substring(pos);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Every zip entry name gets this fixed prefix.
     */
    private String prefixName(final String fileName) {
        if (fileName == null) {
            return null;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
    }

    @Override
    public MemoryStore getMemoryStore() {
        return memoryStore;
    }

    public File getDirectory() {
        return directory;
    }

    @Override
    public FileStore getFileStore() {
        return fileStore;
    }

    @Override
    public void setFilterStrategy(String key, FilterStrategy strategy) {
        // A null strategy removes the prefix, so files under it are zipped as they are.
        if (strategy == null) {
            this.filterStrategies.remove(key);
        } else {
            this.filterStrategies.put(key, strategy);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in the parcel, only a path string.
        return 0;
    }

    public PrefsStore createBundle(Context context) throws IOException {
        // Without writeLogFile, directory files are left out and only memory-store files and the
        // manifest are zipped.
        return createBundle(context, false);
    }

    /**
     * Packs the store's files and memory entries into a zip.
     * Entries for which a filter strategy finds a stored value are put into the memory store instead.
     */
    public PrefsStore createBundle(Context context, boolean writeLogFile) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(baos);

        // First entry; nothing is written to it. Only its comment carries the stack summary.
        ZipEntry metadataEntry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fallback = StoreUtils.summaryOf(initError);
        if (fallback != null) {
            String threadsInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + fallback;
            metadataEntry.setComment(threadsInfo);
            // restoreBundle later reads a metadata entry under a fixed key as its stack key.
            metadata.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fallback);
        }

        zos.putNextEntry(metadataEntry);

        boolean hasHeraLog = false;
        boolean hasHeraCollectorSysInfo = false;
        if (writeLogFile) {
            File[] storeFiles = this.directory.listFiles();
            if (storeFiles != null) {
                for (File calculateFile : storeFiles) {
                    // Empty files are skipped entirely. They affect neither the flags nor the
                    // filter.
                    if (calculateFile.length() > 0) {
                        String fileName = calculateFile.getName();

                        // The flags are set before filtering, so a file replaced by a stored value
                        // still counts as present.
                        if (SystemInfoCollector.matchesKey(fileName)) {
                            hasHeraCollectorSysInfo = true;
                        }

                        if (LogFileCollector.matches(fileName)) {
                            hasHeraLog = true;
                        }

                        Pair<String, String> keyValue = filterEntry(context, fileName, calculateFile, fallback);
                        if (keyValue != null) {
                            this.memoryStore.putValue(keyValue.first, keyValue.second);
                            // A file with a fresh stored value is left out of the zip; the value
                            // goes into the memory store instead.
                            continue;
                        }

                        ZipEntry entry = new ZipEntry(prefixName(fileName));
                        zos.putNextEntry(entry);
                        IoUtils.copy(
                                new FileInputStream(calculateFile), zos
                        );
                        zos.closeEntry();
                    }
                }
            }
        }

        // Only when this value exists are the two presence flags and one more value recorded. That
        // value depends on whether the text contains a fixed marker.
        String threadsInfo = this.memoryStore.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (threadsInfo != null) {
            String collected_logs = hasHeraLog
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});

            String collected_collector_sysinfo = hasHeraCollectorSysInfo
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});

            this.memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), collected_logs);

            this.memoryStore.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), collected_collector_sysinfo);

            if (threadsInfo
                    .contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.memoryStore.putValue(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                this.memoryStore.putValue(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        Map<String, byte[]> storedFiles = this.memoryStore.files();
        Set<String> keys = storedFiles.keySet();
        // filterEntry and putValue change only values and metadata, never the files map, so
        // iterating its live key set here stays valid.
        for (String key : keys) {
            byte[] data = storedFiles.get(key);
            // Null or empty payloads get neither a zip entry nor a filter lookup.
            if (data == null || data.length == 0) {
                continue;
            }
            Pair<String, String> keyValue = filterEntry(context, key, data, fallback);
            if (keyValue != null) {
                this.memoryStore.putValue(keyValue.first, keyValue.second);
                continue;
            }

            ZipEntry entry = new ZipEntry(prefixName(key));
            zos.putNextEntry(entry);
            zos.write(data);
            zos.closeEntry();
        }

        // also stores the manifest among the memory store's files
        this.memoryStore.snapshot();
        // This local byte array shadows the metadata field for the rest of the method. It becomes
        // the last zip entry and goes into the PrefsStore.
        byte[] metadata = storedFiles.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String metadataFile = StringDecoder.decode(new byte[]{}, new byte[]{});
        zos.putNextEntry(new ZipEntry(prefixName(metadataFile)));
        zos.write(metadata);
        zos.closeEntry();
        zos.flush();
        // Closing writes the zip's central directory, so the buffer is read only after close.
        zos.close();
        byte[] zip = baos.toByteArray();

        // Holds the finished zip bytes and the same bytes that were written as the last entry.
        return new PrefsStore(zip, metadata);
    }

    /**
     * Stores the given value in the filter preferences for each entry of a bundle zip.
     * An entry whose path leaves the files directory ends the restore.
     */
    public void restoreBundle(@NonNull final Context context, final byte[] zip, @NonNull final String fallback) {
        // Only entry names are used; entry contents are never read or extracted.
        ByteArrayInputStream bais = new ByteArrayInputStream(zip);
        ZipInputStream zis = new ZipInputStream(bais);
        try {
            // Entry paths are compared against the canonical path of the app's files directory.
            String canonicalRoot = context.getFilesDir().getCanonicalPath();
            String literalsHint = metadata.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ZipEntry entry = null;
            while ((entry = zis.getNextEntry()) != null) {
                File nextFile = new File(canonicalRoot, entry.getName());
                String toStore = nextFile.getCanonicalPath();
                if (!toStore.startsWith(canonicalRoot)) {
                    throw new SecurityException(StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getName());
                }
                // The base name must equal the file name recorded in metadata by filterEntry, or
                // recoveredContent is null. REPORT and BOTH then write nothing.
                String fileName = baseName(entry.getName());
                String recoveredContent = metadata.get(fileName);

                for (String k : filterStrategies.keySet()) {
                    if (!fileName.startsWith(k)) {
                        continue;
                    }
                    FilterStrategy strategy = filterStrategies.get(k);
                    Log.v(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName);
                    // fallback is stored as the value. For readEntry to accept it later, it must
                    // end in "_<seconds>" and be at least 15 chars long.
                    StoreUtils.storeEntry(context, k, literalsHint, recoveredContent, strategy, fallback);
                }
            }
        } catch (IOException | SecurityException e) {
            // ignored
        } finally {
            // Both streams are closed on every path, including after the exception that ends the
            // loop.
            IoUtils.closeQuietly(zis);
            IoUtils.closeQuietly(bais);
        }
    }

    /**
     * Clear all files in the directory.
     */
    public void clearDirectory() {
        try {
            // An IOException is swallowed, so callers cannot tell whether anything remained.
            IoUtils.deleteRecursively(this.directory);
        } catch (IOException ignored) { }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the path goes into the parcel. The receiving CREATOR must be able to open the same
        // file.
        String path = this.file.getAbsolutePath();
        dest.writeString(path);
        ObjectOutputStream os = null;
        try {
            File f = new File(path);
            // Parent directories are created before the stream opens. A null parent, for a bare
            // relative path, would throw here.
            f.getParentFile().mkdirs();
            os = new ObjectOutputStream(new FileOutputStream(f));
            os.writeObject(this);
        } catch (IOException e) {
            // On an IOException the parcel still holds the path, and reading it back later yields
            // null from readFromParcel.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        } finally {
            StreamCloser.close(os);
        }
    }
}
