/*
 * Function object that keeps a view model, an int kind and a MutableState as public fields, and
 * can be passed wherever a () -> Unit is expected.
 */
package k4

import androidx.compose.runtime.MutableState

/** The item action of ShareOptionsLambda's id-0 body (merge index 5 over the view model and a state); its body is not in the tree. */
class x0_2(@JvmField val viewModel: ob.m_2, @JvmField val kind: Int, @JvmField val state: MutableState<*>) : () -> Unit {
    override fun invoke() {}
}
