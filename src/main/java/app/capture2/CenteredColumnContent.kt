package app.capture2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import h0.Surface
import app.sync.ui.Applier
import app.sync.ui.Composer
import kotlin.jvm.internal.Lambda
import screen.StateContent
import u0.Modifier

/**
 * Component 0 builds a full-size box holding StateContent and a corner button wired to onBack. Any
 * other value wraps a new instance with component 0 in a full-size Surface.
 */
class CenteredColumnContent(
    val state: ViewState,
    val onBack: () -> Unit,
    val component: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        render(composer, changed)
    }

    fun render(composer: Composer?, changed: Int) {
        when (component) {
            0 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    val modifier = Modifier.fillMaxSize()
                    // Full-size box layout: measure policy, layout node and its properties
                    composer!!.startReplaceableGroup(733328855)
                    val measurePolicy = x.r_2.c(r7.h_2.F, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = n1.h_2.b
                    val materialized = androidx.compose.ui.layout.a_2.n(modifier)
                    if (composer.applier !is Applier<*>) {
                        b6.x_2.J()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    b6.x_2.a0(composer, measurePolicy, n1.h_2.f)
                    b6.x_2.a0(composer, localMap, n1.h_2.e)
                    val setCompositeKeyHash = n1.h_2.i
                    // The compound key hash is written on first insertion, or when the remembered
                    // value no longer equals it. An unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        m7.k_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    m7.k_2.u(0, materialized, j0.t2_2(composer), composer, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // onBack goes to both StateContent and the corner button, so both trigger the
                    // same action.
                    StateContent.show(state, Modifier.fillMaxSize(), onBack, composer, 56, 0)
                    // Icon button laid over the content, aligned inside the box
                    tc.b0_2.d(
                        onBack,
                        boxScope.a(Modifier, r7.h_2.H).padding(16.dp),
                        false, null, null, CornerButtonIcon.content, composer, 196608, 28
                    )
                    m7.k_2.y(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    val modifier = Modifier.fillMaxSize()
                    // The inner instance gets the same state and onBack, so both levels show the
                    // same data.
                    Surface(
                        modifier, null, 0L, 0L, 0.0f, 0.0f, null,
                        v7.t_2.r(composer, -92525288, CenteredColumnContent(state, onBack, 0)),
                        composer, 12582918, 126
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
