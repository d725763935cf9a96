/*
 * Singleton exposing a static AccountInfo field; getAccountInfo returns whatever was last
 * assigned, or null before that.
 */
package app.core.mine.feature.state;

import com.weldeza.bridge.mine.bean.AccountInfo;

public final class DeviceInfoCollector {

    public static final DeviceInfoCollector INSTANCE = new DeviceInfoCollector();

    public static AccountInfo accountInfo;

    public final AccountInfo getAccountInfo() {
        return accountInfo;
    }

}
