package app.capture2

/** A capture's id, as the share sheet keeps it in its state. */
@JvmInline
value class CaptureId(val value: String)
