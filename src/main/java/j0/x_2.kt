package j0

import app.capture.Capture
import h0.b7_2
import h0.q5_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import ui.CardButtonContents

/**
 * w picks the body. 0 applies captured operations to a table, and any other value draws a card
 * from a Capture and two callbacks. x_3, y and z change type with the branch, so a wrong pairing
 * fails at the casts.
 */
class x_2(
    @JvmField val x_3: Any?,
    @JvmField val y: Any?,
    @JvmField val z: Any?,
    @JvmField val w: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val noChanges: Int = 0
        when (w) {
            0 -> {
                // Runs the captured operations on a writer of the captured table,
                // then moves that table into the slots at the captured anchor
                val applier = p1 as d_2
                val slots = p2 as y2_2
                val rememberManager = p3 as e0_2
                val table = x_3 as v2_2
                val operations = z as List<*>
                val writer = table.o()
                // f() runs in finally, so the writer is closed even when an operation throws. The
                // exception then propagates and the move into slots below is skipped.
                try {
                    val size = operations.size
                    // Operations run in list order and each must take three arguments. An empty
                    // list still closes the writer and moves the table.
                    for (i in 0 until size) {
                        (operations[i] as (Any?, Any?, Any?) -> Any?).invoke(applier, writer, rememberManager)
                    }
                } finally {
                    writer.f()
                }
                // The table is moved only after its writer is closed, and the anchor is resolved
                // against the table itself through b.
                slots.e()
                val anchor = y as c_2
                slots.u(table, table.b(anchor))
                slots.j()
                return Unit
            }
            else -> {
                // Card body: date, sport and badge on top, then sync status or primary button and secondary button
                val composer = p2 as j_2
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the masked changed bits equal 16 and H() also
                // agrees. Otherwise the whole card is emitted.
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as z_2
                    if (skipComposer.H()) {
                        skipComposer.d0()
                        return Unit
                    }
                }
                val modifier = u0.j_2.c
                val sixteenDp = 16f
                val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, sixteenDp)
                val capture = x_3 as Capture
                val onPrimary = y as () -> Unit
                val onSecondary = z as () -> Unit
                val impl = composer as z_2
                impl.i0(-483455358)
                val verticalArrangement = x.k_2.c
                val horizontalAlignment = r7.h_2.P
                val columnPolicy = x.x_2.a(verticalArrangement, horizontalAlignment, impl)
                impl.i0(-1323940314)
                val columnHash = impl.N
                val columnLocals = impl.o()
                val constructor = n1.h_2.b
                val columnContent = androidx.compose.ui.layout.a_2.n(paddedModifier)
                // This is checked once and reused for every layout below. If the applier is not a
                // d_2, J() runs and an NPE is thrown before any layout work.
                val hasApplier = impl.a is d_2
                var syncedDateText: String? = null
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(constructor)
                } else {
                    impl.y0()
                }
                val setMeasurePolicy = n1.h_2.f
                b6.x_2.a0(impl, columnPolicy, setMeasurePolicy)
                val setLocals = n1.h_2.e
                b6.x_2.a0(impl, columnLocals, setLocals)
                val setHash = n1.h_2.i
                // The hash is written only when M is set or K() differs from the N read above, so
                // unchanged layouts skip the write.
                if (impl.M || impl.K() != columnHash) {
                    m7.k_2.t(columnHash, impl, columnHash, setHash)
                }
                m7.k_2.x(impl, columnContent, impl, noChanges, 2058660585)
                val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier)
                val horizontalArrangement = x.k_2.f
                val topAlignment = r7.h_2.M
                impl.i0(693286680)
                val rowPolicy = x.c1_2.a(horizontalArrangement, topAlignment, impl)
                impl.i0(-1323940314)
                val rowHash = impl.N
                val rowLocals = impl.o()
                val rowContent = androidx.compose.ui.layout.a_2.n(rowModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(constructor)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, rowPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, rowLocals, setLocals)
                if (impl.M || impl.K() != rowHash) {
                    m7.k_2.t(rowHash, impl, rowHash, setHash)
                }
                m7.k_2.x(impl, rowContent, impl, noChanges, 2058660585)
                val weightedModifier = x.d1_2.a(x.e1_2.a)
                impl.i0(-483455358)
                val innerPolicy = x.x_2.a(verticalArrangement, horizontalAlignment, impl)
                impl.i0(-1323940314)
                val innerHash = impl.N
                val innerLocals = impl.o()
                val innerContent = androidx.compose.ui.layout.a_2.n(weightedModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(constructor)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, innerPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, innerLocals, setLocals)
                if (impl.M || impl.K() != innerHash) {
                    m7.k_2.t(innerHash, impl, innerHash, setHash)
                }
                m7.k_2.x(impl, innerContent, impl, noChanges, 2058660585)
                // timestamp is read as epoch milliseconds. It is shown as two-digit day,
                // abbreviated month, four-digit year and 24-hour time, in the default locale and
                // time zone.
                val date = Date(capture.timestamp)
                // A new SimpleDateFormat is built per call because instances are not thread-safe
                // and must not be shared.
                val formatted = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(date)
                val titleStyle = s6.c_2.G(impl).h
                val fontWeight = a2.m_2.A
                b7_2.b(formatted, null, s6.c_2.B(impl).m(), 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, impl, 196608, 0, 65498)
                val sport = capture.sport
                val bodyStyle = s6.c_2.G(impl).k
                val accentColor = s6.c_2.B(impl).r()
                b7_2.b(sport, androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), accentColor, 0L, null, null,
                        null, 0L, null, null, 0L, 2, false, 2, 0, null, bodyStyle, impl, 48, 3120, 55288)
                m7.k_2.y(impl, false, true, false, false)
                // The badge background is built from the same accent color r() with a 0.1f factor,
                // and its content comes from o1_2 with the capture.
                q5_2.a(null, b0.f_2.b(8), z0.q_2.b(s6.c_2.B(impl).r(), 0.1f), 0L, 0.0f, 0.0f, null,
                        v7.t_2.r(impl, -588495888, x.o1_2(14, capture)), impl, 12582912, 121)
                m7.k_2.y(impl, false, true, false, false)
                val twelveDp = 12f
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.d(modifier, twelveDp), impl, 6)
                val bottomRowModifier = androidx.compose.foundation.layout.c_2.c(modifier)
                val centerAlignment = r7.h_2.N
                impl.i0(693286680)
                val bottomRowPolicy = x.c1_2.a(horizontalArrangement, centerAlignment, impl)
                impl.i0(-1323940314)
                val bottomRowHash = impl.N
                val bottomRowLocals = impl.o()
                val bottomRowContent = androidx.compose.ui.layout.a_2.n(bottomRowModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(constructor)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, bottomRowPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, bottomRowLocals, setLocals)
                if (impl.M || impl.K() != bottomRowHash) {
                    m7.k_2.t(bottomRowHash, impl, bottomRowHash, setHash)
                }
                m7.k_2.x(impl, bottomRowContent, impl, noChanges, 2058660585)
                val syncTimestamp = capture.syncTimestamp
                // A non-null syncTimestamp replaces the primary button with the sync status. The
                // secondary button is drawn in both cases.
                if (syncTimestamp != null) {
                    // Each branch passes its own key to i0, and both are followed by the same
                    // u(false) after the if.
                    impl.i0(-102993349)
                    impl.i0(693286680)
                    val statusPolicy = x.c1_2.a(x.k_2.a, centerAlignment, impl)
                    impl.i0(-1323940314)
                    val statusHash = impl.N
                    val statusLocals = impl.o()
                    val statusContent = androidx.compose.ui.layout.a_2.n(modifier)
                    if (!hasApplier) {
                        b6.x_2.J()
                        throw NullPointerException()
                    }
                    impl.l0()
                    if (impl.M) {
                        impl.n(constructor)
                    } else {
                        impl.y0()
                    }
                    b6.x_2.a0(impl, statusPolicy, setMeasurePolicy)
                    b6.x_2.a0(impl, statusLocals, setLocals)
                    if (impl.M || impl.K() != statusHash) {
                        m7.k_2.t(statusHash, impl, statusHash, setHash)
                    }
                    m7.k_2.x(impl, statusContent, impl, noChanges, 2058660585)
                    // Icon vector is built once and cached
                    var icon = ae.i_2.e
                    if (icon == null) {
                        val iconBuilder = d1.d_2("Filled.CloudDone")
                        val fillType = d1.b0_2.a
                        val fill = z0.l0_2(z0.q_2.b)
                        val path = w1_2(0)
                        path.i(19.35f, 10.04f)
                        path.c(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                        path.c(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                        path.c(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                        path.d(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                        path.f(13.0f)
                        path.d(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                        path.d(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                        path.b()
                        path.i(10.0f, 17.0f)
                        path.h(-3.5f, -3.5f)
                        path.h(1.41f, -1.41f)
                        path.g(10.0f, 14.17f)
                        path.g(15.18f, 9.0f)
                        path.h(1.41f, 1.41f)
                        path.g(10.0f, 17.0f)
                        path.b()
                        d1.d_2.a(iconBuilder, path.a, fill)
                        icon = iconBuilder.b()
                        ae.i_2.e = icon
                    }
                    val iconTint = s6.c_2.B(impl).r()
                    // The icon is 16f, matching the card padding, and uses the accent tint with
                    // "Synced" as its description.
                    h0.y1_2.b(icon, "Synced", androidx.compose.foundation.layout.c_2.i(modifier, sixteenDp), iconTint, impl, 432, 0)
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.l(modifier, 4f), impl, 6)
                    val statusBuilder = StringBuilder("Synced on: ")
                    if (syncTimestamp != null) {
                        // syncTimestamp goes through toLong() and is treated as epoch
                        // milliseconds, like the capture time above.
                        val syncedMillis = syncTimestamp.toLong()
                        val syncedDate = Date(syncedMillis)
                        syncedDateText = SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(syncedDate)
                    }
                    // The text is "Synced on: " followed by the sync time in the same format as
                    // the top date.
                    val statusText = statusBuilder.append(syncedDateText).toString()
                    val labelStyle = s6.c_2.G(impl).l
                    b7_2.b(statusText, null, s6.c_2.B(impl).n(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, labelStyle, impl, 0, 0, 65530)
                    m7.k_2.y(impl, false, true, false, false)
                } else {
                    impl.i0(-102992511)
                    // Both buttons use 32f through c_2.d and padding of 12f, 0f, 12f, 0f, so they
                    // line up side by side.
                    val primaryButtonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 32f)
                    val primaryVerticalPadding = 0f
                    v7.t_2.b(onPrimary, primaryButtonModifier, false, null, null, null, null,
                            x.w0_2(twelveDp, primaryVerticalPadding, twelveDp, primaryVerticalPadding), null,
                            CardButtonContents.primaryContent, impl, 817889328, 380)
                }
                impl.u(false)
                val secondaryButtonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 32f)
                val secondaryVerticalPadding = 0f
                // The secondary button comes after the if, so it is always the last item in the
                // bottom row.
                v7.t_2.c(onSecondary, secondaryButtonModifier, false, null, null, null, null,
                        x.w0_2(twelveDp, secondaryVerticalPadding, twelveDp, secondaryVerticalPadding), null,
                        CardButtonContents.secondaryContent, impl, 817889328, 380)
                m7.k_2.y(impl, false, true, false, false)
                m7.k_2.y(impl, false, true, false, false)
                return Unit
            }
        }
    }
}
