// Stand-in for the verify SDK's ResultRecord (not in the first commit): the carriers' answers
// gathered during one login, the channel that answered last, and when the user's request started.
package cn.jiguang.verifysdk.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResultRecord {
    public String channelName;
    public List<VerifyResult> results = new CopyOnWriteArrayList<>();
    public long startTime;

    public void markStart() {
        startTime = System.currentTimeMillis();
    }
}
