// Stand-in for the China Mobile SDK's HttpTask (not in the first commit): one link of the request
// chain (network router, request router, executor), each handing the request on to the next.
package com.cmic.gen.sdk.net.http;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.c.request.SessionContext;
import com.cmic.gen.sdk.http.response.ResponseCallback;

public interface HttpTask {
    void execute(SessionContext session, ResponseCallback callback, KeyValueStore store);
}
