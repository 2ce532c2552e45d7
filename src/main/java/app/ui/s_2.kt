package app.ui

import app.bridge.FoundationCalls

/**
 * R8 lambda group s_2 as the decompiled code builds it: kind 11 is foundation's (library-private)
 * tapPressTextFieldModifier DisposableEffect lambda, (DisposableEffectScope) -> DisposableEffectResult;
 * the library's own lambda is built. No other kind is known.
 */
fun s_2(pressedInteraction: Any?, kind: Int, interactionSource: Any?): Any {
    require(kind == 11) { "s_2: unknown merged-lambda kind $kind" }
    return FoundationCalls.tapPressDisposeEffect(pressedInteraction, interactionSource)
}
