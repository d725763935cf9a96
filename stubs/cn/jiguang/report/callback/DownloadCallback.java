// Stand-in for the JCore SDK's resource-fetch callback (not in the project): told the fetched file
// (null when the fetch gave none); answering true lets the fetcher note the fetch time.
package cn.jiguang.report.callback;

import java.io.File;

public interface DownloadCallback {
    boolean onFetched(File file);
}
