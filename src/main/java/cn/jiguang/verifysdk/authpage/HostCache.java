/*
 * Gathers names from three singleton sources into one shared static set and decides which set
 * callers see. loadAll adds to hostSet, while getHostSet and isAllowed prefer filterSet whenever
 * it is non-null, so assigning filterSet overrides everything that was collected. forType
 * separately maps a type string to one of the three singletons as a ChannelCallback.
 */
package cn.jiguang.verifysdk.authpage;

import android.content.Context;

import cn.jiguang.verifysdk.device.Logger2;
import cn.jiguang.verifysdk.test.TestReporter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.main.module.codec.StringDecoder;

public class HostCache {

    public static Set<String> hostSet = new HashSet<>();
    public static Set<String> filterSet = null;

    /**
     * Returns null when either argument is null or when the type matches none of the three keys;
     * the first branch that matches wins.
     */
    public static ChannelCallback forType(Context context, String type) {
        if (context == null || type == null)
            return null;
        ChannelCallback callback = null;
        if (type.equals(StringDecoder.decode(new  byte[]{},new  byte[]{}))) {
            callback = BaseVerifier.obtainInstance(context);
        } else if (type.equals(StringDecoder.decode(new  byte[]{},new  byte[]{}))) {
            callback = VerifyManager.getInstance(context);
        } else if (type.equals(StringDecoder.decode(new  byte[]{},new  byte[]{}))) {
            callback = VerifyAgent.getInstance(context);
        }
        return callback;
    }

    public static Set<String> getHostSet() {
        Logger2.warn(StringDecoder.decode(new  byte[]{},new  byte[]{}), StringDecoder.decode(new  byte[]{},new  byte[]{}) + hostSet);
        Logger2.warn(StringDecoder.decode(new  byte[]{},new  byte[]{}), StringDecoder.decode(new  byte[]{},new  byte[]{}) + filterSet);
        // A non-null filterSet replaces hostSet here even when it is empty.
        return filterSet != null ? filterSet : hostSet;
    }

    /**
     * Skips any source whose instance or list is null; repeated calls only add to hostSet and
     * never clear it, and the set drops duplicates.
     */
    public static boolean loadAll(Context context) {
        BaseVerifier baseVerifier = BaseVerifier.obtainInstance(context);
        if (baseVerifier != null) {
            List<String> hosts = baseVerifier.getChannelNames();
            if (hosts != null)
                hostSet.addAll(hosts);
        }
        VerifyManager verifyManager = VerifyManager.getInstance(context);
        if (verifyManager != null) {
            List<String> providerNames = verifyManager.getProviderNames();
            if (providerNames != null)
                hostSet.addAll(providerNames);
        }
        VerifyAgent verifyAgent = VerifyAgent.getInstance(context);
        if (verifyAgent != null) {
            List<String> agents = verifyAgent.getAgentNames();
            if (agents != null)
                hostSet.addAll(agents);
        }

        // With a filter present, the result depends only on filterSet, so an empty filter returns
        // false even if hostSet gained names.
        if (filterSet != null) {
            TestReporter.report(7008, StringDecoder.decode(new  byte[]{},new  byte[]{}), hostSet);
            return filterSet.size() > 0;
        }
        TestReporter.report(7008, StringDecoder.decode(new  byte[]{},new  byte[]{}), hostSet);
        return hostSet.size() > 0;
    }

    /**
     * Without a filter every url passes; with one, only exact members pass, so an empty filter
     * rejects every url.
     */
    public static boolean isAllowed(String url) {
        return filterSet != null ? filterSet.contains(url) : true;
    }
}
