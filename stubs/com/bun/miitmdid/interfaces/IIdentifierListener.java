// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IIdentifierListener (not served):
// told whether the device supports OAID and, if so, given the supplier.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
