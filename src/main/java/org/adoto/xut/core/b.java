package org.adoto.xut.core;

import androidx.work.Data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import app.usertag.task.UserTagConfig;

/**
 * The user-tag core as UserTagStore sets it up: the tag config, the executor its jobs run on, and
 * the work asked for under each tag (its input data), recorded by tag; nothing in the build reads
 * it back or runs it (the upload, app.stats.upload's TagUploadScheduler, is handed no work).
 */
public final class b {

    public static final b INSTANCE = new b();

    public UserTagConfig config;
    public ExecutorService executor;
    public final Map<String, Data> pendingWork = new HashMap<>();

    public static b गपवछसगंओ() {
        return INSTANCE;
    }

    public void गगुओवचुछ(UserTagConfig config) {
        this.config = config;
    }

    public void गगुओवचुछ(ExecutorService executor) {
        this.executor = executor;
    }

    public synchronized void गगुओवचुछ(String tag, Data data) {
        pendingWork.put(tag, data);
    }
}
