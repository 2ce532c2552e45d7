package d5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.bridge.RuntimeCalls

/** R8 holder d5.q_2, member by member. */
object q_2 {
    /** rememberUpdatedState(value) (lowered call, constant $changed lost). */
    @JvmStatic fun W(value: Any?, composer: Composer): State<Any?> = RuntimeCalls.rememberUpdatedState(value, composer)
}
