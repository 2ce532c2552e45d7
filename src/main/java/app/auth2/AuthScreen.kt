package app.auth2

import b2.n0_2
import c0.s0_2
import components.PasswordVisibilityToggle
import h0.b7_2
import h0.e1_2
import h0.e7_2
import h0.g1_2
import h0.g7_2
import h0.t3_2
import app.sync.ui.k1_2
import app.sync.ui.o3_2
import app.sync.ui.t2_2
import app.capture3.ResetFlowState
import x.v0_2

/**
 * Scaffold body of the reset-password screen. The screen has two phases chosen by codeSent: first
 * the username, then the code and a new password.
 */
class AuthScreen(
    val ramIcon: z0.d_2?,
    val codeSent: k1_2,
    val username: k1_2,
    sending: k1_2,
    val viewModel: AuthViewModel,
    val codeText: k1_2,
    val passwordText: k1_2,
    val showPassword: k1_2,
    errorText: k1_2,
    infoText: k1_2,
) : Function3<v0_2, j0.j_2, Int, Unit> {
    /**
     * These three holders are only read on this screen, so they are stored through the o3_2 type.
     */
    val sending: o3_2 = sending
    val errorText: o3_2 = errorText
    val infoText: o3_2 = infoText

    override fun invoke(
        innerPadding: v0_2,
        composer: j0.j_2,
        changed: Int,
    ) {
        val composerImpl = composer as j0.z_2
        var dirty = changed
        // If the caller gave no flags for innerPadding, it is compared here, and the result goes
        // into dirty as 4 or 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composerImpl.f(innerPadding)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composerImpl.H()) {
            composerImpl.d0()
        } else {
            val baseModifier = u0.j_2.c
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.layout.c_2.b(baseModifier),
                innerPadding
            )
            // outerSpacing is used twice: as the first padding value of the column and as the gap
            // below the header.
            val outerSpacing = 32f
            val contentModifier = androidx.compose.foundation.layout.a_2.m(paddedModifier, outerSpacing, 24f)
            val centerHorizontally = r7.h_2.Q

            // Outer column filling the scaffold body
            composerImpl.i0(-483455358)
            val topArrangement = x.k_2.a
            val columnPolicy = x.x_2.a(x.k_2.c, centerHorizontally, composerImpl)
            composerImpl.i0(-1323940314)
            val columnKeyHash = composerImpl.N
            val columnLocals = composerImpl.o()
            val nodeFactory = n1.h_2.b
            val columnContent = androidx.compose.ui.layout.a_2.n(contentModifier)
            // The check is computed once and reused for the header and field columns below.
            val hasApplier = composerImpl.a is j0.d_2
            if (!hasApplier) {
                b6.x_2.J()
            }
            composerImpl.l0()
            if (composerImpl.M) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.y0()
            }
            val setMeasurePolicy = n1.h_2.f
            b6.x_2.a0(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocals = n1.h_2.e
            b6.x_2.a0(composerImpl, columnLocals, setLocals)
            val setKeyHash = n1.h_2.i
            if (composerImpl.M || composerImpl.K() != columnKeyHash) {
                m7.k_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            columnContent.E(t2_2(composerImpl), composerImpl, 0)
            composerImpl.i0(2058660585)
            androidx.compose.foundation.layout.a_2.c(x.y_2.a(1.0f), composerImpl, 0)

            // Header column: logo or title, heading and subtitle
            val headerArrangement = x.i_2(8f)
            val headerModifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
            composerImpl.i0(-483455358)
            val headerPolicy = x.x_2.a(headerArrangement, centerHorizontally, composerImpl)
            composerImpl.i0(-1323940314)
            val headerKeyHash = composerImpl.N
            val headerLocals = composerImpl.o()
            val headerContent = androidx.compose.ui.layout.a_2.n(headerModifier)
            if (!hasApplier) {
                b6.x_2.J()
            }
            composerImpl.l0()
            if (composerImpl.M) {
                composerImpl.n(nodeFactory)
            } else {
                composerImpl.y0()
            }
            b6.x_2.a0(composerImpl, headerPolicy, setMeasurePolicy)
            b6.x_2.a0(composerImpl, headerLocals, setLocals)
            if (composerImpl.M || composerImpl.K() != headerKeyHash) {
                m7.k_2.t(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
            }
            m7.k_2.u(0, headerContent, t2_2(composerImpl), composerImpl, 2058660585)
            // Without an icon, the header falls back to a bold "RAM RAID" text title. Each branch
            // opens its own keyed group, and the u(false) after them closes whichever one opened.
            val logo = ramIcon
            if (logo != null) {
                composerImpl.i0(238877694)
                androidx.compose.foundation.a_2.d(
                    logo,
                    "RAM RAID",
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.c_2.c(baseModifier),
                            0.0f,
                            120f,
                            1
                        ),
                        12f,
                        0.0f,
                        2
                    ),
                    null,
                    composerImpl,
                    440,
                    248
                )
            } else {
                composerImpl.i0(238878067)
                val titleStyle = (composerImpl.l(g7_2.a) as e7_2).d
                val bold = a2.m_2.B
                b7_2.b(
                    "RAM RAID", null, (composerImpl.l(g1_2.a) as e1_2).r(), 0L, null, bold, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composerImpl, 196614, 0, 65498
                )
            }
            composerImpl.u(false)
            val headingStyle = s6.c_2.G(composerImpl).f
            b7_2.b(
                "Reset Password", null, 0L, 0L, null, a2.m_2.B, null, 0L, null, g2.l_2(3), 0L, 0, false, 0, 0,
                null, headingStyle, composerImpl, 196614, 0, 64990
            )
            // The subtitle follows the phase, so it changes as soon as codeSent flips.
            val subtitle = if (ResetFlowState.isCodeSent(codeSent)) {
                "Enter the code sent to your email"
            } else {
                "Enter your username or email"
            }
            val subtitleStyle = s6.c_2.G(composerImpl).k
            b7_2.b(
                subtitle, null, s6.c_2.B(composerImpl).n(), 0L, null, null, null, 0L, null, g2.l_2(3), 0L, 0,
                false, 0, 0, null, subtitleStyle, composerImpl, 0, 0, 65018
            )
            m7.k_2.y(composerImpl, false, true, false, false)
            androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.d(baseModifier, outerSpacing),
                composerImpl,
                6
            )

            // Input fields: username before the code is sent, code and new password after
            val isCodeSent = ResetFlowState.isCodeSent(codeSent)
            val startAlignment = r7.h_2.P
            val sendingState = sending
            val codeState: k1_2
            val passwordState: k1_2
            // codeState and passwordState are assigned in both branches because the submit button
            // below reads them in either phase. In the username phase they are not displayed.
            if (!isCodeSent) {
                composerImpl.i0(-76235490)
                val fieldsModifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                val fieldsPolicy = m7.k_2.q(16f, composerImpl, -483455358, startAlignment, composerImpl, -1323940314)
                val fieldsKeyHash = composerImpl.N
                val fieldsLocals = composerImpl.o()
                val fieldsContent = androidx.compose.ui.layout.a_2.n(fieldsModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                }
                composerImpl.l0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.y0()
                }
                b6.x_2.a0(composerImpl, fieldsPolicy, setMeasurePolicy)
                b6.x_2.a0(composerImpl, fieldsLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != fieldsKeyHash) {
                    m7.k_2.t(fieldsKeyHash, composerImpl, fieldsKeyHash, setKeyHash)
                }
                fieldsContent.E(t2_2(composerImpl), composerImpl, 0)
                composerImpl.i0(2058660585)
                val usernameValue = ResetFlowState.getUsername(username)
                val emailKeyboard = s0_2(6, 11)
                val usernameModifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                // Each input is disabled while a request is in flight, so its value cannot change
                // under a pending request.
                val usernameEnabled = !ResetFlowState.isSending(sendingState)
                t3_2.a(
                    usernameValue, EmailAction(viewModel, username, 0), usernameModifier, usernameEnabled, false,
                    null, AuthFieldDefaults.usernameLabel, AuthFieldDefaults.usernamePlaceholder, null, null, null,
                    null, null, false, null, emailKeyboard, null, true, 0, 0, null, null, null, composerImpl,
                    14156160, 12779520, 0, 8224560
                )
                m7.k_2.y(composerImpl, false, true, false, false)
                composerImpl.u(false)
                passwordState = passwordText
                codeState = codeText
            } else {
                composerImpl.i0(-76234628)
                val fieldsModifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                val fieldsPolicy = m7.k_2.q(16f, composerImpl, -483455358, startAlignment, composerImpl, -1323940314)
                val fieldsKeyHash = composerImpl.N
                val fieldsLocals = composerImpl.o()
                val fieldsContent = androidx.compose.ui.layout.a_2.n(fieldsModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                }
                composerImpl.l0()
                if (composerImpl.M) {
                    composerImpl.n(nodeFactory)
                } else {
                    composerImpl.y0()
                }
                b6.x_2.a0(composerImpl, fieldsPolicy, setMeasurePolicy)
                b6.x_2.a0(composerImpl, fieldsLocals, setLocals)
                if (composerImpl.M || composerImpl.K() != fieldsKeyHash) {
                    m7.k_2.t(fieldsKeyHash, composerImpl, fieldsKeyHash, setKeyHash)
                }
                fieldsContent.E(t2_2(composerImpl), composerImpl, 0)
                composerImpl.i0(2058660585)
                val codeValue = codeText.value as String
                val numberKeyboard = s0_2(3, 11)
                val codeModifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                val codeEnabled = !ResetFlowState.isSending(sendingState)
                codeState = codeText
                // The third EmailAction argument ties each field to its holder: 0 for username, 1
                // for the code, 2 for the new password.
                t3_2.a(
                    codeValue, EmailAction(viewModel, codeState, 1), codeModifier, codeEnabled, false, null,
                    AuthFieldDefaults.codeLabel, AuthFieldDefaults.codePlaceholder, null, null, null, null, null,
                    false, null, numberKeyboard, null, true, 0, 0, null, null, null, composerImpl,
                    14156160, 12779520, 0, 8224560
                )
                val passwordValue = passwordText.value as String
                val visibility = showPassword
                // The new password is shown in clear text only while visibility is toggled on
                val transformation: n0_2 = if (visibility.value as Boolean) {
                    a5.a_2.y
                } else {
                    b2.r_2()
                }
                val passwordKeyboard = s0_2(7, 11)
                val passwordModifier = androidx.compose.foundation.layout.c_2.c(baseModifier)
                val passwordEnabled = !ResetFlowState.isSending(sendingState)
                passwordState = passwordText
                t3_2.a(
                    passwordValue, EmailAction(viewModel, passwordState, 2), passwordModifier, passwordEnabled,
                    false, null, AuthFieldDefaults.passwordLabel, AuthFieldDefaults.passwordPlaceholder, null,
                    v7.t_2.r(composerImpl, 2090609042, PasswordVisibilityToggle(visibility, 2)), null, null, null,
                    false, transformation, passwordKeyboard, null, true, 0, 0, null, null, null, composerImpl,
                    819462528, 12779520, 0, 8207664
                )
                m7.k_2.y(composerImpl, false, true, false, false)
                composerImpl.u(false)
            }

            val messageGap = 16f
            androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.d(baseModifier, messageGap),
                composerImpl,
                6
            )
            // Only null hides a message; an empty string still takes a row. Error and info can
            // both appear, with the error first.
            val error = errorText.value as String?
            composerImpl.i0(-76232394)
            if (error != null) {
                val errorColor = s6.c_2.B(composerImpl).b()
                val messageStyle = s6.c_2.G(composerImpl).l
                b7_2.b(
                    error, androidx.compose.foundation.layout.c_2.c(baseModifier), errorColor, 0L, null, null, null,
                    0L, null, g2.l_2(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 48, 0, 65016
                )
            }
            composerImpl.u(false)
            val info = infoText.value as String?
            composerImpl.i0(-76232028)
            if (info != null) {
                val infoColor = s6.c_2.B(composerImpl).r()
                val messageStyle = s6.c_2.G(composerImpl).l
                b7_2.b(
                    info, androidx.compose.foundation.layout.c_2.c(baseModifier), infoColor, 0L, null, null, null,
                    0L, null, g2.l_2(3), 0L, 0, false, 0, 0, null, messageStyle, composerImpl, 48, 0, 65016
                )
            }
            composerImpl.u(false)
            androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.d(baseModifier, messageGap),
                composerImpl,
                6
            )

            // Submit is enabled once the visible fields are filled and the password has at least 8 characters
            val passwordView: o3_2 = passwordState
            // The password is neither trimmed nor checked for blankness by length alone. Eight
            // spaces are blank, so the button stays disabled. "secret1" has 7 characters and also
            // leaves it disabled, while "secret12" enables it. In the first phase, any username
            // that is not blank is enough, with no length rule.
            v7.t_2.b(
                SubmitAction(viewModel, codeSent, username, codeState, passwordState, 1),
                androidx.compose.foundation.layout.c_2.c(baseModifier),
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
                v7.t_2.r(composerImpl, 552547066, AuthSubmitButton(sendingState, codeSent, 0)),
                composerImpl, 805306416, 504
            )
            composerImpl.i0(-76230039)
            // The resend action appears only after a code is sent and is disabled while sending.
            // It calls sendResetCode again with the trimmed username.
            if (ResetFlowState.isCodeSent(codeSent)) {
                v7.t_2.e(
                    SubmitClickHandler(viewModel, username, 0), null, !ResetFlowState.isSending(sendingState), null,
                    null, null, null, null, null, AuthFieldDefaults.resendButtonContent, composerImpl,
                    805306368, 506
                )
            }
            composerImpl.u(false)
            androidx.compose.foundation.layout.a_2.c(x.y_2.a(1.0f), composerImpl, 0)
            composerImpl.u(false)
            composerImpl.u(true)
            composerImpl.u(false)
            composerImpl.u(false)
        }
    }
}
