package j0

import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import kotlin.jvm.internal.Lambda

/**
 * kind selects the action in a, and captured holds the value whose type depends on kind.
 */
class y_2(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Every kind forwards the same casts to a, which does the real dispatch. Arguments other than
     * an Applier, a SlotWriter and a RememberManager throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                a(p1 as Applier<Any?>, p2 as SlotWriter, p3 as RememberManager)
                return Unit
            }
            1 -> {
                a(p1 as Applier<Any?>, p2 as SlotWriter, p3 as RememberManager)
                return Unit
            }
            else -> {
                a(p1 as Applier<Any?>, p2 as SlotWriter, p3 as RememberManager)
                return Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun a(applier: Applier<Any?>, slots: SlotWriter, rememberManager: RememberManager) {
        when (kind) {
            0 -> {
                // Queues the captured effect on the remember manager
                val effect = captured as () -> Unit
                rememberManager.sideEffect(effect)
                return
            }
            1 -> {
                // Passes each captured node to the applier
                val nodes = captured as Array<*>
                // Nodes reach the applier in array order, and an empty array makes no calls.
                for (node in nodes) {
                    applier.down(node)
                }
                return
            }
            else -> {
                val anchor = captured as Anchor
                // The anchor is turned into a position by slots.anchorIndex when this runs, not when it was
                // captured.
                slots.ensureStarted(slots.anchorIndex(anchor))
                return
            }
        }
    }
}
