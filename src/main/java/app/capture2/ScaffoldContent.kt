/*
 * Builds two nested layers from one class. The outer render wraps a new instance with component 0
 * in composableLambda as the surface body. That instance then passes a ScaffoldBody built from the
 * same content and onAction as the scaffold body. Both layers use the same skip check.
 */
package app.capture2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import scaffold.ScaffoldBody
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambda
import app.bridge.Material3Calls

/**
 * Full-size surface holding a scaffold whose body gets [content] and [onAction];
 * [component] 0 renders the scaffold, any other value the surface around it.
 */
class ScaffoldContent(
    val content: (Any?) -> Unit,
    val onAction: () -> Unit,
    val component: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        render(composer, changed)
    }

    fun render(composer: Composer?, changed: Int) {
        when (component) {
            0 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Every Scaffold parameter before the body is null or zero, so only the body
                    // lambda carries data.
                    Material3Calls.Scaffold(
                        null, null, null, null, null, 0, 0L, 0L, null,
                        composableLambda(composer!!, 1275292108, true, ScaffoldBody(content, onAction)),
                        composer, 805306368, 511
                    )
                }
                else
                {
                  composer.skipToGroupEnd();
                }
            }
            else -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // The fixed key lets composableLambda find the same remembered lambda here on
                    // recomposition.
                    Material3Calls.Surface(
                        Modifier.fillMaxSize(), null, 0L, 0L, 0.0f, 0.0f, null,
                        composableLambda(composer!!, 1799696701, true, ScaffoldContent(content, onAction, 0)),
                        composer, 12582918, 126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
