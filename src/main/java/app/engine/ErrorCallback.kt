package app.engine

import app.engine.extended.ExtendedSettingsBuilder
import app.signup.SignUpFlowState
import tc.b1_2
import tc.l0_2

/**
 * switchId selects the job: 0 copies settings into a builder; any other id treats the argument as
 * a nullable Throwable.
 */
internal class ErrorCallback(
    private val switchId: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val builder = p1 as EngineSettingsBuilder
                val settings = receiver as EngineSettings
                builder.level = settings.level
                builder.limit = settings.limit
                builder.count = settings.count
                builder.size = settings.size
                builder.interval = settings.interval
                builder.delay = settings.delay
                builder.policy = settings.policy
                builder.runner = settings.runner
                builder.listener = settings.listener
                (builder as ExtendedSettingsBuilder).context = settings.context
            }
            else -> handleError(p1 as Throwable?)
        }
    }

    private fun handleError(e: Throwable?) {
        when (switchId) {
            // Id 1 ignores the throwable entirely.
            1 -> (receiver as l0_2).a()
            // A null throwable does nothing for id 2.
            2 -> if (e != null) {
                (receiver as b1_2).i(SignUpFlowState.wrapException(e.message, e))
            }
            else -> (receiver as EngineResource).release()
        }
    }
}
