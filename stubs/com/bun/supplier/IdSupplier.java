// Stand-in for the older MSA OAID SDK's identifier supplier (not in the project): the open, vendor
// and app anonymous device ids.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
