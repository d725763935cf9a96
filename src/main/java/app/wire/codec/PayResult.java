package app.wire.codec;

import java.util.Map;

/**
 * The answer of an Alipay payV2 call; its resultStatus tells paid (9000) from cancelled (6001).
 */
public final class PayResult {

    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }

}
