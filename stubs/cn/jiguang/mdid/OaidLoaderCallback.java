// Stand-in for the JCore SDK's older-MSA listener for OaidLoader (not in the project): hands the
// SDK's answer on to the loader, which queues the ids for its waiting caller.
package cn.jiguang.mdid;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import cn.jiguang.oaidalt.OaidLoader;

public class OaidLoaderCallback implements IIdentifierListener {
    private final OaidLoader loader;

    public OaidLoaderCallback(OaidLoader loader) {
        this.loader = loader;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        loader.onIdsAvailable(isSupport, supplier);
    }
}
