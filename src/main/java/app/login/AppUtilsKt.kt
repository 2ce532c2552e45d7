package app.login

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/** Facade of the app's login utilities (a file the tree lacks): only the member the preview content reads. */
object AppUtilsKt {
    /** Identity key of the preview destination's provider; the empty preview content only reads it. */
    @JvmField
    val providerKey: Any = Any()
}

/** kotlinx.coroutines launch$default(scope, context, start, block, mask): mask 3 leaves context and start defaulted. */
fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
    scope.launch(if (mask and 1 != 0) kotlin.coroutines.EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!, block)

/** Compose geometry helpers the decompiled code calls on packed values. */
object AppHelpers {
    /** IntSize(packed).toSize(), packed as Size. */
    @JvmStatic fun toDurationValue(size: Long): Long = IntSize(size).toSize().packedValue

    /** Offset(packed).isSpecified. */
    @JvmStatic fun isOffsetValid(offset: Long): Boolean = Offset(offset).isSpecified
}
