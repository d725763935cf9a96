/*
 * Builds analytics Bundles from optional event fields and passes them to EventReporter.INSTANCE
 * through dispatch, tagged with a fixed integer id that depends on which overload built them.
 * There are three full logEvent overloads, taking 12, 18 and 17 parameters. Each puts the event
 * name and every non-null optional field into a fresh Bundle, under keys returned by
 * StringDecoder.decode, and then calls dispatch. Each full overload has a logEvent$default
 * companion that takes a bit mask, nulls each parameter whose bit is set and forwards to that
 * overload. The two-argument logEvent reaches the 12-parameter path this way.
 */
package ads.core;

import android.os.Bundle;

import app.main.module.codec.StringDecoder;
import shared.text.StringChecks;

public final class AnalyticsEvents {
    static {
        // Calls the decoder once when the class loads.
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Every overload ends here. The bundle is handed to the reporter as built, with no copy made
     * in this class, and the eventId marks which overload produced it.
     */
    public static final void dispatch(int eventId, Bundle bundle) {
        EventReporter.INSTANCE.report(eventId, bundle);
    }

    public static final void logEvent(final String event, final String category) {
        // 4092 is 0xFFC, which sets bits 0x4 through 0x800, so the wrapper nulls listSize through
        // thirdNumber. Bit 0x2 is clear, so category passes through unchanged, and the trailing
        // null fills the unused Object slot.
        logEvent$default(event, category, (String)null, (String)null, (String)null, (String)null, (Long)null, (String)null, (String)null, (Long)null, (String)null, (Long)null, 4092, (Object)null);
    }

    /**
     * Unlike the 18-parameter overload, this one has no guard on event, so a null or blank event
     * name is still dispatched. Each optional field is written only when non-null, so absent
     * fields leave no key in the bundle.
     */
    public static final void logEvent(final String event, final String category, final String listSize, final String type, final String captchaType, final String filledFields, final Long firstNumber, final String format, final String id, final Long secondNumber, final String refId, final Long thirdNumber) {
        Bundle bundle = new Bundle();
        // Bundle.putString accepts a null value, so a null event is stored as a null entry rather
        // than throwing.
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        if (category != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        }
        if (listSize != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), listSize);
        }
        if (type != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        }
        if (captchaType != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), captchaType);
        }
        if (filledFields != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), filledFields);
        }
        if (firstNumber != null) {
            // Unboxing is safe only because of the null check above; calling it on a null Long
            // would throw NullPointerException.
            final long longValue = firstNumber;
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), longValue);
        }
        if (format != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), format);
        }
        if (id != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        }
        if (secondNumber != null) {
            final long longValue2 = secondNumber;
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), longValue2);
        }
        if (refId != null) {
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), refId);
        }
        if (thirdNumber != null) {
            final long longValue3 = thirdNumber;
            bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), longValue3);
        }
        // This id is used only by the 12-parameter overload, so the receiver can tell this field
        // layout apart from the other two.
        dispatch(67240565, bundle);
    }

    /**
     * Each optional parameter has its own bit, starting at 0x2 for category and doubling per
     * position up to 0x800 for thirdNumber. For example, n = 0x240 clears firstNumber (0x40) and
     * secondNumber (0x200) and forwards everything else as given.
     */
    public static void logEvent$default(final String event, final String category, final String listSize, final String type, final String captchaType, final String filledFields, final Long firstNumber, final String format, final String id, final Long secondNumber, final String refId, final Long thirdNumber, final int n, final Object o) {
        String categoryValue;
        // Bit 0x1 is never tested, so event is always forwarded as passed. Likewise o is never
        // read.
        if ((n & 0x2) != 0x0) {
            categoryValue = null;
        }
        else {
            categoryValue = category;
        }

        String listSizeValue;
        if ((n & 0x4) != 0x0) {
            listSizeValue = null;
        }
        else {
            listSizeValue = listSize;
        }

        String typeValue;
        if ((n & 0x8) != 0x0) {
            typeValue = null;
        }
        else {
            typeValue = type;
        }

        String captchaTypeValue;
        if ((n & 0x10) != 0x0) {
            captchaTypeValue = null;
        }
        else {
            captchaTypeValue = captchaType;
        }

        String filledFieldsValue;
        if ((n & 0x20) != 0x0) {
            filledFieldsValue = null;
        }
        else {
            filledFieldsValue = filledFields;
        }

        Long firstNumberValue;
        if ((n & 0x40) != 0x0) {
            firstNumberValue = null;
        }
        else {
            firstNumberValue = firstNumber;
        }

        String formatValue;
        if ((n & 0x80) != 0x0) {
            formatValue = null;
        }
        else {
            formatValue = format;
        }

        String idValue;
        if ((n & 0x100) != 0x0) {
            idValue = null;
        }
        else {
            idValue = id;
        }

        Long secondNumberValue;
        if ((n & 0x200) != 0x0) {
            secondNumberValue = null;
        }
        else {
            secondNumberValue = secondNumber;
        }

        String refIdValue;
        if ((n & 0x400) != 0x0) {
            refIdValue = null;
        }
        else {
            refIdValue = refId;
        }

        Long thirdNumberValue;
        if ((n & 0x800) != 0x0) {
            thirdNumberValue = null;
        }
        else {
            thirdNumberValue = thirdNumber;
        }

        // Forwards the masked values in the same positional order as the 12-parameter signature;
        // swapping any two would put a value under the wrong key.
        logEvent(event, categoryValue, listSizeValue, typeValue, captchaTypeValue, filledFieldsValue, firstNumberValue, formatValue, idValue, secondNumberValue, refIdValue, thirdNumberValue);
    }

    /**
     * Logs an event with 18 parameters; nothing is sent when the event name is null, blank or empty.
     */
    public static final void logEvent(
            String event,
            String category,
            String listSize,
            String type,
            String captchaType,
            String filledFields,
            String completeFields,
            String userActivity,
            String format,
            String id,
            String deposit,
            String refId,
            Integer mask,
            String part1,
            String part2,
            String part3,
            String part4,
            Long emailHash
    ) {
        // The event must be non-null, not blank according to StringChecks.isBlank, and non-empty.
        // Otherwise the method returns without building a bundle or calling dispatch, so the
        // caller gets no signal that the event was dropped.
        if (event != null && !StringChecks.isBlank(event) && event.length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            if (category != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            if (listSize != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), listSize);
            if (type != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if (captchaType != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), captchaType);
            if (filledFields != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), filledFields);
            if (completeFields != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), completeFields);
            if (userActivity != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userActivity);
            if (format != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), format);
            if (id != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            if (deposit != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deposit);
            if (refId != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), refId);
            // mask is the only Integer field, so it is stored with putInt; readers must fetch it
            // as an int, not as a String or long.
            if (mask != null) bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), mask);

            if (part1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part1);
            if (part2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part2);
            if (part3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part3);
            if (part4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part4);

            // Unboxing is guarded by the null check. emailHash is stored as a long.
            if (emailHash != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), emailHash);

            // Reached only when the guard above passes.
            dispatch(67262581, bundle);
        }
    }

    /**
     * Default arguments wrapper for logEvent with 18 parameters
     */
    public static void logEvent$default(String event, String category, String listSize, String type,
                                        String captchaType, String filledFields, String completeFields, String userActivity,
                                        String format, String id, String deposit, String refId, Integer mask,
                                        String part1, String part2, String part3, String part4, Long emailHash,  int mask2, Object unused) {
        // Bits run from 2 for category to 131072 for emailHash, one per parameter position. For
        // example, mask2 = 4096 | 131072 clears the Integer mask and emailHash. Reassigning the
        // parameters in place keeps the forwarding call below unchanged.
        if ((mask2 & 2) != 0) {
            category = null;
        }
        if ((mask2 & 4) != 0) {
            listSize = null;
        }
        if ((mask2 & 8) != 0) {
            type = null;
        }
        if ((mask2 & 16) != 0) {
            captchaType = null;
        }
        if ((mask2 & 32) != 0) {
            filledFields = null;
        }
        if ((mask2 & 64) != 0) {
            completeFields = null;
        }
        if ((mask2 & 128) != 0) {
            userActivity = null;
        }
        if ((mask2 & 256) != 0) {
            format = null;
        }
        if ((mask2 & 512) != 0) {
            id = null;
        }
        if ((mask2 & 1024) != 0) {
            deposit = null;
        }
        if ((mask2 & 2048) != 0) {
            refId = null;
        }
        // Bit 4096 clears the Integer parameter named mask, not mask2, which holds the
        // default-argument bits.
        if ((mask2 & 4096) != 0) {
            mask = null;
        }
        if ((mask2 & 8192) != 0) {
            part1 = null;
        }
        if ((mask2 & 16384) != 0) {
            part2 = null;
        }
        if ((mask2 & 32768) != 0) {
            part3 = null;
        }
        if ((mask2 & 65536) != 0) {
            part4 = null;
        }
        if ((mask2 & 131072) != 0) {
            emailHash = null;
        }

        // Calls the 18-parameter overload, so the blank-event guard still applies to calls made
        // through this wrapper.
        logEvent(
                event,
                category,
                listSize,
                type,
                captchaType,
                filledFields,
                completeFields,
                userActivity,
                format,
                id,
                deposit,
                refId,
                mask,
                part1,
                part2,
                part3,
                part4,
                emailHash
        );
    }

    /**
     * Logs an event with 17 parameters
     */
    public static final void logEvent(String event, String category, String listSize, String type, String captchaType, String filledFields, String completeFields, String userActivity, String format, String id, String deposit, String refId, String part1, String part2, Long emailHash, String part3, String part4) {
        // There is no check on event here, unlike the 18-parameter overload. The parameter order
        // also differs from that overload: part1 and part2 come before emailHash, and part3 and
        // part4 come after it. Callers must match this order, because every String slot accepts
        // any String.
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        if(category != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        if(listSize != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), listSize);
        if(type != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if(captchaType != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), captchaType);
        if(filledFields != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), filledFields);
        // userActivity is written before completeFields, the reverse of their parameter order.
        // Each uses its own decoded key, so the write order does not change which value ends up
        // under which key.
        if(userActivity != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userActivity);
        if(completeFields != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), completeFields);
        if(format != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), format);
        if(id != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        if(deposit != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deposit);
        if(refId != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), refId);
        if(part1 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part1);
        if(part2 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part2);
        // The null check keeps the Long unboxing from throwing. The value is stored with putLong.
        if(emailHash != null) bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), emailHash);
        if(part3 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part3);
        if(part4 != null) bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), part4);
        // This id is used only by the 17-parameter overload.
        dispatch(67244405, bundle);
    }

    public static void logEvent$default(String event, String category, String listSize, String type, String captchaType, String filledFields, String completeFields, String userActivity, String format, String id, String deposit, String refId, String part1, String part2, Long emailHash, String part3, String part4, int mask, Object unused) {
        // Bits follow parameter positions from 2 for category to 65536 for part4. Here 16384 maps
        // to emailHash because it sits between part2 and part3 in this signature. The last test is
        // written as == 0 with the branches swapped, which gives the same result as the other
        // lines. event and unused are never masked.
        logEvent(
                event,
                (mask & 2) != 0 ? null : category,
                (mask & 4) != 0 ? null : listSize,
                (mask & 8) != 0 ? null : type,
                (mask & 16) != 0 ? null : captchaType,
                (mask & 32) != 0 ? null : filledFields,
                (mask & 64) != 0 ? null : completeFields,
                (mask & 128) != 0 ? null : userActivity,
                (mask & 256) != 0 ? null : format,
                (mask & 512) != 0 ? null : id,
                (mask & 1024) != 0 ? null : deposit,
                (mask & 2048) != 0 ? null : refId,
                (mask & 4096) != 0 ? null : part1,
                (mask & 8192) != 0 ? null : part2,
                (mask & 16384) != 0 ? null : emailHash,
                (mask & 32768) != 0 ? null : part3,
                (mask & 65536) == 0 ? part4 : null
        );
    }

}
