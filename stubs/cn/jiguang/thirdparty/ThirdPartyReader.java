// Stand-in for the JCore SDK's third-party id provider reader (not in the project): provider.ProviderReader
// (queries of a content provider) on the third-party provider's own hidden URI.
package cn.jiguang.thirdparty;

import android.content.Context;
import android.net.Uri;

import app.main.module.codec.StringDecoder;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.provider.ProviderReader;

public class ThirdPartyReader extends ProviderReader {
    public ThirdPartyReader(Context context) {
        super(context);
        this.uri = Uri.parse(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
