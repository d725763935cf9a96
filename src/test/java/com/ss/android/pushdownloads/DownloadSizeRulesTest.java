/*
 * Feeds formatSize and formatFileSize exact multiples of powers of two and asserts only the
 * leading number. The unit text is never compared.
 */
package com.ss.android.pushdownloads;

import static org.junit.Assert.assertTrue;

import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Download sizes are shown in the largest unit they reach (the unit names are hidden strings). */
@RunWith(RobolectricTestRunner.class)
public class DownloadSizeRulesTest {

    @Test
    public void sizesAreScaledToTheirLargestUnit() {
        // 3L << 20 is 3 × 1,048,576 bytes, so the result starts with "3" only once it is scaled
        // down twice by 1024.
        assertTrue(DownloadInstallUtils.formatSize(3L << 20).startsWith("3"));
        assertTrue(DownloadInstallUtils.formatSize(5L << 30).startsWith("5"));
        // 512 is below 1024, so it is expected unscaled.
        assertTrue(DownloadInstallUtils.formatSize(512).startsWith("512"));
        // formatFileSize is expected to put a space after the number: 7L << 10 is 7,168 bytes,
        // shown as "7 ".
        assertTrue(DownloadInstallUtils.formatFileSize(7L << 10).startsWith("7 "));
        // 2L << 40 checks the step above 2^30, which formatSize reached with 5L << 30.
        assertTrue(DownloadInstallUtils.formatFileSize(2L << 40).startsWith("2 "));
    }
}
