/*
 * Maps each named element to an int by decoding a name with StringDecoder.decode and handing it to
 * one NotificationResourceUtils lookup, returning that int unchanged. Single-name getters go
 * through getId, getLayout, getString, getStyle or getDrawable, while the two-name getters go
 * through getIdentifier or getPackageIdentifier. No state is kept: every call decodes its names
 * again and repeats the lookup, so the methods can be called in any order.
 */
package com.ss.android.socialbase.appdownloader;

import app.main.module.codec.StringDecoder;

public class ByteCodeValues {
    /**
     * Most getters in this class follow this same shape. A decoded name goes to
     * NotificationResourceUtils.getId, and whatever int comes back is returned without checking.
     */
    public static int getRootId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getProgressDrawableId() {
        // Two decoded values are passed here, and their order is the order getIdentifier receives
        // them in. Swapping the two decode calls would change the lookup.
        return NotificationResourceUtils.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getIconDrawableId() {
        return NotificationResourceUtils.getDrawable(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getIconId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getLargeLayoutId() {
        // getLargeLayoutId and getLayoutId both use getLayout and differ only in the decoded name.
        // Editing one leaves the other's lookup as it was.
        return NotificationResourceUtils.getLayout(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getLayoutId() {
        return NotificationResourceUtils.getLayout(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getStatusStringId() {
        return NotificationResourceUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getStyleId() {
        // getStyleId and getStyleResId share getStyle and differ only by their decoded name. The
        // results are not cached, so each call repeats the lookup.
        return NotificationResourceUtils.getStyle(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getTitleId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getSuccessDrawableId() {
        return NotificationResourceUtils.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getDescId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getSizeId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getStatusId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getProgressId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getActionId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getTimeId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getErrorId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getPauseId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getTitleColorId() {
        // This is the first of the getters that use getPackageIdentifier with two decoded values.
        // The same shape repeats through getSecondAttrId.
        return NotificationResourceUtils.getPackageIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getFailDrawableId() {
        return NotificationResourceUtils.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getCancelId() {
        return NotificationResourceUtils.getId(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getDescColorId() {
        return NotificationResourceUtils.getPackageIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getColorResId() {
        return NotificationResourceUtils.getPackageIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getFirstAttrId() {
        return NotificationResourceUtils.getPackageIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getSecondAttrId() {
        return NotificationResourceUtils.getPackageIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public static int getStyleResId() {
        return NotificationResourceUtils.getStyle(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
