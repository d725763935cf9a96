/*
 * Static entry points that supply a command id and, where needed, a Bundle of arguments, and
 * forward them to CommandDispatcher.dispatch. Only dispatch returns the dispatcher's result; every
 * trigger method discards it.
 */
package cn.jiguang.config3;

import android.content.Context;
import android.os.Bundle;

import app.main.module.codec.StringDecoder;

import cn.jiguang.report2.Logger2;

public class PushActions {

    /**
     * Passes its arguments through unchanged, including a null Bundle.
     */
    public static Object dispatch(final Context ctx, final String id, final Bundle b) {
        return CommandDispatcher.dispatch(ctx, id, b);
    }

    public static void triggerAction(final Context context) {
        CommandDispatcher.dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Wraps code in a new Bundle, so each call sends its own arguments.
     */
    public static void triggerActionWithInt(final Context ctx, final int code) {
        final Bundle extra = new Bundle();
        extra.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        CommandDispatcher.dispatch(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
    }

    /**
     * Puts arg1 as a long and arg2 as a string into one Bundle; a null arg2 is stored as a null
     * entry, not left out.
     */
    public static void triggerActionWithLongString(final Context ctx, final long arg1, final String arg2) {
        final Bundle bundle = new Bundle();
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), arg1);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), arg2);
        CommandDispatcher.dispatch(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void triggerActionAndUnregister(final Context ctx) {
        // Logs first, then dispatches with no payload.
        Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommandDispatcher.dispatch(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Builds the same kind of long-plus-string Bundle as triggerActionWithLongString, with
     * separate decode calls for its keys and command id.
     */
    public static void triggerActionWithLongStringAlt(final Context ctx, final long arg1, final String arg2) {
        Bundle bundle = new Bundle();
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), arg1);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), arg2);
        CommandDispatcher.dispatch(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Sends a command with no payload, like triggerAction.
     */
    public static void triggerSecondaryAction(final Context ctx) {
        CommandDispatcher.dispatch(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }
}
