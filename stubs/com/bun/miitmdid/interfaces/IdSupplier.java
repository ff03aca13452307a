// Stand-in for the device-identifier SDK's identifier source: not the vendor's code; written from
// this app's calls (AppApplication reads only the OAID).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOaid();
}
