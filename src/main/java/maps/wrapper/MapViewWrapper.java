/*
 * Pairs a parent ViewGroup with a map view delegate. The parent must be non-null, while the
 * delegate is stored without a check and view starts as null.
 */
package maps.wrapper;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.internal.IMapViewDelegate;

public final class MapViewWrapper {
    public final ViewGroup parent;
    public View view;
    public final IMapViewDelegate delegate;

    public MapViewWrapper(ViewGroup viewGroup, IMapViewDelegate mapViewProxy) {
        // The delegate is assigned before the parent check, and a null parent throws
        // NullPointerException during construction.
        this.delegate = mapViewProxy;
        Preconditions.checkNotNull(viewGroup);
        this.parent = viewGroup;
    }


}
