/*
 * Draws the inside of the auth submit button: an optional spinner followed by a text label. The
 * label reflects whether a request is running and whether the code has been sent. Kind 0 reads
 * ResetFlowState and shows reset wording, and any other kind reads SignUpFlowState and shows
 * sign-up wording. invoke forwards to renderButton, which does the branching.
 */
package app.auth2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import app.groups.end
import app.capture3.ResetFlowState
import signup.SignUpFlowState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import app.bridge.FoundationCalls
import app.bridge.Material3Calls
import androidx.compose.ui.unit.dp

class AuthSubmitButton(
    val sending: State<Boolean>,
    val codeSent: MutableState<Boolean>,
    val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p0: RowScope,
        p1: Composer,
        p2: Int,
    ) {
        // Both arms call renderButton, and the kind check that changes the output happens inside
        // it.
        when (kind) {
            0 -> renderButton(p0, p1, p2)
            else -> renderButton(p0, p1, p2)
        }
    }

    // Button content: a small progress indicator while a request runs, then the label.
    fun renderButton(scope: RowScope, composer: Composer, changed: Int) {
        val baseModifier = Modifier
        when (kind) {
            0 -> {
                // 0x51 keeps the force bit and bits 4 and 6. Only a result of 16 lets the composer
                // skip, so for example changed 0 or 17 always redraws.
                if ((changed and 0x51) == 16) {
                    // composer must be a ComposerImpl; any other type throws ClassCastException here.
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                // The spinner sits in its own replaceable group, so drawing or dropping it leaves
                // the label's slot position unchanged.
                composerImpl.startReplaceableGroup(238883924)
                if (ResetFlowState.isSending(sending)) {
                    // A 16 dp indicator in the onPrimary color, followed by an 8 dp gap before the
                    // label.
                    Material3Calls.CircularProgressIndicator(
                        baseModifier.size(16.dp),
                        ((composerImpl.consume(LocalColorScheme) as ColorScheme).onPrimary).value.toLong(),
                        2f,
                        0L,
                        0,
                        composerImpl,
                        390,
                        24
                    )
                    FoundationCalls.Spacer(baseModifier.width(8.dp), composerImpl, 6)
                }
                // This runs whether or not the indicator was drawn, so it pairs with the startReplaceableGroup call
                // above on both paths.
                composerImpl.end(false)
                Material3Calls.Text(
                    when {
                        // Traced cases: sending with codeSent gives Resetting..., sending without
                        // it gives Sending..., idle with codeSent gives Reset Password, and idle
                        // without it gives Send Reset Code.
                        ResetFlowState.isSending(sending) && ResetFlowState.isCodeSent(codeSent) -> "Resetting..."
                        ResetFlowState.isSending(sending) && !ResetFlowState.isCodeSent(codeSent) -> "Sending..."
                        ResetFlowState.isCodeSent(codeSent) -> "Reset Password"
                        else -> "Send Reset Code"
                    },
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 0, 0, 131070
                )
                return
            }
            else -> {
                // Same skip test and spinner group as the reset branch, but with a different group
                // key, so the two flows never share slots.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-2065400877)
                if (SignUpFlowState.isSending(sending)) {
                    Material3Calls.CircularProgressIndicator(
                        baseModifier.size(16.dp),
                        ((composerImpl.consume(LocalColorScheme) as ColorScheme).onPrimary).value.toLong(),
                        2f,
                        0L,
                        0,
                        composerImpl,
                        390,
                        24
                    )
                    FoundationCalls.Spacer(baseModifier.width(8.dp), composerImpl, 6)
                }
                composerImpl.end(false)
                Material3Calls.Text(
                    when {
                        // Sign-up labels cover the same four cases in order: Verifying...,
                        // Creating Account..., Verify and Sign Up.
                        SignUpFlowState.isSending(sending) && SignUpFlowState.isCodeSent(codeSent) -> "Verifying..."
                        SignUpFlowState.isSending(sending) && !SignUpFlowState.isCodeSent(codeSent) -> "Creating Account..."
                        SignUpFlowState.isCodeSent(codeSent) -> "Verify"
                        else -> "Sign Up"
                    },
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composerImpl, 0, 0, 131070
                )
                return
            }
        }
    }
}
