/*
 * Runs the prompt handlers as a chain of responsibility for an ad download, behind a lazily
 * created shared instance. The constructor fixes the order: time, default, percent, size. dispatch
 * first filters on the ad and on the MIME type of the downloader record. It then asks each
 * eligible handler in turn. The first handler that returns true owns the rest of the flow,
 * including any later compliance call; if none does, dispatch calls the compliance callback
 * itself.
 */
package com.ss.android.downloadlib.addownload.prompt;

import android.content.Context;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;

/**
 * 下载流程干预的统一调度 chain。
 *
 * Chain 语义：按插入顺序遍历，首个 handle 返回 true 的 handler 接管。
 */
public class PromptChain {
    /**
     * Shared instance, created on first use by getInstance.
     */
    public static PromptChain sInstance;
    public List<PromptHandler> mHandlers = new ArrayList<>();

    /**
     * Order matters: once a handler returns true, the handlers after it are not asked.
     */
    public PromptChain() {
        mHandlers.add(new TimePromptHandler());
        mHandlers.add(new DefaultPromptHandler());
        mHandlers.add(new PercentPromptHandler());
        mHandlers.add(new SizePromptHandler());
    }

    public static PromptChain getInstance() {
        if (sInstance == null) {
            synchronized (PromptChain.class) {
                if (sInstance == null) {
                    sInstance = new PromptChain();
                }
            }
        }
        return sInstance;
    }

    /**
     * 仅当下载信息的 MIME 类型与指定值一致时，按 handler 顺序遍历 handle，首个接管的 handler 命中即停。
     * 其余情况或全部未命中则 callback.onCompliance 放行。
     */
    public void dispatch(AdDownloadInfo adInfo, int status,
                         ComplianceCallback callback) {
        // An empty chain or a null ad lets the ad through at once; the callback is called even
        // when adInfo is null.
        if (mHandlers == null || mHandlers.size() == 0 || adInfo == null) {
            callback.onCompliance(adInfo);
            return;
        }

        DownloadInfo downloadInfo = AppDownloadHolder.getInstance().getAppDownloadInfo((Context) null, adInfo.getDownloadUrl());
        // The decoded constant is the receiver of equals, so a null MIME type simply fails the
        // match and lets the ad through.
        if (downloadInfo == null || !StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(downloadInfo.getMimeType())) {
            callback.onCompliance(adInfo);
            return;
        }
        DownloadSetting setting = DownloadSetting.obtain(adInfo.getSourceType());
        // Engine switch from the per-source settings. Any value other than 1, a missing key
        // included, counts as off.
        boolean enableEngine = setting.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
        for (PromptHandler handler : mHandlers) {
            // 开关关闭时仅 DefaultPromptHandler 参与；开关开启时全部 handler 参与
            if (!enableEngine && !(handler instanceof DefaultPromptHandler)) {
                continue;
            }
            if (handler.handle(adInfo, status, callback)) {
                return;
            }
        }
        // Reached only when no handler returned true, so an unclaimed ad is always passed on here.
        callback.onCompliance(adInfo);
    }
}
