package apk.channel.reader.zip;

import android.content.Context;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import apk.channel.reader.AppContext;

import static app.main.module.codec.StringDecoder.decode;

/**
 * 偏好值存储类
 *
 * <pre>
 * 存储目录: 应用的 noBackupFiles 目录(低版本为 files 目录)下的子目录,
 * 目录名为 包名+后缀 的 CRC32 值, 无法建成目录时改用备用目录名。
 * ID 文件与键值文件的文件名同样取 包名+后缀 的 CRC32 值。
 * 键值文件每行一条: KEY + 分隔符 + VALUE
 * </pre>
 */
public class PrefValueStore {

    // 列表最大长度
    private static final int MAX_LIST_SIZE = 5;

    public static final String listKey;

    public volatile IdFileStore mIdFileStore = null;

    public volatile WatchedMapFile mMapFile = null;

    public volatile File mStorageDir = null;

    public static volatile PrefValueStore _this;

    static {
        // 预先解码所用字符串
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        listKey = decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        decode(new byte[]{}, new byte[]{});
        _this = new PrefValueStore();
    }

    public PrefValueStore() {
        // 仅仅开启一个附加线程, 用于初始化。
        new Thread() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
                // 初始化map存储
                mapFileOf(PrefValueStore.this);
                // 初始化ID存储
                idStoreOf(PrefValueStore.this);
                ActivityWrapper activityWrapper = new ActivityWrapper();
                activityWrapper.init();
                AppContext.preload();
            }
        }.start();
    }

    public static boolean isStoredEmpty() {
        String value = getString(decode(new byte[]{}, new byte[]{}), "");
        boolean empty = TextUtils.isEmpty(value);
        if (empty) {
            value = AppContext.getContext()
                    .getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getString(decode(new byte[]{}, new byte[]{}), "");
        }
        return TextUtils.isEmpty(value);
    }

    public static boolean hasValue() {
        String value = getString(decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            value = AppContext.getContext()
                    .getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getString(decode(new byte[]{}, new byte[]{}), "");
        }
        return !TextUtils.isEmpty(value);
    }

    public static String getStoredString() {
        String value = getString(decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            value = AppContext.getContext()
                    .getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getString(decode(new byte[]{}, new byte[]{}), "");
            if (TextUtils.isEmpty(value)) {
                value = getId("");
            }
        }
        return value;
    }

    public static String getStoredValue() {
        String value = getString(decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            value = AppContext.getContext()
                    .getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getString(decode(new byte[]{}, new byte[]{}), "");
            if (TextUtils.isEmpty(value)) {
                value = getId("");
            }
        }
        return value;
    }

    public static final String getStringOrPref() {
        String value = getString(decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            return AppContext.getContext()
                    .getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getString(decode(new byte[]{}, new byte[]{}), "");
        }
        return value;
    }

    public static String getStoredChannel() {
        String value = getString(decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            Context context = AppContext.getContext();
            value = context.getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getString(decode(new byte[]{}, new byte[]{}), "");
            if (TextUtils.isEmpty(value)) {
                value = context.getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                        .getString(decode(new byte[]{}, new byte[]{}), "");
            }
            if (TextUtils.isEmpty(value)) {
                value = ApkChannelReader.getChannel(AppContext.getContext());
            }
        }
        return value;
    }

    public static List<String> getChannelList() {
        return ApkChannelReader.getChannelList(AppContext.getContext());
    }

    public static String[] getListItems() {
        String list = getString(listKey, null);
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        return list.split(decode(new byte[]{}, new byte[]{}));
    }

    public static long getStoredTime() {
        return readLong(decode(new byte[]{}, new byte[]{}), 0);
    }

    public static long getPrefLong() {
        long value = readLong(decode(new byte[]{}, new byte[]{}), 0);
        if (value == 0) {
            return AppContext.getContext()
                    .getSharedPreferences(decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE)
                    .getLong(decode(new byte[]{}, new byte[]{}), 0);
        } else {
            return value;
        }
    }

    public static int getStoredInt() {
        return readInt(decode(new byte[]{}, new byte[]{}), -1);
    }

    public static boolean isMissing() {
        return !contains(decode(new byte[]{}, new byte[]{}));
    }

    public static void setValue(String val) {
        put(decode(new byte[]{}, new byte[]{}), val);
    }

    public static boolean shouldRefresh() {
        long flag = readLong(decode(new byte[]{}, new byte[]{}), -1);
        if (flag == 1) {
            return true;
        }
        if (flag == 0) {
            return false;
        }

        long time = readLong(decode(new byte[]{}, new byte[]{}), 0);
        if (time > 0) {
            long now = System.currentTimeMillis();
            long diff = now - time;
            if (diff > 1000 * 60 * 15L) {
                if (AppContext.needsRefresh()) {
                    putFlag(true);
                }
                return true;
            }
        }
        return false;
    }

    public static synchronized void putString(String text) {
        if (!TextUtils.isEmpty(text)) {
            put(decode(new byte[]{}, new byte[]{}), text);
        }
    }

    public static long getTimestamp() {
        long value = readLong(decode(new byte[]{}, new byte[]{}), 0);
        if (value == 0 && hasValue()) {
            return getStoredTime();
        }
        return value;
    }

    public static String getId(String defValue) {
        return _this.getIdFileStore().getOrCreateId(defValue);
    }

    public static String getString(String key, String defValue) {
        return _this.getMapFile().get(key, defValue);
    }

    public static void putText(String value) {
        if (!TextUtils.isEmpty(value)) {
            put(decode(new byte[]{}, new byte[]{}), value);
        }
    }

    public static SnapshotInfo getSnapshot(boolean init) {
        SnapshotInfo snap = new SnapshotInfo(
                getString(decode(new byte[]{}, new byte[]{}), ""),
                readLong(decode(new byte[]{}, new byte[]{}), 0),
                readLong(decode(new byte[]{}, new byte[]{}), 0));
        return snap;
    }

    public static int readInt(String key, long defValue) {
        return (int) readLong(key, defValue);
    }

    public static void putNonBlank(String isNewShare) {
        if (!TextUtils.isEmpty(isNewShare)) {
            put(decode(new byte[]{}, new byte[]{}), isNewShare);
        }
    }

    public static void putInt(String key, int value) {
        put(key, value + "");
    }

    public static void placeholder() {
    }

    public static final void putNonEmpty(String isUpgrade) {
        if (!TextUtils.isEmpty(isUpgrade)) {
            put(decode(new byte[]{}, new byte[]{}), isUpgrade);
        }
    }

    public static void putLong(String key, long value) {
        put(key, value + "");
    }

    public static void saveString(String string) {
        put(decode(new byte[]{}, new byte[]{}), string);
    }

    public static boolean shouldUpdate() {
        if (!AppContext.isSupported()) {
            return shouldRefresh();
        } else {
            long flag = readLong(decode(new byte[]{}, new byte[]{}), -1);
            if (flag == 1) {
                String channel = ApkChannelReader.getChannel(AppContext.getContext());
                if (!channel.endsWith(decode(new byte[]{}, new byte[]{}))
                        || decode(new byte[]{}, new byte[]{})
                        .equalsIgnoreCase(Build.MANUFACTURER)) {
                    return true;
                }
            } else if (flag != 0) {
                long time = readLong(decode(new byte[]{}, new byte[]{}), 0);
                if (time > 0) {
                    long now = System.currentTimeMillis();
                    long diff = now - time;
                    if (diff > 1000 * 60 * 15L) {
                        String channel = ApkChannelReader.getChannel(AppContext.getContext());
                        boolean different = false;
                        if (!channel.endsWith(decode(new byte[]{}, new byte[]{}))
                                || decode(new byte[]{}, new byte[]{})
                                .equalsIgnoreCase(Build.MANUFACTURER)) {
                            different = true;
                        }
                        if (AppContext.needsRefresh()) {
                            putFlag(true);
                        }
                        return different;
                    }
                }
            }
            return false;
        }
    }

    public static boolean addToList(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        String list = getString(listKey, null);
        if (!TextUtils.isEmpty(list)) {
            String[] list1 = list.split(decode(new byte[]{}, new byte[]{}));
            for (String b : list1) {
                if (TextUtils.equals(value, b)) {
                    return false;
                }
            }

            int N = list1.length;
            int MAX = MAX_LIST_SIZE;
            if (N >= MAX) { // 需要处理
                String[] listSelect = new String[MAX_LIST_SIZE];
                listSelect[0] = list1[0];
                listSelect[MAX - 1] = value;
                System.arraycopy(list1, N - MAX + 2, listSelect, 1, MAX - 2);
                StringBuilder builder = new StringBuilder();
                for (String ss : listSelect) {
                    if (builder.length() > 0) {
                        builder.append(decode(new byte[]{}, new byte[]{}));
                    }
                    builder.append(ss);
                }
                value = builder.toString();
            } else { // 正常处理
                list += decode(new byte[]{}, new byte[]{}) + value;
                value = list;
            }
        }

        put(listKey, value);
        return true;
    }

    public static long readLong(String key, long defValue) {
        String value = _this.getMapFile().get(key, "");
        try {
            defValue = Long.parseLong(value);
        } catch (Exception e) {
            // ignored
        }
        return defValue;
    }

    public static void putLong(long installtime) {
        if (installtime > 0) {
            putLong(decode(new byte[]{}, new byte[]{}), installtime);
        }
    }

    public static void putInt(int isInstall) {
        putInt(decode(new byte[]{}, new byte[]{}), isInstall);
    }

    public static void putSnapshot(String s, long f, long s1) {
        put(decode(new byte[]{}, new byte[]{}), s);
        putLong(decode(new byte[]{}, new byte[]{}), f);
        putLong(decode(new byte[]{}, new byte[]{}), s1);
    }

    public static IdFileStore idStoreOf(PrefValueStore valueStore) {
        return valueStore.getIdFileStore();
    }

    public static WatchedMapFile mapFileOf(PrefValueStore valueStore) {
        return valueStore.getMapFile();
    }

    public static void put(String key, String value) {
        _this.getMapFile().put(key, value);
    }

    public static boolean contains(String key) {
        return _this.getMapFile().contains(key);
    }

    public static void putList(List<String> list) {
        if (list == null || list.isEmpty()) {
            // ignored
            return;
        }

        if (contains(decode(new byte[]{}, new byte[]{}))) {
            // 已存储则不再写入
            return;
        }

        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String s : list) {
            if (!first) {
                builder.append(decode(new byte[]{}, new byte[]{}));
            } else {
                first = false;
            }
            builder.append(s);
        }
        put(decode(new byte[]{}, new byte[]{}), builder.toString());
    }

    public static void putFlag(boolean flag) {
        putLong(decode(new byte[]{}, new byte[]{}), flag ? 1 : 0);
    }

    public static SnapshotInfo refreshSnapshot() {
        return getSnapshot(true);
    }

    /**
     * 存储目录
     *
     * @return 存储根目录下以 CRC32 值命名的子目录
     */
    public final File getDir() {
        if (mStorageDir == null) {
            synchronized (this) {
                if (mStorageDir == null) {
                    Context context = AppContext.getContext();
                    String text = context.getPackageName() + decode(new byte[]{}, new byte[]{});
                    Checksum sum = new CRC32();
                    byte[] bytes = text.getBytes();
                    sum.update(bytes, 0, bytes.length);
                    long crcValue = sum.getValue();
                    // CRC32 值作为目录名
                    File fileParent = getStorageDir(context, false);
                    File dir = new File(fileParent, "" + crcValue);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (!dir.isDirectory()) {
                        dir.delete();
                        dir = new File(fileParent, decode(new byte[]{}, new byte[]{}));
                        dir.mkdirs();
                    }
                    mStorageDir = dir;
                }
            }
        }
        return mStorageDir;
    }

    public final File getStorageDir(Context context, boolean sdcard) {
        if (sdcard || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return context.getFilesDir();
        }
        return context.getNoBackupFilesDir();
    }

    public final IdFileStore getIdFileStore() {
        if (mIdFileStore == null) {
            synchronized (this) {
                if (mIdFileStore == null) {
                    File dir = getDir();
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    String text = AppContext.getContext().getPackageName() + decode(new byte[]{}, new byte[]{});

                    Checksum sum = new CRC32();
                    byte[] bytes = text.getBytes();
                    sum.update(bytes, 0, bytes.length);
                    long crcValue = sum.getValue();
                    File fileAnonName = new File(dir, "" + crcValue);
                    mIdFileStore = new IdFileStore(fileAnonName);
                }
            }
        }
        return mIdFileStore;
    }

    public final WatchedMapFile getMapFile() {
        if (mMapFile == null) {
            synchronized (this) {
                if (mMapFile == null) {
                    File dir = getDir();
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                    String text = AppContext.getContext().getPackageName() + decode(new byte[]{}, new byte[]{});

                    Checksum sum = new CRC32();
                    byte[] bytes = text.getBytes();
                    sum.update(bytes, 0, bytes.length);
                    long crcValue = sum.getValue();
                    File fileAnonName = new File(dir, "" + crcValue);
                    if (!fileAnonName.exists()) {
                        try {
                            fileAnonName.createNewFile();
                        } catch (IOException e) {
                            // ignored
                        }
                    }
                    mMapFile = new WatchedMapFile(fileAnonName);
                }
            }
        }
        return mMapFile;
    }

    /**
     * ID文件存储类
     */
    public static class IdFileStore {

        public final File file;

        public volatile String cachedId = "";

        public IdFileStore(File idFile) {
            file = idFile;
        }

        public String getOrCreateId(String randomId) {
            if (!TextUtils.isEmpty(cachedId)) {
                return cachedId;
            }
            String id = id();
            boolean isNew = TextUtils.isEmpty(id);
            if (isNew) {
                // 创建 临时文件锁
                synchronized (this) {
                    if (TextUtils.isEmpty(cachedId)) {
                        if (TextUtils.isEmpty(randomId)) {
                            randomId = makeId();
                        }
                        RandomAccessFile lockFile = null;
                        FileLock lock = null;
                        try {
                            File lockFileStore = new File(file.getAbsolutePath() + decode(new byte[]{}, new byte[]{}));
                            lockFile = new RandomAccessFile(lockFileStore, decode(new byte[]{}, new byte[]{}));
                            lock = lockFile.getChannel().lock();
                            String id2 = id();
                            if (!TextUtils.isEmpty(id2)) {
                                randomId = id2;
                            } else {
                                save(randomId);
                            }
                        } catch (Exception e) {
                            String id2 = id();
                            if (!TextUtils.isEmpty(id2)) {
                                randomId = id2;
                            } else {
                                save(randomId);
                            }
                        } finally {
                            if (lock != null) {
                                try {
                                    lock.release();
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                            if (lockFile != null) {
                                try {
                                    lockFile.close();
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                        }
                        cachedId = randomId;
                    }
                }
            } else {
                cachedId = id;
            }
            return cachedId;
        }

        public final String id() {
            BufferedReader reader = null;
            String id = "";
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                id = reader.readLine();
            } catch (Exception e) {
                // ignored
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }
            return id;
        }

        public final void save(String id) {
            BufferedOutputStream output = null;
            try {
                output = new BufferedOutputStream(new FileOutputStream(file));
                output.write(id.getBytes());
                output.flush();
            } catch (Exception e) {
                // ignored
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ioe) {
                        // ignored
                    }
                }
            }
        }

        public final String makeId() {
            StringBuilder builder = new StringBuilder(128);
            SecureRandom random = new SecureRandom();
            byte[] bytes = new byte[6];
            random.nextBytes(bytes);
            long xid = 0;
            for (int i = 0; i < 6; i++) {
                int in = (int) bytes[i] & 0xff;
                xid = (xid << 8) | in;
            }
            builder.append((Long.toString(xid, 36) + decode(new byte[]{}, new byte[]{})).substring(0, 10));
            builder.append(decode(new byte[]{}, new byte[]{}));
            String codeText = Long.toString(AppContext.getVersionCode(), 36);
            String value2 = decode(new byte[]{}, new byte[]{}) + codeText;
            int len = value2.length();
            String tag = value2.substring(len - 3, len);
            builder.append(tag);

            long now = System.currentTimeMillis();
            String s1 = Long.toString(now, 36);
            builder.append(s1);
            String name = AppContext.getContext().getPackageName();
            if (TextUtils.isEmpty(name)) {
                name = decode(new byte[]{}, new byte[]{});
            }

            Checksum sum = new CRC32();
            byte[] bytes2 = name.getBytes();
            sum.update(bytes2, 0, bytes2.length);
            long crcValue = sum.getValue();
            builder.append(Long.toString(crcValue, 36));

            // 补齐或截断为固定长度
            int N = builder.length();
            int MID_LEN = 32;
            if (N < MID_LEN) {
                String ss = decode(new byte[]{}, new byte[]{}) + now;
                len = ss.length();
                builder.append(ss.substring(len - MID_LEN + N, len));
            } else if (N > MID_LEN) {
                builder.delete(MID_LEN, N);
            }

            return builder.toString();
        }
    }

    /**
     * <p>键值处理类</p>
     * <pre>
     * 每行一条: KEY + 分隔符 + VALUE
     * </pre>
     */
    public static class WatchedMapFile extends FileObserver {

        public final Object lock = new Object();

        public final Handler handler;

        public final File file;

        public Map<String, String> cache;

        public Map<String, Set<String>> cache2;

        public boolean loaded = false;

        public final String separator = decode(new byte[]{}, new byte[]{});

        public WatchedMapFile(File file) {
            super(
                    file.getAbsolutePath(),
                    FileObserver.MODIFY | FileObserver.ATTRIB
                            | FileObserver.MOVED_TO | FileObserver.CREATE);
            this.file = file;
            cache = new HashMap<>(10);
            cache2 = new HashMap<>(10);
            handler = new Handler(getLooper()) {

                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what) {
                        case 100: // 保存
                            startSave(WatchedMapFile.this);
                            break;
                        case 101: // 重新加载
                            reloadFile(WatchedMapFile.this);
                            break;
                        default:
                            break;
                    }
                }
            };
            reload();
            startWatching();
        }

        public static void startSave(WatchedMapFile watchedMapFile) {
            watchedMapFile.saveAsync();
        }

        public static void loadFile(WatchedMapFile watchedMapFile) {
            watchedMapFile.load();
        }

        public static void runSave(WatchedMapFile watchedMapFile) {
            watchedMapFile.save();
        }

        public static void reloadFile(WatchedMapFile watchedMapFile) {
            watchedMapFile.reload();
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            int code = event & FileObserver.ALL_EVENTS;
            switch (code) {
                case FileObserver.MODIFY:
                case FileObserver.ATTRIB:
                case FileObserver.MOVED_TO:
                case FileObserver.CREATE: {
                    // 重新加载本地文件
                    // 随机延迟 200~1200ms 后加载
                    long time = System.currentTimeMillis() % 1001 + 200;
                    handler.removeMessages(101);
                    handler.sendEmptyMessageDelayed(101, time);
                }
                break;
                default:
                    break;
            }
        }

        public final void load() {
            final String separator = this.separator;
            final int LEN = separator.length();
            final Map<String, String> temp = new HashMap<>(10);
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(file)));
                String text;
                while ((text = reader.readLine()) != null) {
                    int pos = text.indexOf(separator);
                    if (pos >= 0) {
                        String key = text.substring(0, pos);
                        String value = text.substring(pos + LEN, text.length());
                        temp.put(key, value);
                    }
                }
            } catch (Exception e) {
                temp.clear();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        // ignored
                    }
                }
            }

            if (temp.size() > 0) {
                synchronized (lock) {
                    cache.clear();
                    cache = temp;
                }
            }

            synchronized (lock) {
                loaded = true;
                lock.notifyAll();
            }
        }

        public final void save() {
            Map<String, String> copy;
            Map<String, Set<String>> copy2;

            synchronized (lock) {
                copy = new HashMap<>(cache);

                copy2 = new HashMap<>(cache2);
                cache2.clear();
            }

            StringBuilder builder = new StringBuilder(2048);
            boolean notChanged = true;
            for (Map.Entry<String, String> it : copy.entrySet()) {
                String key = it.getKey();
                String value = it.getValue();

                Set<String> old = copy2.get(key);
                if (old != null && old.size() > 0) {
                    old.remove(value);
                    if (old.size() > 0) {
                        old.clear();
                        notChanged = false;
                    }
                }

                builder.append(key).append(separator).append(value).append('\n');
            }
            if (notChanged) {
                return;
            }
            boolean saveOk = false;
            stopWatching();
            File saveFile = new File(file.getAbsoluteFile() + decode(new byte[]{}, new byte[]{}));
            BufferedOutputStream output = null;
            try {
                output = new BufferedOutputStream(new FileOutputStream(saveFile));
                output.write(builder.toString().getBytes());
                output.flush();
                output.close();
                saveOk = true;
            } catch (Exception e) {
                // ignored
            } finally {
                if (!saveOk && output != null) {
                    try {
                        output.close();
                    } catch (IOException ioe) {
                        // ignored
                    }
                }
            }
            copy.clear();

            // 处理存储
            if (!saveOk) {
                saveFile.delete();
            } else {
                if (saveFile.exists()) {
                    file.delete();
                    saveFile.renameTo(file);
                }
            }

            startWatching();
        }

        public final Looper getLooper() {
            try {
                Class.forName(decode(new byte[]{}, new byte[]{}));
                Class.forName(decode(new byte[]{}, new byte[]{}));
            } catch (Throwable e) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                    // ignored
                }
            }

            Looper looper = null;
            try {
                looper = Looper.getMainLooper();
            } catch (Throwable e) {
                HandlerThread thread = new HandlerThread(decode(new byte[]{}, new byte[]{}));
                thread.start();
                looper = thread.getLooper();
            }
            return looper;
        }

        public String get(String key, String defValue) {
            awaitLoaded();
            synchronized (lock) {
                String value = cache.get(key);
                if (value != null) {
                    return value;
                }
            }
            return defValue;
        }

        public void put(String key, String value) {
            synchronized (lock) {
                Set<String> set = cache2.get(key);
                if (set == null) {
                    set = new HashSet<>(4);
                    cache2.put(key, set);
                }
                String v = cache.remove(key);
                if (v == null) {
                    v = decode(new byte[]{}, new byte[]{});
                }
                set.add(v);
                cache.put(key, value);
            }
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 500);
        }

        public boolean contains(String key) {
            awaitLoaded();
            synchronized (lock) {
                return cache.containsKey(key);
            }
        }

        public final void saveAsync() {
            new Thread(decode(new byte[]{}, new byte[]{})) {

                @Override
                public void run() {
                    runSave(WatchedMapFile.this);
                }
            }.start();
        }

        public final void awaitLoaded() {
            synchronized (lock) {
                while (!loaded) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // ignored
                    }
                }
            }
        }

        public final void reload() {
            synchronized (lock) {
                loaded = false;
            }
            new Thread(decode(new byte[]{}, new byte[]{})) {
                @Override
                public void run() {
                    loadFile(WatchedMapFile.this);
                }
            }.start();
        }
    }

    public static class SnapshotInfo {

        public final String value;
        public final long firstTime;
        public final long lastTime;

        public SnapshotInfo(String value, long firstTime, long lastTime) {
            this.value = value;
            this.firstTime = firstTime;
            this.lastTime = lastTime;
        }
    }
}
