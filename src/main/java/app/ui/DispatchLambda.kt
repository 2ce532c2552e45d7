package app.ui

import android.os.Build
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.internal.Ref

/**
 * Several small lambdas sharing one class; [kind] selects which body runs and
 * [first] / [second] hold its captured values.
 */
class DispatchLambda : Function0<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Same fields as the other constructor with the arguments in a different order; [kind] alone
     * chooses the body.
     */
    constructor(second: Any?, first: Ref.ObjectRef<*>, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    fun invokeString(): String {
        return when (kind) {
            19 -> {
                val builder = StringBuilder("Resolving credentials from ")
                first as k4.n0_2
                // Each source type gets a fixed description, and an unknown type throws instead of
                // logging.
                val source = (second as e5.k_2).a
                val description = when (source) {
                    is e5.c_2 -> "named source " + source.p
                    is e5.a_2 -> "static credentials"
                    is e5.f_2 -> "web identity token"
                    is e5.e_2 -> "single sign-on (session)"
                    is e5.b_2 -> "single sign-on (legacy)"
                    is e5.d_2 -> "process"
                    else -> throw androidx.fragment.app.a0_2()
                }
                builder.append(description).toString()
            }

            20 -> {
                val builder = StringBuilder("Ignoring property under invalid ")
                val ref = first as Ref.ObjectRef<*>
                x6.f0.A(
                    m7.k_2.j(
                        builder.append(b6.e2_2.f(ref.element as i5.a0_2)).append(" '"),
                        (ref.element as i5.a0_2).a,
                        '\''
                    ),
                    (second as i5.n_2).a
                )
            }

            // Null values concatenate as "null", so these messages never fail on a missing value.
            21 -> "resolved region (" + (first as String?) + ") from " + (second as p5.g_2?) + " "
            // The cause must be an Exception; a null message prints as "null".
            22 -> "unable to load region from " + (first as p5.g_2?) + ": " + (second as Exception).message
            23 -> "starting connection: addr=" + (first as InetSocketAddress?) + "; proxy=" + (second as Proxy?)
            24 -> "dns resolved: domain=" + (first as String?) + "; records=" + (second as List<*>?)
            25 -> "proxy select end: url=" + (first as jd.v_2?) + "; proxies=" + (second as List<*>?)
            else -> "unable to resolve identity from " + (first as b7.b_2?) + ": " + (second as Exception).message
        }
    }

    fun invokeBoolean(): Boolean {
        return when (kind) {
            4 -> {
                val onImeAction = (first as c0.z1_2).s
                val imeAction = (second as b2.m_2).e
                onImeAction.invoke(b2.l_2(imeAction))
                true
            }

            else -> {
                val sheetState = first as h0.m4_2
                // The launch happens only when the check accepts PartiallyExpanded; true is
                // returned either way.
                if (sheetState.c.b.invoke(h0.n4_2.PartiallyExpanded) as Boolean) {
                    b6.x_2.N(second as tc.y_2, null, null, h0.m2_2(sheetState, null), 3)
                }
                true
            }
        }
    }

    /**
     * Kinds 4 and 6 return true, 19 to 26 return a String, 1, 2 and 5 return their computed value,
     * and every other kind runs invokeUnit and returns Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                val layoutInfo = (first as Function0<*>).invoke() as y.l_2
                val scrollState = second as y.d_2
                val f1: Float
                val f2: Float
                // When a.e() is true the sum is the layout value plus 1; otherwise the second
                // value is scaled down, so 25000 adds 0.25 to f2.
                if (scrollState.a.e()) {
                    f1 = (layoutInfo as y.n_2).c()
                    f2 = 1.0f
                } else {
                    val state = scrollState.a
                    f2 = (state.a.b as j0.c3_2).c()
                    f1 = (state.a.c as j0.c3_2).c() / 100000.0f
                }
                f1 + f2
            }

            2 -> {
                // A non-null rect is returned unchanged; otherwise one is built from the
                // coordinates, or null when there are none.
                var rect = first as y0.d_2?
                if (rect == null) {
                    val coordinates = (second as a0.f_2).B0()
                    rect = if (coordinates != null) {
                        val size = b6.b_2.Q(coordinates.B())
                        b6.e_2.a(y0.c_2.b, size)
                    } else {
                        null
                    }
                }
                rect
            }

            4, 6 -> invokeBoolean()

            5 -> {
                val manager = first as e0.y_2
                val magnifierSize = ((second as j0.k1_2).value as h2.i_2).a
                // Magnifier centre for the dragged handle, or y0.c_2.d when it cannot be shown
                val center: Long = run center@{
                    // Empty text never shows a magnifier; y0.c_2.d is the "no position" result
                    // used by every early exit.
                    if (manager.j().a.a.length == 0) return@center y0.c_2.d
                    val handle = manager.o.value as c0.i0_2?
                    val mapping = if (handle == null) -1 else e0.b0_2.`$SwitchMap$c0$i0_2`[handle.ordinal]
                    if (mapping == -1) return@center y0.c_2.d
                    val rawOffset: Int
                    // Mappings 1 and 2 take the upper 32 bits of the packed range, 3 takes
                    // v1.b0_2.c of it, and any other value throws.
                    if (mapping != 1 && mapping != 2) {
                        if (mapping != 3) {
                            throw androidx.fragment.app.a0_2()
                        }
                        rawOffset = v1.b0_2.c(manager.j().b)
                    } else {
                        rawOffset = (manager.j().b shr 32).toInt()
                    }
                    var offset = manager.b.g(rawOffset)
                    val layoutResult = manager.d?.c()?.a ?: return@center y0.c_2.d
                    val text = manager.d?.a?.a ?: return@center y0.c_2.d
                    // Keeps the offset inside the text so the layout lookups below stay in range.
                    offset = offset.coerceIn(0..text.length - 1)
                    val offsetCenter = layoutResult.b(offset).a()
                    val textState = manager.d ?: return@center y0.c_2.d
                    val containerCoordinates = textState.g ?: return@center y0.c_2.d
                    val innerCoordinates = textState.c()?.b ?: return@center y0.c_2.d
                    val dragPosition = manager.p.value as y0.c_2? ?: return@center y0.c_2.d
                    val dragX = y0.c_2.c(innerCoordinates.w(containerCoordinates, dragPosition.a))
                    val line = layoutResult.g(offset)
                    val lineStart = layoutResult.k(line)
                    val lineEnd = layoutResult.f(line, true)
                    // True when the upper 32 bits of the packed range exceed the value v1.b0_2.c
                    // reads from it.
                    val handlesCrossed = (manager.j().b shr 32).toInt() > v1.b0_2.c(manager.j().b)
                    val lineStartX = s6.c_2.C(layoutResult, lineStart, true, handlesCrossed)
                    val lineEndX = s6.c_2.C(layoutResult, lineEnd, false, handlesCrossed)
                    val centerX = v7.t_2.n(dragX, Math.min(lineStartX, lineEndX), Math.max(lineStartX, lineEndX))
                    // Hide the magnifier once the drag leaves the line by more than half its width
                    if (Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2) return@center y0.c_2.d
                    containerCoordinates.w(innerCoordinates, b6.b_2.c(centerX, y0.c_2.d(offsetCenter)))
                }
                y0.c_2(center)
            }

            in 19..26 -> invokeString()

            else -> {
                invokeUnit()
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invokeUnit() {
        when (kind) {
            0 -> (first as Ref.ObjectRef<Any?>).element = d5.p_2.y(second as u.t0_2, l1.t0_2.a)

            3 -> {
                val value = first as b2.d0_2
                val state = second as j0.k1_2
                // The write is skipped only when both b and c match the current value, so an equal
                // value is never reassigned.
                if (v1.b0_2.a(value.b, (state.value as b2.d0_2).b)) {
                    val composition = (state.value as b2.d0_2).c
                    if (value.c == composition) {
                        return
                    }
                }
                state.value = value
            }

            7 -> {
                val sheetValue = first as h0.w4_2
                val holder = second as h0.u1_2
                // Nothing runs when the sheet value already equals holder.a.
                if (sheetValue != holder.a) {
                    yb.r_2.g0(holder.b, h0.q4_2(sheetValue, 1))
                    val scope = holder.c
                    if (scope != null) {
                        val recomposeScope = scope as j0.b2_2
                        val owner = recomposeScope.b
                        owner?.b(recomposeScope, null)
                    }
                }
            }

            8 -> h0.c6_2.a(first as h0.c6_2, second)

            9 -> (first as w0.c_2).L.invoke(second as w0.d_2)

            10 -> (first as Ref.ObjectRef<Any?>).element = (second as x0.v_2).B0()

            12 -> {
                val nodes = (second as androidx.compose.ui.node.a_2).U
                val ref = first as Ref.ObjectRef<Any?>
                // The aggregate flag check skips the whole walk when no node in the chain has bit
                // 8 set.
                if ((nodes.e.z and 8) != 0) {
                    var node: u0.l_2? = nodes.d
                    while (node != null) {
                        if ((node.y and 8) != 0) {
                            var stack: k0.h_2? = null
                            var current: u0.l_2? = node
                            while (current != null) {
                                if (current is n1.r1_2) {
                                    // A fresh t1.j_2 replaces ref.element only when c0() is true;
                                    // later nodes that do not start one write into the most
                                    // recently created object.
                                    if (current.c0()) {
                                        val configuration = t1.j_2()
                                        ref.element = configuration
                                        configuration.y = true
                                    }
                                    if (current.e0()) {
                                        (ref.element as t1.j_2).x = true
                                    }
                                    current.p0(ref.element as t1.j_2)
                                } else if ((current.y and 8) != 0 && current is n1.l_2) {
                                    var child = current.K
                                    var count = 0
                                    while (child != null) {
                                        if ((child.y and 8) != 0) {
                                            // With one matching child the walk moves straight to
                                            // it without a stack; a second match pushes current
                                            // and each further child instead.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created on first need with room for
                                                    // 16 entries.
                                                    stack = k0.h_2(arrayOfNulls<u0.l_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.B
                                    }
                                    // A single matching child is already in current, so the loop
                                    // continues without reading the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from d5.p_2.h(stack); the inner loop ends
                                // when that yields null.
                                current = d5.p_2.h(stack)
                            }
                        }
                        node = node.A
                    }
                }
            }

            13 -> {
                val delegate = first as n1.j0_2
                val layoutDelegate = delegate.Q
                layoutDelegate.i = 0
                val children = layoutDelegate.a.v()
                val size = children.y
                if (size > 0) {
                    val content = children.w
                    var index = 0
                    do {
                        // Each child's previous order moves to C and D is reset to Int.MAX_VALUE,
                        // so a child left unplaced by this pass keeps that value.
                        val child = (content[index] as androidx.compose.ui.node.a_2).V.o!!
                        child.C = child.D
                        child.D = Int.MAX_VALUE
                        if (child.E == n1.d0_2.InLayoutBlock) {
                            child.E = n1.d0_2.NotUsed
                        }
                    } while (++index < size)
                }
                // The two delegate.l calls bracket the placement, with the children reset before
                // it and checked after it.
                delegate.l(c0.k1_2.R)
                (second as n1.q0_2).r0().e()
                val placedChildren = delegate.Q.a.v()
                val placedSize = placedChildren.y
                if (placedSize > 0) {
                    val content = placedChildren.w
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).V.o!!
                        val previousOrder = child.C
                        val order = child.D
                        // Order changed to Int.MAX_VALUE means the child was not placed this pass,
                        // so g0() runs for it.
                        if (previousOrder != order && order == Int.MAX_VALUE) {
                            child.g0()
                        }
                    } while (++index < placedSize)
                }
                delegate.l(c0.k1_2.S)
            }

            14 -> {
                val delegate = first as n1.n0_2
                val layoutDelegate = delegate.T
                layoutDelegate.j = 0
                val children = layoutDelegate.a.v()
                val size = children.y
                if (size > 0) {
                    val content = children.w
                    var index = 0
                    do {
                        val child = (content[index] as androidx.compose.ui.node.a_2).V.n
                        child.C = child.D
                        child.D = Int.MAX_VALUE
                        if (child.G == n1.d0_2.InLayoutBlock) {
                            child.G = n1.d0_2.NotUsed
                        }
                    } while (++index < size)
                }
                delegate.l(c0.k1_2.U)
                (second as androidx.compose.ui.node.a_2).U.b.r0().e()
                val layoutNode = delegate.T.a
                val placedChildren = layoutNode.v()
                val placedSize = placedChildren.y
                if (placedSize > 0) {
                    val content = placedChildren.w
                    var index = 0
                    do {
                        val child = content[index] as androidx.compose.ui.node.a_2
                        // A mismatch between the saved order and t() makes the parent run K() and
                        // y() before the child is handled.
                        if (child.V.n.C != child.t()) {
                            layoutNode.K()
                            layoutNode.y()
                            if (child.t() == Int.MAX_VALUE) {
                                child.V.n.g0()
                            }
                        }
                    } while (++index < placedSize)
                }
                delegate.l(n1.l0_2.x)
            }

            15 -> {
                val coordinator = first as n1.c1_2
                val canvas = second as z0.o_2
                coordinator.C0(canvas)
            }

            16 -> {
                val view = first as o1.w_2
                val group: ViewGroup = view.`getAndroidViewsHandler$ui_release`()
                val holder = second as i2.e_2
                // The view leaves the group first, then its entries are removed from both holder
                // maps.
                group.removeViewInLayout(holder)
                val layoutNodeToHolder = view.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                val layoutNode = view.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder)
                z7.k_2.n(layoutNodeToHolder)
                layoutNodeToHolder.remove(layoutNode)
                e3.b0_2.s(holder, 0)
            }

            17 -> {
                val scrollScope = first as o1.f2_2
                val horizontal = scrollScope.A
                val vertical = scrollScope.B
                val oldX = scrollScope.y
                val oldY = scrollScope.z
                // The delta is 0 when the provider or the previous value is missing, so the first
                // observation sends no event.
                val deltaX: Float = if (horizontal != null && oldX != null) {
                    (horizontal.a.invoke() as Number).toFloat() - oldX
                } else {
                    0.0f
                }
                val deltaY: Float = if (vertical != null && oldY != null) {
                    (vertical.a.invoke() as Number).toFloat() - oldY
                } else {
                    0.0f
                }
                // An event is sent only when at least one axis moved.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val accessibilityDelegate = second as o1.k0_2
                    val virtualId = accessibilityDelegate.E(scrollScope.w)
                    o1.k0_2.J(accessibilityDelegate, virtualId, 2048, 1, 8)
                    val event: AccessibilityEvent = accessibilityDelegate.m(virtualId, 4096)
                    if (horizontal != null) {
                        // Scroll values are truncated toward zero, so 12.9 is reported as 12.
                        event.setScrollX((horizontal.a.invoke() as Number).toFloat().toInt())
                        event.setMaxScrollX((horizontal.b.invoke() as Number).toFloat().toInt())
                    }
                    if (vertical != null) {
                        event.setScrollY((vertical.a.invoke() as Number).toFloat().toInt())
                        event.setMaxScrollY((vertical.b.invoke() as Number).toFloat().toInt())
                    }
                    // The scroll deltas are attached only on SDK 28 and later; older versions send
                    // the event without them.
                    if (Build.VERSION.SDK_INT >= 28) {
                        o1.a0_2.a(event, deltaX.toInt(), deltaY.toInt())
                    }
                    accessibilityDelegate.H(event)
                }
                // The current positions are stored even when no event was sent, so the next delta
                // is measured from here.
                if (horizontal != null) {
                    scrollScope.y = horizontal.a.invoke() as Float?
                }
                if (vertical != null) {
                    scrollScope.z = vertical.a.invoke() as Float?
                }
            }

            18 -> (first as w3.m_2).i(second as u3.j_2, false)

            27 -> {
                val name = first as String?
                if (name == null) {
                    throw m6.c_2("sparse collections are not supported by form-url encoding")
                }
                (second as l7.c_2).e(name)
            }

            28 -> (first as l7.f_2).e((second as l7.g_2).b)

            else -> (first as l7.f_2).e(second as String?)
        }
    }
}
