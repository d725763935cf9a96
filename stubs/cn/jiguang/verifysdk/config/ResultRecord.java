// Stand-in for the verify SDK's ResultRecord (not in the first commit): the carriers' answers
// gathered during one login, and the channel that answered last.
package cn.jiguang.verifysdk.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResultRecord {
    public String channelName;
    public List<VerifyResult> results = new CopyOnWriteArrayList<>();
}
