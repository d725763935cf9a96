// Stand-in for the JCore SDK's supplier id service proxy (not in the project): binder.IdentifierProxy
// (getIdentifier() transacts code 1 and reads the service's string) under the supplier service's own
// hidden interface descriptor.
package cn.jiguang.supplierid;

import android.os.IBinder;

import app.main.module.codec.StringDecoder;
import cn.jiguang.binder.IdentifierProxy;
import cn.jiguang.cache.JCoreHelper;

public class SupplierBinderProxy extends IdentifierProxy {
    public SupplierBinderProxy(IBinder binder) {
        super(binder);
        this.descriptor = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
