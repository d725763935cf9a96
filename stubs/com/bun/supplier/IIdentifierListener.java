// Stand-in for the older MSA OAID SDK's result listener (not in the project): handed the
// identifier supplier once the device's service answers.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
