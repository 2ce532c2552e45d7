package app.capture2

import android.util.Patterns

/** The sign-up form's check: every field filled, an e-mail address, a password of 8 or more characters typed twice alike. */
fun isSignUpFormValid(email: String, username: String, password: String, confirmPassword: String): Boolean =
    Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() && username.isNotBlank() &&
        password.length >= 8 && password == confirmPassword
