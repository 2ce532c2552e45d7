package app.login

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/** R8 bag of Compose runtime members that LoginUtils calls unqualified. */
internal object RuntimeUtils {
    /** ComposablesKt.invalidApplier. */
    fun invalidApplier(): Unit = androidx.compose.runtime.invalidApplier()

    /** Updater.set: applies value to the node through setter when it is new. */
    fun update(composer: Composer, value: Any?, setter: Function2<ComposeUiNode, Nothing, Unit>) {
        @Suppress("UNCHECKED_CAST")
        Updater<ComposeUiNode>(composer).set(value, setter as ComposeUiNode.(Any?) -> Unit)
    }

    /** Updater's constructor: nothing to do beyond wrapping the composer. */
    fun prepareUpdater(composer: Composer) {
        Updater<ComposeUiNode>(composer)
    }
}
