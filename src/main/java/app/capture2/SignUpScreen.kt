/*
 * Renders two composables: a settings list that hands all of its arguments to settingsItems inside
 * a padded LazyColumn, and a two-step sign-up form. The sign-up content keeps no state of its own.
 * Every field value, visibility toggle and the isCodeSent flag come from the caller as State or
 * MutableState, and user edits are written back into them. isCodeSent picks the step: when false
 * the form shows email, username and both password fields and submits through viewModel.signUp,
 * and when true it shows one code field that submits through verifySignUpCode or
 * resendVerificationCode. isLoading, errorMessage and statusMessage are only read here, and every
 * field edit calls viewModel.clearMessages.
 */
package app.capture2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.auth2.AuthViewModel
import app.capture.PreferenceStore

/**
 * Passes its arguments unchanged, and in the same order, to settingsItems, so this parameter list
 * must stay aligned with that function's. The states are star-projected, and this function neither
 * reads nor writes them itself.
 */
@Composable
internal fun SettingsListContent(
    paddingValues: PaddingValues,
    firstText: String,
    secondText: String,
    firstState: MutableState<*>,
    secondState: State<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
    seventhState: State<*>,
    eighthState: MutableState<*>,
    ninthState: MutableState<*>,
    context: Context,
    preferenceStore: PreferenceStore,
) {
    // paddingValues is applied before the fixed 16 dp side and 12 dp vertical padding, so the
    // insets from the enclosing scaffold come first and the extra margin sits inside them. Items
    // are then spaced 16 dp apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        settingsItems(
            firstText,
            secondText,
            firstState,
            secondState,
            thirdState,
            fourthState,
            fifthState,
            sixthState,
            seventhState,
            eighthState,
            ninthState,
            context,
            preferenceStore,
        )
    }
}

/**
 * Reads its State arguments during composition, so a change to any of them recomposes this
 * content. The caller owns these states and must hold them across recompositions, for example with
 * remember, or typed input would be lost.
 */
@Composable
internal fun SignUpContent(
    innerPadding: PaddingValues,
    logo: Painter?,
    isCodeSent: MutableState<Boolean>,
    email: MutableState<String>,
    isLoading: State<Boolean>,
    viewModel: AuthViewModel,
    username: MutableState<String>,
    password: MutableState<String>,
    showPassword: MutableState<Boolean>,
    confirmPassword: MutableState<String>,
    showConfirmPassword: MutableState<Boolean>,
    verificationCode: MutableState<String>,
    errorMessage: State<String?>,
    statusMessage: State<String?>,
) {
    // As with the settings list, the scaffold padding is applied first and the 32 dp side and 24
    // dp vertical margins are added inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = 32.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When no painter is supplied, the app name is drawn as a bold primary-coloured
            // headline instead, so a null logo is an allowed input.
            if (logo != null) {
                // heightIn caps a tall image at 140 dp while fillMaxWidth lets a wide one span the
                // column less its 24 dp side padding.
                Image(
                    painter = logo,
                    contentDescription = "Trailblazer Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 140.dp)
                        .padding(horizontal = 24.dp),
                )
            } else {
                Text(
                    text = "Trailblazer",
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineLarge,
                )
            }
            // The title and the subtitle below both key off isCodeSent, so they switch together
            // whenever the caller flips that flag.
            Text(
                text = if (isCodeSent.value) "Check your email" else "Create your Trailblazer account",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = if (isCodeSent.value) {
                    // The check is isBlank rather than isEmpty, so an email of only spaces, such
                    // as "  ", also gets the generic wording instead of a sentence ending in
                    // whitespace.
                    if (!email.value.isBlank()) {
                        "We've sent a verification code to " + email.value
                    } else {
                        "We've sent a verification code to your email"
                    }
                } else {
                    "Join Trailblazer and let your quest begin"
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(32.dp))
        // Only one step's fields are composed at a time. Values typed into the hidden step survive
        // because they live in the caller's states and not in the text fields.
        if (!isCodeSent.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each field writes its new text into its state and then clears the view model's
                // messages, so an old error or status disappears on the first edit. All fields are
                // disabled while isLoading is true, so input cannot change while loading.
                OutlinedTextField(
                    value = email.value,
                    onValueChange = {
                        email.value = it
                        viewModel.clearMessages()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value,
                    label = { Text("Email") },
                    placeholder = { Text("Enter your email") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    singleLine = true,
                )
                OutlinedTextField(
                    value = username.value,
                    onValueChange = {
                        username.value = it
                        viewModel.clearMessages()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value,
                    label = { Text("Username") },
                    placeholder = { Text("Enter a username") },
                    singleLine = true,
                )
                // showPassword drives both the trailing icon and the transformation. When it is
                // false, PasswordVisualTransformation masks only what is drawn, and password.value
                // still holds the real text.
                OutlinedTextField(
                    value = password.value,
                    onValueChange = {
                        password.value = it
                        viewModel.clearMessages()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value,
                    label = { Text("Password") },
                    placeholder = { Text("Enter a password") },
                    trailingIcon = {
                        IconButton(onClick = { showPassword.value = !showPassword.value }) {
                            // The icon shows the action the tap will take: VisibilityOff while the
                            // text is visible and Visibility while it is masked.
                            Icon(
                                imageVector = if (showPassword.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                contentDescription = "Toggle password visibility",
                            )
                        }
                    },
                    visualTransformation = if (showPassword.value) {
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                )
                // The confirmation field is flagged once it has text that differs from the password.
                val passwordsMismatch = confirmPassword.value.isNotEmpty() && password.value != confirmPassword.value
                // With password "abc", the typed text "ab" marks this field as an error, "abc"
                // clears it, and an empty field never shows an error, so no mismatch appears
                // before the user starts typing here.
                OutlinedTextField(
                    value = confirmPassword.value,
                    onValueChange = {
                        confirmPassword.value = it
                        viewModel.clearMessages()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value,
                    label = { Text("Confirm password") },
                    placeholder = { Text("Re-enter your password") },
                    trailingIcon = {
                        IconButton(onClick = { showConfirmPassword.value = !showConfirmPassword.value }) {
                            Icon(
                                imageVector = if (showConfirmPassword.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                                contentDescription = "Toggle password visibility",
                            )
                        }
                    },
                    isError = passwordsMismatch,
                    visualTransformation = if (showConfirmPassword.value) {
                        VisualTransformation.None
                    } else {
                        PasswordVisualTransformation()
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                )
                // This uses the same condition as passwordsMismatch, so the red outline and this
                // message always appear and disappear together.
                if (confirmPassword.value.isNotEmpty() && password.value != confirmPassword.value) {
                    Text(
                        text = "Passwords do not match",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // KeyboardType.Number only asks for a numeric soft keyboard. Pasted or
                // hardware-typed text is still accepted, and verificationCode.value is sent
                // exactly as entered.
                OutlinedTextField(
                    value = verificationCode.value,
                    onValueChange = {
                        verificationCode.value = it
                        viewModel.clearMessages()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isLoading.value,
                    label = { Text("Verification code") },
                    placeholder = { Text("Enter the code") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        // The State value is copied into a local so the null check smart-casts it to String for
        // Text. Reading errorMessage.value twice would not narrow it.
        val error = errorMessage.value
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The account-created notice is hidden until the verification step is shown.
        var status = statusMessage.value
        // Example: a status of "Account created successfully" while isCodeSent is false is dropped
        // to null here. Once isCodeSent turns true, the same text is shown. The match ignores
        // case, and any other status passes through unchanged.
        if (status == null || (!isCodeSent.value && status.contains("created successfully", ignoreCase = true))) {
            status = null
        }
        if (status != null) {
            Text(
                text = status,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(16.dp))
        // The handler reads isCodeSent at click time, so the same button submits the sign-up form
        // in step one and the verification code in step two. Every call uses the current
        // email.value.
        Button(
            onClick = {
                if (isCodeSent.value) {
                    viewModel.verifySignUpCode(email.value, verificationCode.value)
                } else {
                    viewModel.signUp(email.value, username.value, password.value, confirmPassword.value)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading.value && if (!isCodeSent.value) {
                isSignUpFormValid(email.value, username.value, password.value, confirmPassword.value)
            } else {
                !verificationCode.value.isBlank()
            },
        ) {
            // While loading, a 20 dp spinner replaces the label so the button keeps roughly its
            // height. The disabled state above blocks repeat taps.
            if (isLoading.value) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text(if (isCodeSent.value) "Verify" else "Create account")
            }
        }
        // Resend is offered only in the code step, is disabled while loading, and sends to
        // whatever email.value holds at the time of the tap.
        if (isCodeSent.value) {
            TextButton(
                onClick = { viewModel.resendVerificationCode(email.value) },
                enabled = !isLoading.value,
            ) {
                Text("Resend code")
            }
        }
        // This weighted spacer takes up all leftover height in the column, so the content above
        // stays packed at the top instead of spreading out.
        Spacer(Modifier.weight(1f))
    }
}
