package app.main.module.codec.vip;

import com.weldeza.bridge.paster.PasteManager;

import app.main.module.codec.StringDecoder;
import app.storage.files.BaseInfo;

public final class AdEventRecorder extends BaseInfo {

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + PasteManager.INSTANCE.getHostName() + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getAppKey() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + PasteManager.INSTANCE.getHostName() + StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public String getSign() {
        return StringDecoder.decode(new byte[]{},new byte[]{}) + PasteManager.INSTANCE.getHostName() + StringDecoder.decode(new byte[]{},new byte[]{});
    }

}
