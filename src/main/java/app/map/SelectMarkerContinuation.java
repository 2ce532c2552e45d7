package app.map;

import com.google.android.gms.maps.model.LatLngBounds;

import d5.s_2;

import xb.w_2;

/**
 * Selects the emitted marker id, then fits to pendingBounds if it is set. A non-String value makes
 * invoke throw ClassCastException.
 */
public final class SelectMarkerContinuation extends dc.h_2 implements jc.e_2 {
    public final MapViewModel viewModel;
    public Object markerId;

    public SelectMarkerContinuation(MapViewModel viewModel, bc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final bc.d_2 create(Object value, bc.d_2 continuation) {
        SelectMarkerContinuation continuation2 = new SelectMarkerContinuation(viewModel, continuation);
        // Each run gets its own instance holding the emitted id, so overlapping emissions never
        // share markerId.
        continuation2.markerId = value;
        return continuation2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SelectMarkerContinuation) create((String) p1, (bc.d_2) p2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        s_2.V($result);
        String id = (String) this.markerId;
        MapViewModel viewModel = this.viewModel;
        viewModel.markerSelection.select(id);
        LatLngBounds bounds = viewModel.pendingBounds;
        if (bounds != null) {
            viewModel.fitBounds(bounds);
        }
        return w_2.a;
    }
}
