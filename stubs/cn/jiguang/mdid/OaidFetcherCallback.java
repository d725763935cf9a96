// Stand-in for the JCore SDK's MSA listener for OaidFetcher (not in the project): hands the SDK's
// answer on to the fetcher, which queues the ids for its waiting caller.
package cn.jiguang.mdid;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

import cn.jiguang.oaid.OaidFetcher;

public class OaidFetcherCallback implements IIdentifierListener {
    private final OaidFetcher fetcher;

    public OaidFetcherCallback(OaidFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        fetcher.onIdsAvailable(isSupport, supplier);
    }
}
