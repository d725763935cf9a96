/*
 * Declares the account, token, readiness, enablement and channel values a tag configuration
 * supplies, beyond ChannelSource.
 */
package app.usertag.task;

import apk.channel.reader.zip.ChannelSource;

public interface UserTagConfig extends ChannelSource {
    String getAccountId();
    boolean isReady();
    boolean isEnabled();
    String getToken();

    String getChannel();
}
