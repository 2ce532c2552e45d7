package maps.wrapper;

import android.view.View;
import android.view.ViewGroup;

import checks.Preconditions;

import mapinternal.MapViewProxy;

public final class MapViewWrapper {
    public final ViewGroup parent;
    public View view;
    public final MapViewProxy delegate;

    /**
     * parent is checked non-null; delegate is stored unchecked and view starts null.
     */
    public MapViewWrapper(ViewGroup viewGroup, MapViewProxy mapViewProxy) {
        this.delegate = mapViewProxy;
        Preconditions.checkNotNull(viewGroup);
        this.parent = viewGroup;
    }


}
