/*
 * Wraps a composable block in NavigationCalls.SaveableStateProvider using the holder in content,
 * with kind deciding how the call flags are built and whether a skip check runs first.
 */
package app.navigation.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import app.bridge.NavigationCalls

class ContentLambda : (Any, Int) -> Unit {
    @JvmField
    val kind: Int
    @JvmField
    val content: SaveableStateHolder
    @JvmField
    val block: (Composer, Int) -> Unit
    @JvmField
    val flags: Int

    constructor(
        content: SaveableStateHolder,
        block: (Composer, Int) -> Unit,
        flags: Int,
        kind: Int
    ) {
        this.kind = kind
        this.content = content
        this.block = block
        this.flags = flags
    }

    override fun invoke(p1: Any, p2: Int) {
        renderBody(p1 as Composer, p2)
    }

    fun renderBody(scope: Composer, index: Int) {
        when (kind) {
            0 -> {
                // Only kind 0 may skip; other kinds always call the provider.
                if ((index and 11) == 2 && scope.skipping) {
                    scope.skipToGroupEnd()
                    return
                }
                // Flags for kind 0 are derived from the stored flags: 128 shifts to 16, masks to
                // 16 and gains 8, giving 24.
                NavigationCalls.SaveableStateProvider(
                    this.content,
                    this.block,
                    scope,
                    (this.flags shr 3 and 112) or 8
                )
            }
            else -> {
                // Here the composer's changed argument is ignored; the stored flags with their low
                // bit set go through updateChangedFlags instead.
                NavigationCalls.SaveableStateProvider(
                    this.content,
                    this.block,
                    scope,
                    updateChangedFlags(this.flags or 1)
                )
            }
        }
    }
}
