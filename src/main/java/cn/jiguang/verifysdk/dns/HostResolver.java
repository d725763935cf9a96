/*
 * Resolves a fixed list of host names through the system resolver and discards the results.
 * newResolveTask only builds a FutureTask and does nothing until the caller runs it; when run, it
 * walks hosts in order and passes each name through resolveFor to resolveHost.
 */
package cn.jiguang.verifysdk.dns;

import cn.jiguang.verifysdk.device.Logger2;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.main.module.codec.StringDecoder;

public class HostResolver {

    public static final String[] hosts = {
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
            StringDecoder.decode(new  byte[]{},new  byte[]{}),
    };

    public static void resolveFor(final HostResolver resolver, String host) {
        resolver.resolveHost(host);
    }

    /**
     * Locks on the instance, so lookups through one resolver happen one at a time; any Throwable
     * is ignored so that one failing host does not stop the loop.
     */
    private synchronized void resolveHost(String host) {
        try {
            Logger2.warn(StringDecoder.decode(new  byte[]{},new  byte[]{}), StringDecoder.decode(new  byte[]{},new  byte[]{}) + host);
            InetAddress.getAllByName(host);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes the list the
     * task walks.
     */
    public static String[] getHosts() {
        return hosts;
    }

    public FutureTask<Void> newResolveTask() {
        return new FutureTask<>(new Callable<Void>() {

            @Override
            public Void call() {
                for (String host : HostResolver.getHosts()) {
                    HostResolver.resolveFor(HostResolver.this, host);
                }
                // get() on the task returns null once every host has been tried.
                return null;
            }
        });
    }
}
