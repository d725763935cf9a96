// Stand-in for the MSA OAID SDK's result listener (not in the project): handed the identifier
// supplier once the device's service answers.
package com.bun.miitmdid.interfaces;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
