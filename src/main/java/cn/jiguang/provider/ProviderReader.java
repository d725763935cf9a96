/*
 * Turns a decoded, reversed string into a content URI in the constructor, then offers three
 * queries against that one URI, each handing off to ProviderUtils. Two of them pass this app's
 * package name as the call argument and one passes none. An exception that reaches these methods
 * is logged and turned into "", but ProviderUtils can also return null by itself, so callers
 * should expect either empty value.
 */
package cn.jiguang.provider;

import android.content.Context;
import android.net.Uri;

import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class ProviderReader {

    public Context context;
    public Uri uri;

    public ProviderReader(Context context) {
        this.context = context;
        // The URI text is stored reversed, so it is decoded, then reversed, before Uri.parse; the
        // parsed uri is shared by every query method.
        String uriString = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + uriString);
        uri = Uri.parse(uriString);
    }

    /**
     * Sends context.getPackageName() as the provider call's string argument.
     */
    public String queryByPackage() {
        try {
            return ProviderUtils.getProviderValueWithArg(context, context.getPackageName(), uri);
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return "";
        }
    }

    /**
     * Sends no argument; ProviderUtils returns "" when the method name decodes empty and null when
     * its own call fails.
     */
    public String queryDefault() {
        try {
            return ProviderUtils.getProviderValue(context, uri);
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return "";
        }
    }

    /**
     * Same argument as queryByPackage, sent through the legacy helper.
     */
    public String queryByPackageLegacy() {
        try {
            return ProviderUtils.getProviderValueLegacy(context, context.getPackageName(), uri);
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return "";
        }
    }

}
