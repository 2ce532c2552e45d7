package app.ui.compose

// The decompiled code's names for erased Kotlin function types (R8 merged lambda classes implement these).
typealias ThreeArgAction0 = Function0<Any?>
typealias ThreeArgAction2 = Function2<Any?, Any?, Any?>
typealias ThreeArgAction1 = Function1<Any?, Any?>
typealias ThreeArgAction = Function3<Any?, Any?, Any?, Any?>
