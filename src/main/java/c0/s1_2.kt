package c0

import app.bridge.FoundationCalls

/**
 * foundation's (library-private) tapPressTextFieldModifier pointerInput block, a suspend
 * PointerInputScope.() -> Unit, as the decompiled code builds it: (scope, pressedInteraction,
 * interactionSource, onTapState, completion). The library's own lambda is built.
 */
fun s1_2(scope: Any?, pressedInteraction: Any?, interactionSource: Any?, onTapState: Any?, completion: Any?): Any =
    FoundationCalls.tapPressPointerBlock(scope, pressedInteraction, interactionSource, onTapState, completion)
