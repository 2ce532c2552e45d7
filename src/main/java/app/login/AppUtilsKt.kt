package app.login

/** Facade of the app's login utilities (a file the tree lacks): only the member the preview content reads. */
object AppUtilsKt {
    /** Identity key of the preview destination's provider; the empty preview content only reads it. */
    @JvmField
    val providerKey: Any = Any()
}
