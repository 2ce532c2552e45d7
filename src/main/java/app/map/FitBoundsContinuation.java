/*
 * Suspend lambda that takes one value and a continuation; when run, it empties the view model's
 * markers and then, if pendingBounds is set, fits the map to those bounds. It finishes without
 * suspending and yields Unit.
 */
package app.map;

import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.ResultKt;

import kotlin.Unit;

public final class FitBoundsContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MapViewModel viewModel;

    public FitBoundsContinuation(MapViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is dropped, so only the view model is carried into the new instance.
        return new FitBoundsContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a String or the cast throws; each call builds a fresh instance, so no state
        // carries between runs.
        return ((FitBoundsContinuation) create((String) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows a failure held in the incoming result before any marker or map work starts.
        ResultKt.throwOnFailure($result);
        MapViewModel viewModel = this.viewModel;
        viewModel.clearMarkers();
        LatLngBounds bounds = viewModel.pendingBounds;
        if (bounds != null) {
            viewModel.fitBounds(bounds);
        }
        return Unit.INSTANCE;
    }
}
