// Stand-in for the device-identifier SDK's entry point: not the vendor's code; written from this
// app's calls (AppApplication). It always answers that the device does not support the identifier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        // 1 is this stand-in's own non-zero code for "not supported", not a value of the vendor's.
        return 1;
    }
}
