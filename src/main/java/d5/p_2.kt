package d5

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

/** R8 holder d5.p_2, member by member. */
object p_2 {
    /** Stands for compose-ui's private DelegatableNode.kt `MutableVector<Modifier.Node>?.pop()`: the last node, removed, or null. */
    @JvmStatic fun h(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
