/*
 * Supplies the effect body of showConfigurationDialog as a plain two-argument function that reads
 * the state once and passes the configuration to onChange.
 */
package app.engine

import androidx.compose.runtime.MutableState
import app.capture.CaptureShareConfiguration
import kotlin.coroutines.Continuation

/**
 * The LaunchedEffect block of showConfigurationDialog (a suspend `CoroutineScope.() -> Unit` in its JVM
 * form): hands the dialog's current configuration to onChange each time the effect (re)starts.
 */
class ConfigurationDialogEffect(
    private val onChange: (CaptureShareConfiguration) -> Unit,
    private val state: MutableState<*>,
    @Suppress("unused") private val completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Never suspends: both arguments are ignored and Unit is returned, so the coroutine completes
     * at once. A null or non-configuration state value throws at the cast.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        onChange(state.value as CaptureShareConfiguration)
        return Unit
    }
}
