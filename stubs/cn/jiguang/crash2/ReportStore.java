// Stand-in for the JCore SDK's crash-report session store (not in the project): the event that the
// reports of this run share, made when crash capture starts.
package cn.jiguang.crash2;

import cn.jiguang.uuid.EventInfo;

public class ReportStore {
    private EventInfo eventInfo;

    public synchronized void prepare() {
        if (eventInfo == null) {
            eventInfo = new EventInfo();
        }
    }

    public synchronized EventInfo getEventInfo() {
        prepare();
        return eventInfo;
    }
}
