// Stand-in for the JCore SDK's query-info provider reader (not in the project): provider.ProviderReader
// (queries of a content provider) on the query-info provider's own hidden URI; prepare(path) appends
// the given path to that URI before the queries (an empty path leaves it as it is).
package cn.jiguang.queryinfo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.provider.ProviderReader;

public class QueryInfoReader extends ProviderReader {
    public QueryInfoReader(Context context) {
        super(context);
        this.uri = Uri.parse(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public void prepare(String path) {
        if (!TextUtils.isEmpty(path)) {
            this.uri = Uri.withAppendedPath(this.uri, path);
        }
    }
}
