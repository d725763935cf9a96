// Stand-in for the MSA OAID SDK's identifier supplier (not in the project): the open, vendor and
// app anonymous device ids.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
