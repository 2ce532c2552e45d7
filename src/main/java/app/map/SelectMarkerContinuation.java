/*
 * Suspend lambda that selects a marker by id in the view model's markerSelection and then, when
 * pendingBounds is set, fits the map to those bounds. Unlike FitBoundsContinuation it leaves the
 * existing markers in place, and it finishes without suspending.
 */
package app.map;

import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.ResultKt;

import kotlin.Unit;

public final class SelectMarkerContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapViewModel viewModel;
    public Object markerId;

    public SelectMarkerContinuation(MapViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SelectMarkerContinuation continuation2 = new SelectMarkerContinuation(viewModel, continuation);
        // The argument is stored as markerId, which invokeSuspend later reads back as a String.
        continuation2.markerId = value;
        return continuation2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a String fails the cast here, before any selection happens.
        return ((SelectMarkerContinuation) create((String) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure held in the incoming result, so neither the selection nor the fit
        // runs.
        ResultKt.throwOnFailure($result);
        String id = (String) this.markerId;
        MapViewModel viewModel = this.viewModel;
        // The selection is done first, and the optional bounds fit follows it.
        viewModel.markerSelection.select(id);
        LatLngBounds bounds = viewModel.pendingBounds;
        if (bounds != null) {
            viewModel.fitBounds(bounds);
        }
        return Unit.INSTANCE;
    }
}
