package app.capture2

import h0.b7_2
import h0.h6_2
import kotlin.jvm.internal.Lambda

/**
 * Composable content lambdas of the capture share sheet; [lambdaId] selects which body runs.
 */
class ShareOptionsLambda(
    clipboardStrip: Any?,
    trackedUri: j0.k1_2<*>,
    overlaySaveStatus: j0.k1_2<*>,
    persistentSideEffects: Any?,
    lambdaId: Int,
) : Lambda<Any?>(2), jc.e_2<Any?, Any?, Any?> {
    /**
     * The expected type of each field depends on lambdaId. For 0, clipboardStrip is cast to
     * ob.l_2, persistentSideEffects to ob.m_2, and overlaySaveStatus.value to String. For any
     * other id, they are cast to jc.e_2 and jc.a_2, and overlaySaveStatus is treated as a j0.k1_2
     * holding a Boolean. A mismatch throws ClassCastException on the first call, not at
     * construction.
     */
    @JvmField
    val lambdaId: Int = lambdaId

    @JvmField
    val clipboardStrip: Any? = clipboardStrip

    @JvmField
    val trackedUri: j0.k1_2<*> = trackedUri

    @JvmField
    val overlaySaveStatus: j0.o3_2<*> = overlaySaveStatus

    @JvmField
    val persistentSideEffects: Any? = persistentSideEffects

    /**
     * The second argument is only inspected through the 0xb mask. All composer work goes through
     * innerPadding cast to j0.z_2, so a receiver of any other type throws ClassCastException.
     */
    fun invoke(innerPadding: j0.j_2, sheetContentLayoutHole: Int) {
        val empty = hd.n_2.y
        val zero = 0
        val modifier = u0.j_2.c
        // The names shareOptionsHorizontalInset and updateGlobalVolume alias trackedUri and
        // persistentSideEffects. They are not separate values.
        val shareOptionsHorizontalInset = trackedUri
        val updateGlobalVolume = persistentSideEffects
        when (lambdaId) {
            0 -> {
                // 0xb is 0b1011, so bit 2 of the second argument is ignored. 2 and 6 both pass
                // this test, while 3 and 10 do not. Only when it passes and composer.H() is true
                // does d0() run and the body return early.
                if ((sheetContentLayoutHole and 0xb) == 2) {
                    val composer = innerPadding as j0.z_2
                    if (composer.H()) {
                        composer.d0()
                        return
                    }
                }
                val item = clipboardStrip as ob.l_2
                val value = overlaySaveStatus.value as String
                val onItemAction = k4.x0_2(updateGlobalVolume as ob.m_2, 5, shareOptionsHorizontalInset)
                val composer = innerPadding as j0.z_2
                // This i0 is followed by u(false) once the remembered value is resolved. Keep each
                // i0 and its closing call together and in the same order when moving code. The
                // same pairing holds for every i0 below.
                composer.i0(-937986441)
                val trackedChanged = composer.f(shareOptionsHorizontalInset)
                val remembered = composer.K()
                // The item action is rebuilt only when composer.f reports
                // shareOptionsHorizontalInset changed or the slot holds the empty marker.
                // Otherwise the earlier object is passed again, so i5.x_2.a keeps receiving the
                // same instance.
                val rememberedAction = (
                    if (trackedChanged || remembered === empty) {
                        m7.k_2.r(shareOptionsHorizontalInset, 5, composer)
                    } else {
                        remembered
                    }
                    ) as jc.a_2<*>
                composer.u(false)
                i5.x_2.a(
                    item,
                    value,
                    onItemAction,
                    rememberedAction,
                    androidx.compose.foundation.layout.c_2.b(modifier),
                    composer,
                    24584,
                    0,
                )
                return
            }
            else -> {
                if ((sheetContentLayoutHole and 0xb) == 2) {
                    val composer = innerPadding as j0.z_2
                    if (composer.H()) {
                        composer.d0()
                        return
                    }
                }
                val fillMaxSize = androidx.compose.foundation.layout.c_2.b(modifier)
                // This value is used twice: as the column's inner padding, and as the width of the
                // spacer after each row icon. Changing it moves both.
                val spacing = 16f
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(fillMaxSize, spacing)
                val context = clipboardStrip as jc.e_2<*, *, *>
                val shareEnabled = overlaySaveStatus as j0.k1_2<*>
                val onHeaderClick = updateGlobalVolume as jc.a_2<*>
                val composer = innerPadding as j0.z_2

                // Sheet column
                composer.i0(-483455358)
                val verticalArrangement = x.k_2.c
                val startAlignment = r7.h_2.P
                val columnPolicy = x.x_2.a(verticalArrangement, startAlignment, composer)
                composer.i0(-1323940314)
                val columnKey = composer.N
                val columnLocals = composer.o()
                val nodeFactory = n1.h_2.b
                val columnContent = androidx.compose.ui.layout.a_2.n(paddedModifier)
                // This is checked once and reused before every node below. When composer.a is not
                // a j0.d_2, each node start calls b6.x_2.J() and then throws NullPointerException,
                // so nothing after it is emitted.
                val hasValidApplier = composer.a is j0.d_2
                if (!hasValidApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                composer.l0()
                // nodeFactory is used only when M is true. Otherwise y0() is called and no node is
                // created here.
                if (composer.M) {
                    composer.n(nodeFactory)
                } else {
                    composer.y0()
                }
                val setMeasurePolicy = n1.h_2.f
                b6.x_2.a0(composer, columnPolicy, setMeasurePolicy)
                val setLocals = n1.h_2.e
                b6.x_2.a0(composer, columnLocals, setLocals)
                val setKeyHash = n1.h_2.i
                // The key hash is written when M is true or when the value read by K() differs
                // from columnKey under w7.u_2.W. An unchanged key skips the write.
                if (composer.M || !w7.u_2.W(composer.K(), columnKey)) {
                    m7.k_2.t(columnKey, composer, columnKey, setKeyHash)
                }
                m7.k_2.x(composer, columnContent, composer, zero, 2058660585)

                // Header: button on the start side, title in the center
                val headerModifier = androidx.compose.foundation.layout.c_2.c(modifier)
                composer.i0(733328855)
                val boxPolicy = x.r_2.c(r7.h_2.F, false, composer)
                composer.i0(-1323940314)
                val boxKey = composer.N
                val boxLocals = composer.o()
                val boxContent = androidx.compose.ui.layout.a_2.n(headerModifier)
                if (!hasValidApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                composer.l0()
                if (composer.M) {
                    composer.n(nodeFactory)
                } else {
                    composer.y0()
                }
                b6.x_2.a0(composer, boxPolicy, setMeasurePolicy)
                b6.x_2.a0(composer, boxLocals, setLocals)
                if (composer.M || !w7.u_2.W(composer.K(), boxKey)) {
                    m7.k_2.t(boxKey, composer, boxKey, setKeyHash)
                }
                m7.k_2.x(composer, boxContent, composer, zero, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                tc.b0_2.d(
                    onHeaderClick,
                    boxScope.a(modifier, r7.h_2.I),
                    false,
                    null,
                    null,
                    ShareSheetComposables.headerButtonContent,
                    composer,
                    196608,
                    28,
                )
                val titleStyle = s6.c_2.G(composer).g
                val titleWeight = a2.m_2.B
                b7_2.b(
                    "Share Capture", boxScope.a(modifier, r7.h_2.J), 0L, 0L, null, titleWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, titleStyle, composer, 196614, 0, 65500,
                )
                m7.k_2.y(composer, false, true, false, false)
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.d(modifier, 32f),
                    composer,
                    6,
                )

                // "Save to Photos" row with its switch
                val centerVertically = r7.h_2.N
                val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier)
                val rowPadding = 8f
                val saveRowModifier = androidx.compose.foundation.layout.a_2.n(fullWidth, 0.0f, rowPadding, 1)
                composer.i0(693286680)
                val horizontalArrangement = x.k_2.a
                val saveRowPolicy = x.c1_2.a(horizontalArrangement, centerVertically, composer)
                composer.i0(-1323940314)
                val saveRowKey = composer.N
                val saveRowLocals = composer.o()
                val saveRowContent = androidx.compose.ui.layout.a_2.n(saveRowModifier)
                if (!hasValidApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                composer.l0()
                if (composer.M) {
                    composer.n(nodeFactory)
                } else {
                    composer.y0()
                }
                b6.x_2.a0(composer, saveRowPolicy, setMeasurePolicy)
                b6.x_2.a0(composer, saveRowLocals, setLocals)
                if (composer.M || !w7.u_2.W(composer.K(), saveRowKey)) {
                    m7.k_2.t(saveRowKey, composer, saveRowKey, setKeyHash)
                }
                m7.k_2.x(composer, saveRowContent, composer, zero, 2058660585)
                val rowScope = x.e1_2.a
                // The photo library icon is built once and cached
                var photoLibraryIcon = la.t_2.b
                if (photoLibraryIcon == null) {
                    val iconBuilder = d1.d_2("Filled.PhotoLibrary")
                    val defaultFillType = d1.b0_2.a
                    val fill = z0.l0_2(z0.q_2.b)
                    val pathBuilder = j0.w1_2(0)
                    pathBuilder.i(22.0f, 16.0f)
                    pathBuilder.g(22.0f, 4.0f)
                    pathBuilder.d(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    pathBuilder.g(8.0f, 2.0f)
                    pathBuilder.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    pathBuilder.n(12.0f)
                    pathBuilder.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.f(12.0f)
                    pathBuilder.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    pathBuilder.b()
                    pathBuilder.i(11.0f, 12.0f)
                    pathBuilder.h(2.03f, 2.71f)
                    pathBuilder.g(16.0f, 11.0f)
                    pathBuilder.h(4.0f, 5.0f)
                    pathBuilder.g(8.0f, 16.0f)
                    pathBuilder.h(3.0f, -4.0f)
                    pathBuilder.b()
                    pathBuilder.i(2.0f, 6.0f)
                    pathBuilder.n(14.0f)
                    pathBuilder.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    pathBuilder.f(14.0f)
                    pathBuilder.n(-2.0f)
                    pathBuilder.g(4.0f, 20.0f)
                    pathBuilder.g(4.0f, 6.0f)
                    pathBuilder.g(2.0f, 6.0f)
                    pathBuilder.b()
                    d1.d_2.a(iconBuilder, pathBuilder.a, fill)
                    photoLibraryIcon = iconBuilder.b().also { la.t_2.b = it }
                }
                // The icon's content description repeats the row label "Save to Photos".
                h0.y1_2.b(photoLibraryIcon, "Save to Photos", null, s6.c_2.B(composer).r(), composer, 48, 4)
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.l(modifier, spacing),
                    composer,
                    6,
                )
                val saveTextModifier = x.d1_2.a(rowScope)
                composer.i0(-483455358)
                val saveTextPolicy = x.x_2.a(verticalArrangement, startAlignment, composer)
                composer.i0(-1323940314)
                val saveTextKey = composer.N
                val saveTextLocals = composer.o()
                val saveTextContent = androidx.compose.ui.layout.a_2.n(saveTextModifier)
                if (!hasValidApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                composer.l0()
                if (composer.M) {
                    composer.n(nodeFactory)
                } else {
                    composer.y0()
                }
                b6.x_2.a0(composer, saveTextPolicy, setMeasurePolicy)
                b6.x_2.a0(composer, saveTextLocals, setLocals)
                if (composer.M || !w7.u_2.W(composer.K(), saveTextKey)) {
                    m7.k_2.t(saveTextKey, composer, saveTextKey, setKeyHash)
                }
                m7.k_2.x(composer, saveTextContent, composer, zero, 2058660585)
                b7_2.b(
                    "Save to Photos", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    s6.c_2.G(composer).j, composer, 6, 0, 65534,
                )
                val captionStyle = s6.c_2.G(composer).l
                val captionColor = z0.q_2.c
                b7_2.b(
                    "Save this capture to your photo library", null, captionColor, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, captionStyle, composer, 390, 0, 65530,
                )
                m7.k_2.y(composer, false, true, false, false)
                // The Save switch reads trackedUri, the same state that lambda 0 hands to its item
                // action. Toggling it here is therefore visible there too.
                val saveChecked = shareOptionsHorizontalInset.value as Boolean
                composer.i0(-1877432459)
                val saveChanged = composer.f(shareOptionsHorizontalInset)
                val rememberedSaveToggle = composer.K()
                // The toggle callback is rebuilt only when trackedUri changed or the slot is
                // empty. Otherwise the stored callback is reused.
                val onSaveCheckedChange = (
                    if (saveChanged || rememberedSaveToggle === empty) {
                        m7.k_2.s(shareOptionsHorizontalInset, 22, composer)
                    } else {
                        rememberedSaveToggle
                    }
                    ) as jc.c_2<*, *>
                composer.u(false)
                h6_2.a(saveChecked, onSaveCheckedChange, null, null, false, null, null, composer, 0, 124)
                m7.k_2.y(composer, false, true, false, false)

                // "Share" row with its switch
                val shareRowModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.c_2.c(modifier),
                    0.0f,
                    rowPadding,
                    1,
                )
                composer.i0(693286680)
                val shareRowPolicy = x.c1_2.a(horizontalArrangement, centerVertically, composer)
                composer.i0(-1323940314)
                val shareRowKey = composer.N
                val shareRowLocals = composer.o()
                val shareRowContent = androidx.compose.ui.layout.a_2.n(shareRowModifier)
                if (!hasValidApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                composer.l0()
                if (composer.M) {
                    composer.n(nodeFactory)
                } else {
                    composer.y0()
                }
                b6.x_2.a0(composer, shareRowPolicy, setMeasurePolicy)
                b6.x_2.a0(composer, shareRowLocals, setLocals)
                if (composer.M || !w7.u_2.W(composer.K(), shareRowKey)) {
                    m7.k_2.t(shareRowKey, composer, shareRowKey, setKeyHash)
                }
                shareRowContent.E(j0.t2_2(composer), composer, zero)
                composer.i0(2058660585)
                h0.y1_2.b(x6.f0.S(), "Share", null, s6.c_2.B(composer).r(), composer, 48, 4)
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.l(modifier, spacing),
                    composer,
                    6,
                )
                val shareTextModifier = x.d1_2.a(rowScope)
                composer.i0(-483455358)
                val shareTextPolicy = x.x_2.a(verticalArrangement, startAlignment, composer)
                composer.i0(-1323940314)
                val shareTextKey = composer.N
                val shareTextLocals = composer.o()
                val shareTextContent = androidx.compose.ui.layout.a_2.n(shareTextModifier)
                if (!hasValidApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                composer.l0()
                if (composer.M) {
                    composer.n(nodeFactory)
                } else {
                    composer.y0()
                }
                b6.x_2.a0(composer, shareTextPolicy, setMeasurePolicy)
                b6.x_2.a0(composer, shareTextLocals, setLocals)
                if (composer.M || !w7.u_2.W(composer.K(), shareTextKey)) {
                    m7.k_2.t(shareTextKey, composer, shareTextKey, setKeyHash)
                }
                m7.k_2.x(composer, shareTextContent, composer, zero, 2058660585)
                b7_2.b(
                    "Share", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    s6.c_2.G(composer).j, composer, 6, 0, 65534,
                )
                b7_2.b(
                    "Share this capture", null, captionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, s6.c_2.G(composer).l, composer, 390, 0, 65530,
                )
                m7.k_2.y(composer, false, true, false, false)
                // The Share switch reads overlaySaveStatus. The confirm action below reads this
                // same state alongside trackedUri.
                val shareChecked = shareEnabled.value as Boolean
                composer.i0(-1877431513)
                val shareChanged = composer.f(shareEnabled)
                var rememberedShareToggle = composer.K()
                if (shareChanged || rememberedShareToggle === empty) {
                    rememberedShareToggle = m7.k_2.s(shareEnabled, 23, composer)
                }
                val onShareCheckedChange = rememberedShareToggle as jc.c_2<*, *>
                composer.u(false)
                h6_2.a(shareChecked, onShareCheckedChange, null, null, false, null, null, composer, 0, 124)
                m7.k_2.y(composer, false, true, false, false)
                androidx.compose.foundation.layout.a_2.c(x.y_2.a(1.0f), composer, 0)

                // Confirm button runs the callback with both switch states
                composer.i0(-1877431384)
                // Kotlin's `or` does not short-circuit, so h and both f calls run on every pass.
                // Switching to `||` would skip the later calls once an earlier one returns true.
                val actionChanged = composer.h(context) or
                    composer.f(shareOptionsHorizontalInset) or
                    composer.f(shareEnabled)
                var rememberedConfirm = composer.K()
                // A new confirm action is built only when context or either switch state changed,
                // or the slot still holds the empty marker. Otherwise the stored instance is
                // reused, so both switch values it reads come from the states it was built with.
                if (actionChanged || rememberedConfirm === empty) {
                    rememberedConfirm = u.q1_2(context, shareOptionsHorizontalInset, shareEnabled)
                    composer.w0(rememberedConfirm)
                }
                val onConfirmClick = rememberedConfirm as jc.a_2<*>
                composer.u(false)
                v7.t_2.b(
                    onConfirmClick,
                    androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(modifier), 50f),
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ShareSheetComposables.shareButtonContent,
                    composer,
                    805306416,
                    508,
                )
                m7.k_2.y(composer, false, true, false, false)
                return
            }
        }
    }

    /**
     * Both ids take the same path: p1 must be a j0.j_2 and p2 a Number, and its Int value is
     * passed on. The result is always xb.w_2.a. A null or mistyped argument throws before any
     * composer call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = xb.w_2.a
        when (lambdaId) {
            0 -> {
                invoke(p1 as j0.j_2, (p2 as Number).toInt())
                return unit
            }
            else -> {
                invoke(p1 as j0.j_2, (p2 as Number).toInt())
                return unit
            }
        }
    }
}
