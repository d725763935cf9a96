/*
 * Report type whose type string, and the second string passed to the BaseReport constructor, are
 * decoded at class load and on each construction.
 */
package com.kwad.sdk.crash.online.monitor.block.report;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.report.BaseReport;

import app.main.module.codec.StringDecoder;

public final class BlockReport extends BaseReport {
    public static String reportType = StringDecoder.decode(new byte[]{}, new byte[]{});

    public BlockReport(@Nullable Context context, int i10) {
        super(context, StringDecoder.decode(new byte[]{}, new byte[]{}), i10, reportType);
    }
}
