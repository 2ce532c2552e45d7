/*
 * Resume record for MapViewModel.load: it keeps the owning view model and a subtile source slot,
 * stores the delivered result, sets resumeState's sign bit and re-enters load with itself.
 */
package app.map;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SubtileCoordinate source;
    public int resumeState;
    public final MapViewModel outerViewModel;
    public MapViewModel viewModel;
    public Object result;

    public LoadContinuation(MapViewModel outerViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outerViewModel = outerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resumeState |= Integer.MIN_VALUE;
        return MapViewModel.load(outerViewModel, null, this);
    }
}
