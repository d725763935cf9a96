package app.info.api;

import app.sdk.core.util.StringUtil;

import app.main.module.codec.StringDecoder;

public class StrategyKeys {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static final String STRATEGY_KEY = StringUtil.decode(new byte[]{});
}
