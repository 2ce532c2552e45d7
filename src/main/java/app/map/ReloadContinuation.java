/*
 * Resume record for MapViewModel.reload: it keeps the owning view model and a tile source slot,
 * stores the delivered result, sets resumeState's sign bit and calls reload on that view model
 * with itself.
 */
package app.map;

public final class ReloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TileCoordinate source;
    public int resumeState;
    public final MapViewModel outerViewModel;
    public MapViewModel viewModel;
    public Object result;

    public ReloadContinuation(MapViewModel outerViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outerViewModel = outerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.resumeState |= Integer.MIN_VALUE;
        return outerViewModel.reload(null, this);
    }
}
