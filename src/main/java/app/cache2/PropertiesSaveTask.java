/*
 * Writes a request's properties to its temporary file, moves that file over the record's target
 * file, and stores the record's resulting status in CacheStore. The state field starts at 1,
 * becomes 2 while writing, and becomes 64 on success or 128 on failure. setState persists the
 * record only for 64 and 128. A run that gets past the properties check logs a write event with
 * its duration to Analytics.
 */
package app.cache2;

import android.os.Bundle;
import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.CloudCore;
import app.safety.core.ServiceRegistry;

/**
 * 将属性数据写入临时文件，成功后替换目标文件并更新记录状态
 */
public final class PropertiesSaveTask implements Runnable {

    static {
        new Companion((byte) 0);
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public final SaveRequest request;
    public final AtomicInteger state;

    public PropertiesSaveTask(SaveRequest request) {
        this.request = request;
        this.state = new AtomicInteger(1);
    }

    // 64：保存完成；128：保存失败
    public final void setState(int state) {
        // Passing the current state returns early, so the record is not saved again for the same
        // state.
        if (state == this.state.get())
            return;
        this.state.set(state);

        switch (state) {
            case 64:
                request.record.status = 64;
                request.record.filePath = request.record.getFile().getAbsolutePath();
                CacheStore.INSTANCE.save(request.record);
                break;
            case 128:
                request.record.status = 128;
                CacheStore.INSTANCE.save(request.record);
                break;
        }
    }

    @Override
    public final void run() {

        File saveFile = request.file;
        long startTime = SystemClock.elapsedRealtime();
        setState(2);
        // Deleting a leftover temp file, or creating its missing parent directories, lets
        // FileWriter open the path fresh.
        if (saveFile.exists()) {
            saveFile.delete();
        } else {
            File parent = saveFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }

        // With no properties the task stops in state 2, writing nothing and logging no event.
        if (request.properties == null)
            return;

        FileWriter writer = null;
        boolean isOK = false;
        try {
            writer = new FileWriter(saveFile);
            request.properties.store(writer, "保存文件"+ request.record.name);
            // The write counts as successful only if the state is still 2; if setState moved it
            // during the write, the task treats it as failed.
            isOK = state.get() == 2;
        } catch (Exception e) {
            setState(128);
        } finally {
            ServiceRegistry.StreamCloser.close(writer);
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_s", "FW");
        bundle.putString("name_s", request.record.name);
        bundle.putInt("number_l", isOK ? 1 : 0);
        bundle.putString("id_s", request.record.id);
        bundle.putLong("duration_l", SystemClock.elapsedRealtime() - startTime);
        Analytics.INSTANCE.logEvent(bundle, true);

        if (isOK) {

            File dst = request.record.getFile();
            if (dst.exists()) {

                dst.delete();
            }

            // If the rename fails, the task returns before the final delete and leaves the temp
            // file in place.
            if (!saveFile.renameTo(dst)) {
                setState(128);
                return;
            }
            setState(64);
            CloudCore.INSTANCE.trackSaved(request.record.name);

            Analytics.INSTANCE.log(request.record.name, request.record.id, SystemClock.elapsedRealtime() - request.record.startTime, 1);
        }
        //除重命名失败外，都删除临时文件
        saveFile.delete();
    }
}
