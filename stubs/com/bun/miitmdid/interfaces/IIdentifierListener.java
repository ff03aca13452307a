// Stand-in for the device-identifier SDK's result callback: not the vendor's code; written from
// this app's implementation of it (AppApplication).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
