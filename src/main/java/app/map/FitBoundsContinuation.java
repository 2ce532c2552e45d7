package app.map;

import com.google.android.gms.maps.model.LatLngBounds;

import d5.s_2;

import xb.w_2;

/**
 * On each emission it clears markers, then fits to pendingBounds if that is set. The emitted
 * String itself is ignored.
 */
public final class FitBoundsContinuation extends dc.h_2 implements jc.e_2 {
    public final MapViewModel viewModel;

    public FitBoundsContinuation(MapViewModel viewModel, bc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final bc.d_2 create(Object value, bc.d_2 continuation) {
        return new FitBoundsContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((FitBoundsContinuation) create((String) p1, (bc.d_2) p2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        s_2.V($result);
        MapViewModel viewModel = this.viewModel;
        // Clearing runs before the fit. A null pendingBounds skips the fit entirely.
        viewModel.clearMarkers();
        LatLngBounds bounds = viewModel.pendingBounds;
        if (bounds != null) {
            viewModel.fitBounds(bounds);
        }
        return w_2.a;
    }
}
