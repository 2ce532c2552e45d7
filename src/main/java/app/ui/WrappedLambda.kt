package app.ui

import android.graphics.Typeface
import android.text.Spannable
import h0.b7_2
import h0.e7_2
import h0.g7_2
import h0.t3_2
import h0.z3_2
import app.sync.ui.p3_2
import app.capture.CaptureShareConfiguration
import app.capture.OverridableSetting
import app.capture.SheetModel
import app.capture2.SettingCardComposables
import app.capture2.SettingsSheetComposables

// Three-argument lambda whose behaviour is selected by [kind].
class WrappedLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : kotlin.jvm.internal.k_2(3), jc.f_2 {

    override fun E(o: Any?, o1: Any?, o2: Any?): Any? {
        val unit = xb.w_2.a
        // Kinds 0 and 1 both return the modifier from createModifier, which separates 0 from every
        // other kind. Kinds 3, 4 and 5 go to addSheetContent, which separates 3, 4 and everything
        // else. Any kind outside 0..5 falls through to the sign-in label and expects captured and
        // extra to be j0.k1_2.
        return when (kind) {
            0 -> {
                val modifier = o as u0.m_2
                val composer = o1 as j0.j_2
                (o2 as Number).toInt()
                createModifier(modifier, composer)
            }
            1 -> {
                val modifier = o as u0.m_2
                val composer = o1 as j0.j_2
                (o2 as Number).toInt()
                createModifier(modifier, composer)
            }
            2 -> {
                val spanStyle = o as v1.x_2
                val start = (o1 as Number).toInt()
                val end = (o2 as Number).toInt()
                val span = captured as Spannable
                val resolveTypeface = extra as jc.g_2
                // Unset style fields fall back to defaults: weight a2.m_2.y, style 0 and synthesis
                // 1. A span style with none of them set still resolves a typeface.
                val fontWeight = spanStyle.c ?: a2.m_2.y
                val fontStyle = a2.k_2(spanStyle.d?.a ?: 0)
                val fontSynthesis = a2.l_2(spanStyle.e?.a ?: 1)
                // The cast throws ClassCastException if the resolver returns anything other than a
                // Typeface.
                val typeface = resolveTypeface.d0(spanStyle.f, fontWeight, fontStyle, fontSynthesis) as Typeface
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is later inserted exactly at start or
                // end outside the span.
                span.setSpan(y1.b_2(typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                unit
            }
            3 -> {
                addSheetContent(o as x.y_2, o1 as j0.j_2, (o2 as Number).toInt())
                unit
            }
            4 -> {
                addSheetContent(o as x.y_2, o1 as j0.j_2, (o2 as Number).toInt())
                unit
            }
            5 -> {
                addSheetContent(o as x.y_2, o1 as j0.j_2, (o2 as Number).toInt())
                unit
            }
            else -> {
                val composer = o1 as j0.j_2
                val changed = (o2 as Number).toInt()
                // 0x51 masks bits 0x01, 0x10 and 0x40, so the test holds only when 0x10 is set and
                // the other two are clear. For example, changed = 0x12 gives 0x12 and 0x51 = 0x10
                // = 16, so the early return is possible. changed = 0x11 gives 0x11, so this always
                // composes.
                if ((changed and 0x51) == 16) {
                    val impl = composer as j0.z_2
                    if (impl.H()) {
                        impl.d0()
                        return unit
                    }
                }
                val impl = composer as j0.z_2
                impl.i0(375488688)
                val submitting = captured as j0.k1_2
                // The 16-unit indicator and the 8-unit gap appear only while g(submitting) holds.
                // The i0 call before this block and the u(false) call after it run either way.
                if (b6.c2_2.g(submitting)) {
                    val modifierCompanion = u0.j_2.c
                    z3_2.a(
                        androidx.compose.foundation.layout.c_2.i(modifierCompanion, 16f),
                        (impl.l(h0.g1_2.a) as h0.e1_2).i(),
                        2f, 0L, 0, impl, 390, 24
                    )
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.l(modifierCompanion, 8f), impl, 6
                    )
                }
                impl.u(false)
                b7_2.b(
                    when {
                        // The combined case must stay first, or "Signing In..." would hide
                        // "Verifying...". Every path through these tests casts extra, so extra
                        // must be a j0.k1_2 whenever this branch runs.
                        b6.c2_2.g(submitting) && b6.c2_2.h(extra as j0.k1_2) -> "Verifying..."
                        b6.c2_2.g(submitting) -> "Signing In..."
                        b6.c2_2.h(extra as j0.k1_2) -> "Verify Account"
                        else -> "Sign In"
                    },
                    null, 0L, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, impl, 0, 0, 131070
                )
                unit
            }
        }
    }

    /**
     * Only kinds 0 and 1 reach this method. Kind 0 builds a k1_2 from an indication instance. Any
     * other kind builds the modifier from a remembered scope, a remembered state holder, captured
     * as jc.c_2 and extra as w.m_2. composer must be a j0.z_2, or the cast throws.
     */
    fun createModifier(modifier: u0.m_2, composer: j0.j_2): u0.m_2 {
        val empty = hd.n_2.y
        return when (kind) {
            0 -> {
                val impl = composer as j0.z_2
                impl.i0(-353972293)
                // A null indication falls back to y1_2.a, so captured may be null here.
                val indication = captured as g1_2?
                val instance = (indication ?: y1_2.a).a(extra as w.l_2, impl)
                impl.i0(1157296644)
                val changed = impl.f(instance)
                var cached = impl.K()
                // The cached value is replaced when impl.f reports that instance changed or the
                // slot still holds the empty sentinel. It is then stored with w0, so later passes
                // reuse it until instance changes.
                if (changed || cached === empty) {
                    cached = k1_2(instance)
                    impl.w0(cached)
                }
                impl.u(false)
                val result = cached as k1_2
                impl.u(false)
                result
            }
            else -> {
                val impl = composer as j0.z_2
                impl.i0(-102778667)
                impl.i0(773894976)
                impl.i0(-492369756)
                var scopeHolder = impl.K()
                // The scope holder is created only while the slot still holds the empty sentinel.
                // The coroutine context from the first pass is then kept for every later pass,
                // because nothing here rebuilds it on a change.
                if (scopeHolder === empty) {
                    val coroutineContext: yc.d_2 = b6.c2_2.C(impl)
                    val holder = j0.k0_2(coroutineContext)
                    impl.w0(holder)
                    scopeHolder = holder
                }
                impl.u(false)
                val scope: tc.y_2 = (scopeHolder as j0.k0_2).w
                impl.u(false)
                impl.i0(-492369756)
                var stateHolder = impl.K()
                // This is also created once, with a null initial value, and then reused. A change
                // to captured or extra never resets it.
                if (stateHolder === empty) {
                    stateHolder = d5.q_2.O(null)
                    impl.w0(stateHolder)
                }
                impl.u(false)
                val interactionState = stateHolder as j0.k1_2
                val latestCallback = d5.q_2.W(captured as jc.c_2, impl)
                val interactionSource = extra as w.m_2
                impl.i0(511388516)
                // The non-short-circuit `or` makes impl.f run for both interactionState and
                // interactionSource on every pass. With `||`, the second call would be skipped
                // whenever the first one reports a change.
                val changed = impl.f(interactionState) or impl.f(interactionSource)
                var disposeEffect = impl.K()
                // The effect is rebuilt when either input changed or the slot is still empty, so a
                // new interactionSource always gets an effect built from it before b6.c2_2.c
                // receives it.
                if (changed || disposeEffect === empty) {
                    disposeEffect = s_2(interactionState, 11, interactionSource)
                    impl.w0(disposeEffect)
                }
                impl.u(false)
                b6.c2_2.c(interactionSource, disposeEffect as jc.c_2, impl)
                val result = i1.j0_2.a(
                    u0.j_2.c, interactionSource,
                    c0.s1_2(scope, interactionState, interactionSource, latestCallback, null)
                )
                impl.u(false)
                result
            }
        }
    }

    /**
     * rowScope, the vertical centering, start alignment and the modifier companion are shared by
     * every layout in the three branches.
     */
    fun addSheetContent(scope: x.y_2, composer: j0.j_2, changed: Int) {
        val rowScope = x.e1_2.a
        val centerVertically: u0.e_2 = r7.h_2.N
        val start: u0.d_2 = r7.h_2.P
        val modifierCompanion = u0.j_2.c
        when (kind) {
            3 -> {
                // This is the same test as in E. Only when bit 0x10 is set, bits 0x01 and 0x40 are
                // clear, and impl.H() is true does the sheet return early without emitting
                // anything.
                if ((changed and 0x51) == 16) {
                    val impl = composer as j0.z_2
                    if (impl.H()) {
                        impl.d0()
                        return
                    }
                }
                val contentModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.p(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion),
                        androidx.compose.foundation.a_2.n(composer)
                    ),
                    24f, 16f
                )
                val top: x.f_2 = x.k_2.a
                val spacing = x.i_2(20f)
                val settingsState = captured as j0.k1_2
                // extra is handed to v7.t_2.e together with the close icon beside the "Display
                // Settings" title. A non-jc.a_2 value throws here, before any layout is emitted.
                val onClose = extra as jc.a_2
                val impl = composer as j0.z_2
                impl.i0(-483455358)
                val columnPolicy = x.x_2.a(spacing, start, impl)
                impl.i0(-1323940314)
                val columnHash = impl.N
                val columnLocals = impl.o()
                val nodeFactory = n1.h_2.b
                val columnContent = androidx.compose.ui.layout.a_2.n(contentModifier)
                val hasApplier = impl.a is j0.d_2
                // The applier must be a j0.d_2 before any node is emitted. Otherwise b6.x_2.J()
                // runs and the method throws NullPointerException. The same check is repeated
                // before every nested layout below.
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                // When impl.M is true, a node is created from nodeFactory. Otherwise y0 is called
                // instead.
                if (impl.M) {
                    impl.n(nodeFactory)
                } else {
                    impl.y0()
                }
                val setMeasurePolicy = n1.h_2.f
                b6.x_2.a0(impl, columnPolicy, setMeasurePolicy)
                val setLocals = n1.h_2.e
                b6.x_2.a0(impl, columnLocals, setLocals)
                val setHash = n1.h_2.i
                // The hash is written only when impl.M is true or the stored value differs from
                // columnHash, so an unchanged hash is not written again.
                if (impl.M || !w7.u_2.W(impl.K(), columnHash)) {
                    m7.k_2.t(columnHash, impl, columnHash, setHash)
                }
                m7.k_2.x(impl, columnContent, impl, 0, 2058660585)
                val headerModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion)
                impl.i0(693286680)
                val headerPolicy = x.c1_2.a(x.k_2.a, centerVertically, impl)
                impl.i0(-1323940314)
                val headerHash = impl.N
                val headerLocals = impl.o()
                val headerContent = androidx.compose.ui.layout.a_2.n(headerModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(nodeFactory)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, headerPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, headerLocals, setLocals)
                if (impl.M || !w7.u_2.W(impl.K(), headerHash)) {
                    m7.k_2.t(headerHash, impl, headerHash, setHash)
                }
                m7.k_2.x(impl, headerContent, impl, 0, 2058660585)
                val typographyLocal: p3_2 = g7_2.a
                val titleStyle = (impl.l(typographyLocal) as e7_2).f
                b7_2.b(
                    "Display Settings", x.d1_2.a(rowScope), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleStyle, impl, 6, 0, 65532
                )
                v7.t_2.e(
                    onClose, null, false, null, null, null, null, null,
                    null, SettingsSheetComposables.closeIcon, impl, 805306368, 510
                )
                m7.k_2.y(impl, false, true, false, false)
                b7_2.b(
                    "Geospatial", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.l(typographyLocal) as e7_2).h, impl, 6, 0, 65534
                )
                // Territory is read through s6.c_2.p, while the rows below cast
                // settingsState.value to CaptureShareConfiguration directly. Each row reads the
                // current value at the moment it is composed.
                val showTerritory = s6.c_2.p(settingsState).visibility.showTerritoryCaptured
                impl.i0(-1204271281)
                val territoryChanged = impl.f(settingsState)
                val territoryCached = impl.K()
                val empty = hd.n_2.y
                // Each toggle callback is rebuilt only when settingsState changed or the slot is
                // empty; otherwise the value from the slot is reused. The number passed to
                // m7.k_2.s is the only per-row difference in these calls (14 to 21, then 6 to 13).
                // Reordering rows must move each number together with its label.
                val onTerritoryChange = (if (territoryChanged || territoryCached === empty) {
                    m7.k_2.s(settingsState, 14, impl)
                } else {
                    territoryCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Territory Captured", showTerritory, onTerritoryChange, impl, 6)
                val showDistance = (settingsState.value as CaptureShareConfiguration).visibility.showDistance
                impl.i0(-1204271008)
                val distanceChanged = impl.f(settingsState)
                val distanceCached = impl.K()
                val onDistanceChange = (if (distanceChanged || distanceCached === empty) {
                    m7.k_2.s(settingsState, 15, impl)
                } else {
                    distanceCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Distance", showDistance, onDistanceChange, impl, 6)
                val showStart = (settingsState.value as CaptureShareConfiguration).visibility.showStartLocation
                impl.i0(-1204270725)
                val startChanged = impl.f(settingsState)
                val startCached = impl.K()
                val onStartChange = (if (startChanged || startCached === empty) {
                    m7.k_2.s(settingsState, 16, impl)
                } else {
                    startCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Start Location", showStart, onStartChange, impl, 6)
                val showEnd = (settingsState.value as CaptureShareConfiguration).visibility.showEndLocation
                impl.i0(-1204270446)
                val endChanged = impl.f(settingsState)
                val endCached = impl.K()
                val onEndChange = (if (endChanged || endCached === empty) {
                    m7.k_2.s(settingsState, 17, impl)
                } else {
                    endCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("End Location", showEnd, onEndChange, impl, 6)
                val showCenter = (settingsState.value as CaptureShareConfiguration).visibility.showCenterLocation
                impl.i0(-1204270163)
                val centerChanged = impl.f(settingsState)
                val centerCached = impl.K()
                val onCenterChange = (if (centerChanged || centerCached === empty) {
                    m7.k_2.s(settingsState, 18, impl)
                } else {
                    centerCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Center Location", showCenter, onCenterChange, impl, 6)
                b7_2.b(
                    "Performance", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.l(typographyLocal) as e7_2).h, impl, 6, 0, 65534
                )
                val showDuration = (settingsState.value as CaptureShareConfiguration).visibility.showDuration
                impl.i0(-1204269784)
                val durationChanged = impl.f(settingsState)
                val durationCached = impl.K()
                val onDurationChange = (if (durationChanged || durationCached === empty) {
                    m7.k_2.s(settingsState, 19, impl)
                } else {
                    durationCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Duration", showDuration, onDurationChange, impl, 6)
                val showPace = (settingsState.value as CaptureShareConfiguration).visibility.showAveragePace
                impl.i0(-1204269510)
                val paceChanged = impl.f(settingsState)
                val paceCached = impl.K()
                val onPaceChange = (if (paceChanged || paceCached === empty) {
                    m7.k_2.s(settingsState, 20, impl)
                } else {
                    paceCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Average Pace", showPace, onPaceChange, impl, 6)
                val showAverageSpeed = (settingsState.value as CaptureShareConfiguration).visibility.showAverageSpeed
                impl.i0(-1204269231)
                val averageSpeedChanged = impl.f(settingsState)
                val averageSpeedCached = impl.K()
                val onAverageSpeedChange = (if (averageSpeedChanged || averageSpeedCached === empty) {
                    m7.k_2.s(settingsState, 21, impl)
                } else {
                    averageSpeedCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Average Speed", showAverageSpeed, onAverageSpeedChange, impl, 6)
                val showTopSpeed = (settingsState.value as CaptureShareConfiguration).visibility.showTopSpeed
                impl.i0(-1204268959)
                val topSpeedChanged = impl.f(settingsState)
                val topSpeedCached = impl.K()
                val onTopSpeedChange = (if (topSpeedChanged || topSpeedCached === empty) {
                    m7.k_2.s(settingsState, 6, impl)
                } else {
                    topSpeedCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Top Speed", showTopSpeed, onTopSpeedChange, impl, 6)
                b7_2.b(
                    "Content", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.l(typographyLocal) as e7_2).h, impl, 6, 0, 65534
                )
                val showActivity = (settingsState.value as CaptureShareConfiguration).visibility.showActivity
                impl.i0(-1204268564)
                val activityChanged = impl.f(settingsState)
                val activityCached = impl.K()
                val onActivityChange = (if (activityChanged || activityCached === empty) {
                    m7.k_2.s(settingsState, 7, impl)
                } else {
                    activityCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Activity", showActivity, onActivityChange, impl, 6)
                val showDateTime = (settingsState.value as CaptureShareConfiguration).visibility.showDateTime
                impl.i0(-1204268298)
                val dateTimeChanged = impl.f(settingsState)
                val dateTimeCached = impl.K()
                val onDateTimeChange = (if (dateTimeChanged || dateTimeCached === empty) {
                    m7.k_2.s(settingsState, 8, impl)
                } else {
                    dateTimeCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Date & Time", showDateTime, onDateTimeChange, impl, 6)
                val showHeading = (settingsState.value as CaptureShareConfiguration).visibility.showHeading
                impl.i0(-1204268037)
                val headingChanged = impl.f(settingsState)
                val headingCached = impl.K()
                val onHeadingChange = (if (headingChanged || headingCached === empty) {
                    m7.k_2.s(settingsState, 9, impl)
                } else {
                    headingCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Heading", showHeading, onHeadingChange, impl, 6)
                val showNotes = (settingsState.value as CaptureShareConfiguration).visibility.showNotes
                impl.i0(-1204267777)
                val notesChanged = impl.f(settingsState)
                val notesCached = impl.K()
                val onNotesChange = (if (notesChanged || notesCached === empty) {
                    m7.k_2.s(settingsState, 10, impl)
                } else {
                    notesCached
                }) as jc.c_2
                impl.u(false)
                s6.c_2.o("Notes", showNotes, onNotesChange, impl, 6)
                b7_2.b(
                    "Text", null, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null,
                    (impl.l(typographyLocal) as e7_2).h, impl, 6, 0, 65534
                )
                val titleText = (settingsState.value as CaptureShareConfiguration).titleText
                val titleModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion)
                impl.i0(-1204267356)
                val titleChanged = impl.f(settingsState)
                val titleCached = impl.K()
                val onTitleChange = (if (titleChanged || titleCached === empty) {
                    m7.k_2.s(settingsState, 11, impl)
                } else {
                    titleCached
                }) as jc.c_2
                impl.u(false)
                t3_2.a(
                    titleText, onTitleChange,
                    titleModifier, false, false, null, SettingsSheetComposables.titleFieldLabel, null, null, null, null,
                    null, null, false, null, null, null, false, 0, 0, null, null,
                    null, impl, 1573248, 0, 0, 8388536
                )
                val subtitleText = (settingsState.value as CaptureShareConfiguration).subtitleText
                val subtitleModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion)
                impl.i0(-1204267019)
                val subtitleChanged = impl.f(settingsState)
                val subtitleCached = impl.K()
                val onSubtitleChange = (if (subtitleChanged || subtitleCached === empty) {
                    m7.k_2.s(settingsState, 12, impl)
                } else {
                    subtitleCached
                }) as jc.c_2
                impl.u(false)
                t3_2.a(
                    subtitleText, onSubtitleChange,
                    subtitleModifier, false, false, null, SettingsSheetComposables.subtitleFieldLabel, null, null,
                    null, null, null, null, false, null, null, null, false, 0, 0, null, null,
                    null, impl, 1573248, 0, 0, 8388536
                )
                val descriptionText = (settingsState.value as CaptureShareConfiguration).descriptionText
                val descriptionModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.c_2.c(modifierCompanion), 120f
                )
                impl.i0(-1204266683)
                val descriptionChanged = impl.f(settingsState)
                val descriptionCached = impl.K()
                val onDescriptionChange = (if (descriptionChanged || descriptionCached === empty) {
                    m7.k_2.s(settingsState, 13, impl)
                } else {
                    descriptionCached
                }) as jc.c_2
                impl.u(false)
                t3_2.a(
                    descriptionText, onDescriptionChange,
                    descriptionModifier, false, false, null, SettingsSheetComposables.descriptionFieldLabel, null,
                    null, null, null, null, null, false, null, null, null, false, 0, 0, null, null, null,
                    impl, 1573248, 0, 0, 8388536
                )
                androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.d(modifierCompanion, 4f), impl, 6
                )
                impl.u(false)
                impl.u(true)
                impl.u(false)
                impl.u(false)
                return
            }
            4 -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as j0.z_2
                    if (impl.H()) {
                        impl.d0()
                        return
                    }
                }
                // Kind 4 expects captured to be a SheetModel and extra a jc.a_2. Either wrong type
                // throws ClassCastException before w7.u_2.L is reached.
                w7.u_2.L(captured as SheetModel, extra as jc.a_2, composer, 8)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as j0.z_2
                    if (impl.H()) {
                        impl.d0()
                        return
                    }
                }
                // The card's column and its nested rows reuse the hasApplier result and
                // nodeFactory computed for the outer column.
                val cardModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 16f)
                val top: x.f_2 = x.k_2.a
                val spacing = x.i_2(6f)
                // Kind 5, and any other kind that reaches this branch, expects captured to be an
                // OverridableSetting and extra a jc.a_2.
                val setting = captured as OverridableSetting
                val onClick = extra as jc.a_2
                val impl = composer as j0.z_2
                impl.i0(-483455358)
                val columnPolicy = x.x_2.a(spacing, start, impl)
                impl.i0(-1323940314)
                val columnHash = impl.N
                val columnLocals = impl.o()
                val nodeFactory = n1.h_2.b
                val columnContent = androidx.compose.ui.layout.a_2.n(cardModifier)
                val hasApplier = impl.a is j0.d_2
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(nodeFactory)
                } else {
                    impl.y0()
                }
                val setMeasurePolicy = n1.h_2.f
                b6.x_2.a0(impl, columnPolicy, setMeasurePolicy)
                val setLocals = n1.h_2.e
                b6.x_2.a0(impl, columnLocals, setLocals)
                val setHash = n1.h_2.i
                if (impl.M || !w7.u_2.W(impl.K(), columnHash)) {
                    m7.k_2.t(columnHash, impl, columnHash, setHash)
                }
                m7.k_2.x(impl, columnContent, impl, 0, 2058660585)
                val rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion)
                val spaceBetween: x.e_2 = x.k_2.f
                impl.i0(693286680)
                val rowPolicy = x.c1_2.a(spaceBetween, centerVertically, impl)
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
                    impl.n(nodeFactory)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, rowPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, rowLocals, setLocals)
                if (impl.M || !w7.u_2.W(impl.K(), rowHash)) {
                    m7.k_2.t(rowHash, impl, rowHash, setHash)
                }
                m7.k_2.x(impl, rowContent, impl, 0, 2058660585)
                val labelModifier = x.d1_2.a(rowScope)
                impl.i0(-483455358)
                val labelPolicy = x.x_2.a(x.k_2.c, start, impl)
                impl.i0(-1323940314)
                val labelHash = impl.N
                val labelLocals = impl.o()
                val labelContent = androidx.compose.ui.layout.a_2.n(labelModifier)
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(nodeFactory)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, labelPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, labelLocals, setLocals)
                if (impl.M || !w7.u_2.W(impl.K(), labelHash)) {
                    m7.k_2.t(labelHash, impl, labelHash, setHash)
                }
                m7.k_2.x(impl, labelContent, impl, 0, 2058660585)
                impl.i0(693286680)
                val titleRowPolicy = x.c1_2.a(x.k_2.a, centerVertically, impl)
                impl.i0(-1323940314)
                val titleRowHash = impl.N
                val titleRowLocals = impl.o()
                val titleRowContent = androidx.compose.ui.layout.a_2.n(modifierCompanion)
                if (!hasApplier) {
                    b6.x_2.J()
                    throw NullPointerException()
                }
                impl.l0()
                if (impl.M) {
                    impl.n(nodeFactory)
                } else {
                    impl.y0()
                }
                b6.x_2.a0(impl, titleRowPolicy, setMeasurePolicy)
                b6.x_2.a0(impl, titleRowLocals, setLocals)
                if (impl.M || !w7.u_2.W(impl.K(), titleRowHash)) {
                    m7.k_2.t(titleRowHash, impl, titleRowHash, setHash)
                }
                m7.k_2.x(impl, titleRowContent, impl, 0, 2058660585)
                b7_2.b(
                    setting.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    s6.c_2.G(impl).h, impl, 0, 0, 65534
                )
                impl.i0(1444558778)
                // isOverridden is read once, so the "Overridden" badge and the "Default: " line
                // below always agree within one pass.
                val overridden = setting.isOverridden
                if (overridden) {
                    androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.l(modifierCompanion, 8f), impl, 6
                    )
                    val badgeStyle = s6.c_2.G(impl).o
                    b7_2.b(
                        "Overridden", null, s6.c_2.B(impl).r(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, badgeStyle, impl, 6, 0, 65530
                    )
                }
                m7.k_2.y(impl, false, false, true, false)
                impl.u(false)
                val description = setting.description
                val descriptionStyle = s6.c_2.G(impl).l
                b7_2.b(
                    description, null, s6.c_2.B(impl).n(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, descriptionStyle, impl, 0, 0, 65530
                )
                m7.k_2.y(impl, false, true, false, false)
                tc.b0_2.d(onClick, null, false, null, null, SettingCardComposables.actionButtonContent, impl, 196608, 30)
                m7.k_2.y(impl, false, true, false, false)
                impl.i0(173167015)
                if (overridden) {
                    // With a defaultValue of 30, the line reads "Default: 30".
                    val defaultText = "Default: " + setting.defaultValue
                    val defaultStyle = s6.c_2.G(impl).l
                    b7_2.b(
                        defaultText, null, s6.c_2.B(impl).n(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, defaultStyle, impl, 0, 0, 65530
                    )
                }
                m7.k_2.y(impl, false, false, true, false)
                impl.u(false)
                return
            }
        }
    }
}
