package androidx.compose.ui.graphics

/** R8 name of ColorKt as the decompiled code calls it. */
object a_2 {
    /** Color(argb: Long) */
    @JvmStatic fun b(color: Long): Color = Color(color)
}
