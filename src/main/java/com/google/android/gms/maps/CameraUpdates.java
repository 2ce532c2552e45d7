/*
 * Lets callers in other packages build a CameraUpdate from an IObjectWrapper through its
 * package-private constructor.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Same-package access to CameraUpdate's package-private constructor, which the app's copies of CameraUpdateFactory call. */
public final class CameraUpdates {
    private CameraUpdates() {}

    public static CameraUpdate wrap(IObjectWrapper wrapped) {
        return new CameraUpdate(wrapped);
    }
}
