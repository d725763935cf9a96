package app.main.module.codec.vip;

import com.weldeza.bridge.paster.PasteManager;

import app.main.module.codec.StringDecoder;
import app.cache.config.ConfigValueParser;

public final class DeviceInfoCollector extends ConfigValueParser {

    @Override
    public String getPrimaryHost() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + PasteManager.INSTANCE.getHostName() + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getBackupHost() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + PasteManager.INSTANCE.getHostName() + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getCdnHost() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + PasteManager.INSTANCE.getHostName() + StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
