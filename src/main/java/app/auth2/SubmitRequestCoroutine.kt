package app.auth2

import app.auth.AuthManager

// Collects until the calling coroutine is cancelled; it never returns normally.
suspend fun AuthManager.submitRequest(onResult: () -> Unit) {
    // onResult runs once for each collected value; the value itself is not passed on.
    client.collect { onResult() }
}
