/*
 * Hands a lowered composable call straight to two lifecycle-viewmodel-compose functions. They read
 * the current ViewModelStoreOwner and get or create a ViewModel from it. The Composer the caller
 * holds is passed through, and the trailing ints are fixed.
 */
package app.bridge;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

/** Lowered-call bridges to lifecycle-viewmodel-compose 2.8.7 (see Material3Calls); R8 dropped the $changed ints (0 passed). */
public final class LifecycleCalls {
    private LifecycleCalls() {}

    /** LocalViewModelStoreOwner.current, read with the composer. */
    public static ViewModelStoreOwner currentViewModelStoreOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }

    /** viewModel(modelClass, owner, key, factory = null, extras). */
    public static <VM extends ViewModel> VM viewModel(Class<VM> modelClass, ViewModelStoreOwner owner, String key,
            CreationExtras extras, Composer composer) {
        // A $default of 0 means that no argument is replaced by its default. Every value passed
        // here, including the explicit null factory, is used as given.
        return ViewModelKt.viewModel(modelClass, owner, key, null, extras, composer, 0, 0);
    }
}
