package i2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.ramraid.R

/** R8 singletons of lifecycle-runtime's ViewTreeLifecycleOwner lambdas, as the decompiled code reads them. */
object h_2 {
    /** `{ it.parent as? View }` (walk up the view tree) */
    @JvmField val D: (View) -> View? = { it.parent as? View }

    /** `{ it.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner }` */
    @JvmField val E: (View) -> LifecycleOwner? = { it.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner }
}
