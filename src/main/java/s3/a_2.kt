package s3

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import app.bridge.LifecycleCalls

/** R8 name of lifecycle-viewmodel-compose's LocalViewModelStoreOwner: `a` = its `current`, read with the composer. */
object a_2 {
    @JvmStatic fun a(composer: Composer): ViewModelStoreOwner? = LifecycleCalls.currentViewModelStoreOwner(composer)
}
