package app.capture

/** A setting shown on the overridable-setting card: its name, whether the user overrode it, and its default. */
class OverridableSetting(
    val name: String,
    val isOverridden: Boolean,
    val description: String,
    val defaultValue: Any?
)
