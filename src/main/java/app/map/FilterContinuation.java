/*
 * Resume record for MapViewModel.filter: it keeps the owning view model plus slots for keys, an
 * iterator, items and the result, and on resume it re-enters filter with itself.
 */
package app.map;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FilterContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Set pendingKeys;
    public Iterator iterator;
    public int resumeState;
    public final MapViewModel outerViewModel;
    public MapViewModel viewModel;
    public List items;
    public Object result;

    public FilterContinuation(MapViewModel outerViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outerViewModel = outerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit as a resume marker and keeps the low bits of resumeState as they are.
        this.resumeState |= Integer.MIN_VALUE;
        return MapViewModel.filter(outerViewModel, null, this);
    }
}
