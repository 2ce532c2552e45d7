/*
 * Draws the body of a two-step password reset screen inside a scaffold's padding, driven by the
 * state objects it was built with. Step one shows a username field. Once codeSent is true, step
 * two shows a code field, a new-password field with a visibility toggle and a resend button. Text
 * edits go to FieldTextChange, submit to FormSubmitAction and resend to SubmitClickHandler, and
 * each of these holds the view model and the relevant state. Layout nodes and composer groups are
 * opened and closed by hand, so every start call must meet a matching end in reverse order on
 * every branch.
 */
package app.auth2

import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.text.KeyboardOptions
import account.PasswordToggle
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SkippableUpdater
import app.capture3.ResetFlowState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.engine.currentColors
import app.engine.currentTypography
import app.groups.end
import androidx.compose.foundation.layout.height
import app.bridge.FoundationCalls
import androidx.compose.runtime.internal.composableLambda
import app.bridge.Material3Calls
import androidx.compose.runtime.Updater
import app.groups.columnPolicy
import app.groups.endNode
import app.groups.updateKeyHash
import androidx.compose.runtime.invalidApplier
import app.groups.startContent

/**
 * sending, errorText and infoText arrive as read-only State, while the text values and flags are
 * MutableState that get handed to the field and button callbacks.
 */
class AuthScreen(
    val ramIcon: ImageBitmap?,
    val codeSent: MutableState<Boolean>,
    val username: MutableState<String>,
    sending: State<Boolean>,
    val viewModel: AuthViewModel,
    val codeText: MutableState<String>,
    val passwordText: MutableState<String>,
    val showPassword: MutableState<Boolean>,
    errorText: State<String?>,
    infoText: State<String?>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    val sending: State<Boolean> = sending
    val errorText: State<String?> = errorText
    val infoText: State<String?> = infoText

    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        // The cast throws ClassCastException for any other Composer type, and every group and node
        // call below relies on it.
        val composerImpl = composer as ComposerImpl
        var dirty = changed
        // Bits 1 to 3 of changed describe innerPadding. When they are 0 the caller gave no answer,
        // so the composer compares the value itself and records 4 for changed or 2 for unchanged.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composerImpl.changed(innerPadding)) 4 else 2)
        }
        // For example, a caller passing 16 with unchanged padding gives dirty 18 and skips when
        // the composer allows it, while changed 0 gives dirty 2 or 4 and always draws.
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val baseModifier = Modifier
            // fillMaxSize and the scaffold padding come first, so the 32 dp horizontal and 24 dp
            // vertical padding on the next line sits inside the area the scaffold leaves free.
            val paddedModifier = baseModifier.fillMaxSize().padding(innerPadding)
            val outerSpacing = 32f
            val contentModifier = paddedModifier.padding(outerSpacing.dp, 24.dp)
            val centerHorizontally = Alignment.CenterHorizontally

            // Outer column filling the scaffold body
            composerImpl.startReplaceableGroup(-483455358)
            val topArrangement = Arrangement.Start
            // Children stack from the top and are centered horizontally, and the two weighted
            // spacers added below then split the free height.
            val columnPolicy = FoundationCalls.columnMeasurePolicy(Arrangement.Top, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val columnKeyHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val columnContent = FoundationCalls.modifierMaterializerOf(contentModifier)
            // hasApplier is computed once and reused by each nested column, because all of them
            // attach through the same composer.
            val hasApplier = composerImpl.applier is Applier<*>
            if (!hasApplier) {
                invalidApplier()
            }
            // A layout node is created on first composition and reused afterward, and the measure
            // policy and composition locals are then pushed to it through Updater.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insertion or when the remembered value differs, so
            // an unchanged hash is not rewritten each pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                updateKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            // Applies the column's modifier to the node before any children are emitted. Group
            // 2058660585 then holds the children until the end(false) near the bottom.
            columnContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
            composerImpl.startReplaceableGroup(2058660585)
            // This weighted spacer and the matching one at the bottom share the leftover height
            // equally, which centers the form vertically.
            FoundationCalls.Spacer(with(ColumnScopeInstance) { baseModifier.weight(1.0f) }, composerImpl, 0)

            // Header column: logo or title, heading and subtitle
            val headerArrangement = Arrangement.spacedBy(8.dp)
            val headerModifier = baseModifier.fillMaxWidth()
            composerImpl.startReplaceableGroup(-483455358)
            val headerPolicy = FoundationCalls.columnMeasurePolicy(headerArrangement, centerHorizontally, composerImpl)
            composerImpl.startReplaceableGroup(-1323940314)
            val headerKeyHash = composerImpl.compoundKeyHash
            val headerLocals = composerImpl.currentCompositionLocalMap
            val headerContent = FoundationCalls.modifierMaterializerOf(headerModifier)
            if (!hasApplier) {
                invalidApplier()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(headerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(headerLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerKeyHash) {
                updateKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            // startContent receives the header materializer and the same children group key that
            // the outer column opens by hand after its materializer.
            startContent(composerImpl, headerContent, composerImpl, 0, 2058660585)
            val logo = ramIcon
            // Each branch opens a group with its own key, and the single end(false) after the if
            // closes whichever was opened, so switching between logo and text title never reuses
            // the other branch's slots.
            if (logo != null) {
                composerImpl.startReplaceableGroup(238877694)
                // The image is capped at 120 dp tall and inset 12 dp on each side, and the string
                // is passed as its content description.
                FoundationCalls.Image(
                    logo, "RAM RAID", baseModifier.fillMaxWidth().heightIn(max = 120.dp).padding(horizontal = 12.dp),
                    null, null, 1f, null, composerImpl, 440, 248,
                )
            } else {
                composerImpl.startReplaceableGroup(238878067)
                // Without a logo, the title is drawn as bold headlineLarge text in the theme's
                // primary color.
                val titleStyle = (composerImpl.consume(LocalTypography) as Typography).headlineLarge
                val bold = FontWeight.Bold
                Material3Calls.Text(
                    "RAM RAID", null, (composerImpl.consume(LocalColorScheme) as ColorScheme).primary.value.toLong(), 0L, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composerImpl, 196614, 0, 65498
                )
            }
            composerImpl.end(false)
            val headingStyle = currentTypography(composerImpl).headlineSmall
            Material3Calls.Text(
                "Reset Password", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                null, headingStyle, composerImpl, 196614, 0, 64990
            )
            // The subtitle follows the step: before the code is sent it asks for the username, and
            // afterward it asks for the code.
            val subtitle = if (ResetFlowState.isCodeSent(codeSent)) {
                "Enter the code sent to your email"
            } else {
                "Enter your username or email"
            }
            val subtitleStyle = currentTypography(composerImpl).bodyMedium
            Material3Calls.Text(
                subtitle, null, currentColors(composerImpl).onSurfaceVariant.value.toLong(), 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                false, 0, 0, null, subtitleStyle, composerImpl, 0, 0, 65018
            )
            // Closes the header column. The flags follow the same false, true, false, false
            // pattern as the four end calls that close the outer column.
            endNode(composerImpl, false, true, false, false)
            // A 32 dp gap, reusing outerSpacing, separates the header from the inputs.
            FoundationCalls.Spacer(baseModifier.height(outerSpacing.dp), composerImpl, 6)

            // Input fields: username before the code is sent, code and new password after
            val isCodeSent = ResetFlowState.isCodeSent(codeSent)
            val startAlignment = Alignment.Start
            val sendingState = sending
            // Both branches assign codeState and passwordState, so the submit button below can
            // read them whichever step is shown.
            val codeState: MutableState<String>
            val passwordState: MutableState<String>
            // The two branches open groups with different keys, so moving from step one to step
            // two replaces the whole field column instead of patching it.
            if (!isCodeSent) {
                composerImpl.startReplaceableGroup(-76235490)
                val fieldsModifier = baseModifier.fillMaxWidth()
                // columnPolicy is given 16 f spacing, start alignment and the same two column
                // group keys that the header column opened by hand.
                val fieldsPolicy = columnPolicy(16f, composerImpl, -483455358, startAlignment, composerImpl, -1323940314)
                val fieldsKeyHash = composerImpl.compoundKeyHash
                val fieldsLocals = composerImpl.currentCompositionLocalMap
                val fieldsContent = FoundationCalls.modifierMaterializerOf(fieldsModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(fieldsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(fieldsLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != fieldsKeyHash) {
                    updateKeyHash(fieldsKeyHash, composerImpl, fieldsKeyHash, setKeyHash)
                }
                fieldsContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                val usernameValue = ResetFlowState.getUsername(username)
                val emailKeyboard = KeyboardOptions(keyboardType = KeyboardType.Email)
                val usernameModifier = baseModifier.fillMaxWidth()
                // Every input, the submit button and the resend button are disabled while the
                // sending state reports a request in progress.
                val usernameEnabled = !ResetFlowState.isSending(sendingState)
                // The Email keyboard type only changes the on-screen keyboard. Label and
                // placeholder come from AuthFieldDefaults, and edits go to FieldTextChange
                // together with the username state.
                Material3Calls.OutlinedTextField(
                    usernameValue, FieldTextChange(viewModel, username), usernameModifier, usernameEnabled, false,
                    null, AuthFieldDefaults.usernameLabel, AuthFieldDefaults.usernamePlaceholder, null, null, null,
                    null, null, false, null, emailKeyboard, null, true, 0, 0, null, null, null, composerImpl,
                    14156160, 12779520, 0, 8224560
                )
                endNode(composerImpl, false, true, false, false)
                composerImpl.end(false)
                // Step one shows neither code nor password, but the button's enable check still
                // needs both states assigned.
                passwordState = passwordText
                codeState = codeText
            } else {
                composerImpl.startReplaceableGroup(-76234628)
                val fieldsModifier = baseModifier.fillMaxWidth()
                val fieldsPolicy = columnPolicy(16f, composerImpl, -483455358, startAlignment, composerImpl, -1323940314)
                val fieldsKeyHash = composerImpl.compoundKeyHash
                val fieldsLocals = composerImpl.currentCompositionLocalMap
                val fieldsContent = FoundationCalls.modifierMaterializerOf(fieldsModifier)
                if (!hasApplier) {
                    invalidApplier()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(fieldsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(fieldsLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != fieldsKeyHash) {
                    updateKeyHash(fieldsKeyHash, composerImpl, fieldsKeyHash, setKeyHash)
                }
                fieldsContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // The code field asks for a numeric keyboard, but nothing here limits its length
                // or characters.
                val codeValue = codeText.value as String
                val numberKeyboard = KeyboardOptions(keyboardType = KeyboardType.Number)
                val codeModifier = baseModifier.fillMaxWidth()
                val codeEnabled = !ResetFlowState.isSending(sendingState)
                codeState = codeText
                Material3Calls.OutlinedTextField(
                    codeValue, FieldTextChange(viewModel, codeState), codeModifier, codeEnabled, false, null,
                    AuthFieldDefaults.codeLabel, AuthFieldDefaults.codePlaceholder, null, null, null, null, null,
                    false, null, numberKeyboard, null, true, 0, 0, null, null, null, composerImpl,
                    14156160, 12779520, 0, 8224560
                )
                val passwordValue = passwordText.value as String
                val visibility = showPassword
                // The new password is shown in clear text only while visibility is toggled on
                val transformation: VisualTransformation = if (visibility.value as Boolean) {
                    VisualTransformation.None
                } else {
                    PasswordVisualTransformation()
                }
                val passwordKeyboard = KeyboardOptions(keyboardType = KeyboardType.Password)
                val passwordModifier = baseModifier.fillMaxWidth()
                val passwordEnabled = !ResetFlowState.isSending(sendingState)
                passwordState = passwordText
                // The trailing icon is PasswordToggle over showPassword, wrapped in
                // composableLambda with a fixed key so it stays the same composable across passes.
                Material3Calls.OutlinedTextField(
                    passwordValue, FieldTextChange(viewModel, passwordState), passwordModifier, passwordEnabled,
                    false, null, AuthFieldDefaults.passwordLabel, AuthFieldDefaults.passwordPlaceholder, null,
                    composableLambda(composerImpl, 2090609042, true, PasswordToggle(visibility, 2)), null, null, null,
                    false, transformation, passwordKeyboard, null, true, 0, 0, null, null, null, composerImpl,
                    819462528, 12779520, 0, 8207664
                )
                endNode(composerImpl, false, true, false, false)
                composerImpl.end(false)
            }

            val messageGap = 16f
            // Messages sit between two 16 dp gaps. Each optional message has its own group, so
            // showing or hiding one does not shift the slots of what follows.
            FoundationCalls.Spacer(baseModifier.height(messageGap.dp), composerImpl, 6)
            val error = errorText.value as String?
            composerImpl.startReplaceableGroup(-76232394)
            if (error != null) {
                // Errors use the theme's error color and info uses primary, both in centered
                // bodySmall. The two checks are independent, so both can show at once.
                val errorColor = currentColors(composerImpl).error
                val messageStyle = currentTypography(composerImpl).bodySmall
                Material3Calls.Text(
                    error, baseModifier.fillMaxWidth(), errorColor.value.toLong(), 0L, null, null, null,
                    0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 48, 0, 65016
                )
            }
            composerImpl.end(false)
            val info = infoText.value as String?
            composerImpl.startReplaceableGroup(-76232028)
            if (info != null) {
                val infoColor = currentColors(composerImpl).primary
                val messageStyle = currentTypography(composerImpl).bodySmall
                Material3Calls.Text(
                    info, baseModifier.fillMaxWidth(), infoColor.value.toLong(), 0L, null, null, null,
                    0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 48, 0, 65016
                )
            }
            composerImpl.end(false)
            FoundationCalls.Spacer(baseModifier.height(messageGap.dp), composerImpl, 6)

            // Submit is enabled once the visible fields are filled and the password has at least 8 characters
            val passwordView: State<String> = passwordState
            // FormSubmitAction receives the step flag and all three text states, so one handler
            // serves both steps.
            Material3Calls.Button(
                FormSubmitAction(viewModel, codeSent, username, codeState, passwordState),
                baseModifier.fillMaxWidth(),
                !ResetFlowState.isSending(sendingState) && (
                    if (!ResetFlowState.isCodeSent(codeSent)) {
                        !ResetFlowState.getUsername(username).isBlank()
                    } else {
                        !(codeState.value as String).isBlank() &&
                            !(passwordView.value as String).isBlank() &&
                            (passwordView.value as String).length >= 8
                    }
                ),
                null, null, null, null, null, null,
                composableLambda(composerImpl, 552547066, true, AuthSubmitButton(sendingState, codeSent, 0)),
                composerImpl, 805306416, 504
            )
            composerImpl.startReplaceableGroup(-76230039)
            // Resend appears only in step two. SubmitClickHandler with kind 0 passes the trimmed
            // username to sendResetCode again and does nothing if it is blank.
            if (ResetFlowState.isCodeSent(codeSent)) {
                Material3Calls.TextButton(
                    SubmitClickHandler(viewModel, username, 0), null, !ResetFlowState.isSending(sendingState), null,
                    null, null, null, null, null, AuthFieldDefaults.resendButtonContent, composerImpl,
                    805306368, 506
                )
            }
            composerImpl.end(false)
            FoundationCalls.Spacer(with(ColumnScopeInstance) { baseModifier.weight(1.0f) }, composerImpl, 0)
            // Closing order mirrors the opening at the top in reverse: first the children group,
            // then the node with end(true), then the two framing groups.
            composerImpl.end(false)
            composerImpl.end(true)
            composerImpl.end(false)
            composerImpl.end(false)
        }
    }
}
