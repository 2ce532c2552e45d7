/*
 * Reads, writes and calls private members of compose-ui's layout delegates, node coordinators and
 * accessibility delegate through Java reflection. Each accessor looks up the declared field or
 * method by exact name on its owning class, lifts access checks and uses it on the receiver,
 * repeating the lookup on every access. Q and T follow the synthetic this$0 field that a Java
 * inner class keeps to its enclosing instance. The MeasurePassDelegate properties C and D read
 * through public getters and write by reflection. A name that the class does not declare throws
 * NoSuchFieldException or NoSuchMethodException, and an exception inside an invoked method arrives
 * wrapped in InvocationTargetException.
 */
package app.bridge

import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.LayoutNodeLayoutDelegate.LookaheadPassDelegate
import androidx.compose.ui.node.LayoutNodeLayoutDelegate.MeasurePassDelegate
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat

// Private compose-ui members that app/ui/DispatchLambda.kt calls under R8's names: each stands for the
// member named in its KDoc and reaches it by reflection (the member being private to its class).

private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
/**
 * getDeclaredMethod searches only the owner itself, not its superclasses, and matches the full
 * parameter list exactly. Int::class.java is the primitive int, which is why
 * sendEventForVirtualView names Integer::class.java for its nullable third parameter and
 * List::class.java for the fourth, even though null is passed for it.
 */
private fun method(owner: Class<*>, name: String, vararg params: Class<*>) =
    owner.getDeclaredMethod(name, *params).apply { isAccessible = true }

/** LookaheadPassDelegate's outer LayoutNodeLayoutDelegate (inner-class reference). */
internal val LookaheadPassDelegate.Q: LayoutNodeLayoutDelegate
    get() = field(LookaheadPassDelegate::class.java, "this$0").get(this) as LayoutNodeLayoutDelegate

/** MeasurePassDelegate's outer LayoutNodeLayoutDelegate (inner-class reference). */
internal val MeasurePassDelegate.T: LayoutNodeLayoutDelegate
    get() = field(MeasurePassDelegate::class.java, "this$0").get(this) as LayoutNodeLayoutDelegate

/** LayoutNodeLayoutDelegate's private layoutNode. */
internal val LayoutNodeLayoutDelegate.a: LayoutNode
    get() = field(LayoutNodeLayoutDelegate::class.java, "layoutNode").get(this) as LayoutNode

/** LayoutNodeLayoutDelegate's private nextChildLookaheadPlaceOrder. */
internal var LayoutNodeLayoutDelegate.i: Int
    get() = field(LayoutNodeLayoutDelegate::class.java, "nextChildLookaheadPlaceOrder").getInt(this)
    set(value) = field(LayoutNodeLayoutDelegate::class.java, "nextChildLookaheadPlaceOrder").setInt(this, value)

/** LayoutNodeLayoutDelegate's private nextChildPlaceOrder. */
internal var LayoutNodeLayoutDelegate.j: Int
    get() = field(LayoutNodeLayoutDelegate::class.java, "nextChildPlaceOrder").getInt(this)
    set(value) = field(LayoutNodeLayoutDelegate::class.java, "nextChildPlaceOrder").setInt(this, value)

/** LookaheadPassDelegate's private previousPlaceOrder. */
internal var LookaheadPassDelegate.C: Int
    get() = field(LookaheadPassDelegate::class.java, "previousPlaceOrder").getInt(this)
    set(value) = field(LookaheadPassDelegate::class.java, "previousPlaceOrder").setInt(this, value)

/** MeasurePassDelegate's previousPlaceOrder (its setter is private). */
internal var MeasurePassDelegate.C: Int
    get() = previousPlaceOrder
    set(value) = field(MeasurePassDelegate::class.java, "previousPlaceOrder").setInt(this, value)

/** MeasurePassDelegate's placeOrder (its setter is private). */
internal var MeasurePassDelegate.D: Int
    get() = placeOrder
    set(value) = field(MeasurePassDelegate::class.java, "placeOrder").setInt(this, value)

/** LookaheadPassDelegate's private markSubtreeAsNotPlaced(). */
internal fun LookaheadPassDelegate.g0() { method(LookaheadPassDelegate::class.java, "markSubtreeAsNotPlaced").invoke(this) }

/** MeasurePassDelegate's private markSubtreeAsNotPlaced(). */
internal fun MeasurePassDelegate.g0() { method(MeasurePassDelegate::class.java, "markSubtreeAsNotPlaced").invoke(this) }

/** NodeCoordinator's private drawContainedDrawModifiers(canvas) (ui 1.7 adds a graphics layer: none here). */
internal fun NodeCoordinator.C0(canvas: Canvas) {
    // getDeclaredMethod needs both parameter types of the two-argument drawContainedDrawModifiers,
    // so GraphicsLayer is named here even though invoke passes null for it; the method's result is
    // discarded.
    method(NodeCoordinator::class.java, "drawContainedDrawModifiers", Canvas::class.java, GraphicsLayer::class.java).invoke(this, canvas, null)
}

/**
 * Evaluated once when this file's top-level properties are initialized and shared by E, m, H and
 * sendEventForVirtualView; only the Class is held, and each call still looks up its Method afresh.
 */
private val delegateClass = AndroidComposeViewAccessibilityDelegateCompat::class.java

/** The accessibility delegate's private semanticsNodeIdToAccessibilityVirtualNodeId(id). */
internal fun AndroidComposeViewAccessibilityDelegateCompat.E(id: Int): Int =
    method(delegateClass, "semanticsNodeIdToAccessibilityVirtualNodeId", Int::class.java).invoke(this, id) as Int

/** The accessibility delegate's private createEvent(virtualViewId, eventType). */
internal fun AndroidComposeViewAccessibilityDelegateCompat.m(virtualViewId: Int, eventType: Int): AccessibilityEvent =
    method(delegateClass, "createEvent", Int::class.java, Int::class.java).invoke(this, virtualViewId, eventType) as AccessibilityEvent

/** The accessibility delegate's private sendEvent(event). */
internal fun AndroidComposeViewAccessibilityDelegateCompat.H(event: AccessibilityEvent): Boolean =
    method(delegateClass, "sendEvent", AccessibilityEvent::class.java).invoke(this, event) as Boolean

/** The accessibility delegate's private sendEventForVirtualView(virtualViewId, eventType, contentChangeType, contentDescription = null). */
internal fun AndroidComposeViewAccessibilityDelegateCompat.sendEventForVirtualView(virtualViewId: Int, eventType: Int, contentChangeType: Int?): Boolean =
    method(delegateClass, "sendEventForVirtualView", Int::class.java, Int::class.java, Integer::class.java, List::class.java)
        .invoke(this, virtualViewId, eventType, contentChangeType, null) as Boolean
