/*
 * Checks DownloadDigestUtils' hex encoding and decoding, including the offset and length form. It
 * also checks how odd-length hex, a range past the array end and an md5 over a range that doesn't
 * fit are refused.
 */
package com.ss.android.pushdownloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ss.android.socialbase.downloader.utils.DownloadDigestUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The downloader's digest hex rules, used to check a downloaded file's md5. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDigestRulesTest {

    @Test
    public void hexRoundTripsAndHonoursTheRange() {
        // The bytes cover a zero high nibble (0x0f) and set high bits (0xa5, 0xff), so sign
        // extension would show: 0xff must encode as "ff", not a longer run of f's.
        byte[] data = {0x00, 0x0f, (byte) 0xa5, (byte) 0xff, 0x10};
        assertEquals("000fa5ff10", DownloadDigestUtils.toHexString(data));
        // Offset 2, length 2 selects 0xa5 and 0xff, giving "a5ff".
        assertEquals("a5ff", DownloadDigestUtils.toHexString(data, 2, 2));
        assertArrayEquals(data, DownloadDigestUtils.hexStringToBytes("000fa5ff10"));
        // Upper-case digits must decode to the same bytes, although encoding produces lower case.
        assertArrayEquals(data, DownloadDigestUtils.hexStringToBytes("000FA5FF10"));
    }

    @Test
    public void oddHexAndOutOfRangeAreRefused() {
        try {
            DownloadDigestUtils.hexStringToBytes("abc");
            fail("odd length accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Offset 2 plus length 2 is 4, one past the 3-byte array.
            DownloadDigestUtils.toHexString(new byte[3], 2, 2);
            fail("range past the end accepted");
        } catch (IndexOutOfBoundsException expected) {
        }
        // a range that can't hold data gives no digest rather than a wrong one
        assertEquals(null, DownloadDigestUtils.md5Hex(new byte[4], 3, 2));
    }
}
