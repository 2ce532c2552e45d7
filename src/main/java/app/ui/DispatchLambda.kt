/*
 * Runs many small callbacks through one Function0 class, where the integer kind picks the body and
 * first and second hold the values it reads. invoke computes kinds 1, 2 and 5 itself and hands 4
 * and 6 to invokeBoolean and 19 to 26 to invokeString. Every other kind goes to invokeUnit, and
 * invoke then returns Unit. The bodies cover Compose scroll position, node bounds, text magnifier
 * placement, semantics merging, child placement passes, accessibility scroll events and dialog
 * popping, along with credential, region and network log text and form-url string serialization.
 * The three fields are set once in a constructor and are never changed, so each call reads the
 * same captured values.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui

import android.os.Build
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.node.LookaheadDelegate
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.core.view.ViewCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.bridge.C
import app.bridge.C0
import app.bridge.D
import app.bridge.E
import app.bridge.H
import app.bridge.Q
import app.bridge.T
import app.bridge.a
import app.bridge.g0
import app.bridge.i
import app.bridge.j
import app.bridge.m
import app.engine.getLineOffset
import aws.sdk.kotlin.runtime.auth.credentials.ProfileCredentialsProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.LeafProvider
import aws.sdk.kotlin.runtime.auth.credentials.profile.ProfileChain
import aws.sdk.kotlin.runtime.config.profile.FileLine
import aws.sdk.kotlin.runtime.config.profile.Token
import aws.sdk.kotlin.runtime.config.profile.contextMessage
import aws.sdk.kotlin.runtime.region.RegionProvider
import aws.smithy.kotlin.runtime.identity.IdentityProvider
import aws.smithy.kotlin.runtime.serde.PrimitiveSerializer
import aws.smithy.kotlin.runtime.serde.SerializationException
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import kotlinx.coroutines.CoroutineScope
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.internal.Ref
import app.hashing.HashUtils
import kotlinx.coroutines.launch
import app.bridge.pop
import app.bridge.sectionName
import app.bridge.sendEventForVirtualView
import app.bridge.trySnapTo

/**
 * Several small lambdas sharing one class; [kind] selects which body runs and
 * [first] / [second] hold its captured values.
 */
class DispatchLambda : Function0<Any?> {
    /**
     * Picks the body to run. Any kind that matches no branch in invokeUnit reaches its final
     * branch, so it is treated as a serializer call on first.
     */
    val kind: Int
    /**
     * Its type depends on kind. A non-null cast such as first as SheetState throws
     * ClassCastException on a mismatch. Nullable casts such as first as String? accept null.
     */
    val first: Any?
    val second: Any?

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * The parameter order here is second, first, kind, unlike the primary constructor. The
     * ObjectRef type makes a caller pass a holder whose element a body can read or write, as kinds
     * 0, 10, 12 and 20 do.
     */
    constructor(second: Any?, first: Ref.ObjectRef<*>, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Builds diagnostic text. Kinds 21 to 25 join values through nullable casts, so a null value
     * prints as "null". Kind 26 and every unmatched kind fall to the identity-failure message.
     */
    fun invokeString(): String {
        return when (kind) {
            19 -> {
                // For a NamedSource leaf named "dev", the result is "Resolving credentials from
                // named source dev". The cast on first only checks its type; only the leaf of the
                // chain shapes the text.
                val builder = StringBuilder("Resolving credentials from ")
                first as ProfileCredentialsProvider
                val source = (second as ProfileChain).leaf
                // Each known leaf subtype maps to a fixed phrase. Any other subtype throws
                // NoWhenBranchMatchedException.
                val description = when (source) {
                    is LeafProvider.NamedSource -> "named source " + source.name
                    is LeafProvider.AccessKey -> "static credentials"
                    is LeafProvider.WebIdentityTokenRole -> "web identity token"
                    is LeafProvider.SsoSession -> "single sign-on (session)"
                    is LeafProvider.LegacySso -> "single sign-on (legacy)"
                    is LeafProvider.Process -> "process"
                    else -> throw NoWhenBranchMatchedException()
                }
                builder.append(description).toString()
            }

            20 -> {
                // ref.element is read when the lambda runs, not when it was built, so the message
                // names whatever section the ref holds at that moment. The builder, the section's
                // name and a quote character go to HashUtils.appendString, and contextMessage then
                // adds the line number.
                val builder = StringBuilder("Ignoring property under invalid ")
                val ref = first as Ref.ObjectRef<*>
                contextMessage(
                    HashUtils.appendString(
                        builder.append((ref.element as Token.Section).sectionName).append(" '"),
                        (ref.element as Token.Section).name,
                        '\''
                    ),
                    (second as FileLine).lineNumber
                )
            }

            // With "eu-west-1" and a provider, the result is "resolved region (eu-west-1) from
            // <provider> ", keeping the trailing space.
            21 -> "resolved region (" + (first as String?) + ") from " + (second as RegionProvider?) + " "
            // second must be a non-null Exception. A null message still prints as "null".
            22 -> "unable to load region from " + (first as RegionProvider?) + ": " + (second as Exception).message
            23 -> "starting connection: addr=" + (first as InetSocketAddress?) + "; proxy=" + (second as Proxy?)
            24 -> "dns resolved: domain=" + (first as String?) + "; records=" + (second as List<*>?)
            25 -> "proxy select end: url=" + (first as okhttp3.HttpUrl?) + "; proxies=" + (second as List<*>?)
            else -> "unable to resolve identity from " + (first as IdentityProvider?) + ": " + (second as Exception).message
        }
    }

    /**
     * Both branches return true whatever happens, so a caller always sees the event as handled.
     */
    fun invokeBoolean(): Boolean {
        return when (kind) {
            4 -> {
                // Kind 4 passes the field's configured IME action to the state's action callback.
                val onImeAction = (first as LegacyTextFieldState).onImeActionPerformed
                val imeAction = (second as ImeOptions).imeAction
                onImeAction.invoke(imeAction)
                true
            }

            else -> {
                // Any kind other than 4 lands here. The sheet's confirmValueChange must accept
                // PartiallyExpanded before partialExpand is launched. launch returns at once, so
                // true comes back before the sheet has moved.
                val sheetState = first as SheetState
                if (sheetState.anchoredDraggableState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
                    (second as CoroutineScope).launch(block = { sheetState.partialExpand() })
                }
                true
            }
        }
    }

    override fun invoke(): Any? {
        return when (kind) {
            // first is called on every invocation, so the item count is read fresh. If scrolling
            // forward is possible, the result is itemCount + 1, so 10 items give 11.0. Otherwise
            // it is firstVisibleItemIndex plus the offset divided by 100000, so index 3 with
            // offset 2500 gives 3.025.
            1 -> {
                val layoutInfo = (first as Function0<*>).invoke() as LazyLayoutItemProvider
                val scrollState = second as LazyListState
                val f1: Float
                val f2: Float
                if (scrollState.canScrollForward) {
                    f1 = layoutInfo.itemCount.toFloat()
                    f2 = 1.0f
                } else {
                    val state = scrollState
                    f2 = state.firstVisibleItemIndex.toFloat()
                    f1 = state.firstVisibleItemScrollOffset / 100000.0f
                }
                f1 + f2
            }

            // A captured non-null rect is returned unchanged. Otherwise the node's own bounds are
            // built at the origin from its layout size, so a 200x50 node gives Rect(0, 0, 200,
            // 50). A detached node gives null.
            2 -> {
                var rect = first as Rect?
                if (rect == null) {
                    // The isAttached test comes first, so requireLayoutCoordinates is only reached
                    // on an attached node.
                    val coordinates = (second as DelegatableNode).let { if (it.node.isAttached) it.requireLayoutCoordinates() else null }
                    rect = if (coordinates != null) {
                        val size = coordinates.size.toSize()
                        Rect(Offset.Zero, size)
                    } else {
                        null
                    }
                }
                rect
            }

            4, 6 -> invokeBoolean()

            // Works out where the text magnifier should sit while a selection handle or cursor is
            // being dragged.
            5 -> {
                val manager = first as TextFieldSelectionManager
                // IntSize packs the width into the upper 32 bits, which is why the hiding check
                // below shifts right by 32. A width of 100 gives a limit of 50.
                val magnifierSize = ((second as MutableState<*>).value as IntSize).packedValue
                // Magnifier centre for the dragged handle, or Offset.Unspecified when it cannot be shown
                val center: Offset = run center@{
                    // Empty text never shows a magnifier; Offset.Unspecified is the "no position" result
                    // used by every early exit.
                    if (manager.value.annotatedString.text.length == 0) return@center Offset.Unspecified
                    // With no handle being dragged, the mapping becomes -1 and the result is
                    // Offset.Unspecified.
                    val handle = manager.draggingHandle
                    val mapping = if (handle == null) -1 else handle.ordinal + 1 // when-mapping: Cursor 1, SelectionStart 2, SelectionEnd 3
                    if (mapping == -1) return@center Offset.Unspecified
                    val rawOffset: Int
                    // Mappings 1 and 2 take the selection's start, 3 takes its end, and any other
                    // value throws.
                    if (mapping != 1 && mapping != 2) {
                        if (mapping != 3) {
                            throw NoWhenBranchMatchedException()
                        }
                        rawOffset = manager.value.selection.end
                    } else {
                        rawOffset = manager.value.selection.start
                    }
                    // The layout is built from the transformed text, so the selection offset is
                    // mapped into that text before any layout query.
                    var offset = manager.offsetMapping.originalToTransformed(rawOffset)
                    val layoutResult = manager.state?.layoutResult?.value ?: return@center Offset.Unspecified
                    val text = manager.state?.textDelegate?.text ?: return@center Offset.Unspecified
                    // Clamps to the last character. With a text length of 5, an offset of 7
                    // becomes 4, which is the offset getBoundingBox then uses.
                    offset = offset.coerceIn(0..text.length - 1)
                    // Only the glyph box's vertical centre is used later; the horizontal position
                    // comes from the drag.
                    val offsetCenter = layoutResult.getBoundingBox(offset).center
                    val textState = manager.state ?: return@center Offset.Unspecified
                    val containerCoordinates = textState.layoutCoordinates ?: return@center Offset.Unspecified
                    val innerCoordinates = textState.layoutResult?.innerTextFieldCoordinates ?: return@center Offset.Unspecified
                    val dragPosition = manager.currentDragPosition ?: return@center Offset.Unspecified
                    // The drag position is moved from container coordinates into inner text field
                    // coordinates, so it can be compared with the layout's x positions.
                    val dragX = innerCoordinates.localPositionOf(containerCoordinates, dragPosition).x
                    val line = layoutResult.getLineForOffset(offset)
                    val lineStart = layoutResult.getLineStart(line)
                    val lineEnd = layoutResult.getLineEnd(line, true)
                    // True when the selection's start exceeds its end.
                    val handlesCrossed = manager.value.selection.start > manager.value.selection.end
                    // The line's start and end x positions come from getLineOffset. Taking min and
                    // max below keeps the clamp valid whichever of the two is larger.
                    val lineStartX = getLineOffset(layoutResult, lineStart, true, handlesCrossed)
                    val lineEndX = getLineOffset(layoutResult, lineEnd, false, handlesCrossed)
                    // For a line spanning x = 10 to 110, a drag at 130 clamps to 110. The gap is
                    // 20, which is within a limit of 50 for a 100-wide magnifier, so the magnifier
                    // stays visible.
                    val centerX = dragX.coerceIn(Math.min(lineStartX, lineEndX), Math.max(lineStartX, lineEndX))
                    // Hide the magnifier once the drag leaves the line by more than half its width
                    if (Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2) return@center Offset.Unspecified
                    // The clamped x and the glyph's centre y are mapped back into container
                    // coordinates to give the final centre.
                    containerCoordinates.localPositionOf(innerCoordinates, Offset(centerX, offsetCenter.y))
                }
                center
            }

            in 19..26 -> invokeString()

            else -> {
                invokeUnit()
                Unit
            }
        }
    }

    /**
     * Runs the bodies that return nothing. The final else casts first to PrimitiveSerializer and
     * second to String.
     */
    @Suppress("UNCHECKED_CAST")
    fun invokeUnit() {
        when (kind) {
            // Kind 0 stores the current LocalPinnableContainer into the ref, so the caller can
            // read it after the call.
            0 -> (first as Ref.ObjectRef<Any?>).element = (second as CompositionLocalConsumerModifierNode).currentValueOf(LocalPinnableContainer)

            // Kind 3 writes the new value only when its selection or composition differs from the
            // stored one. Text is not compared, so a value that differs only in text is not
            // written.
            3 -> {
                val value = first as TextFieldValue
                val state = second as MutableState<Any?>
                if (value.selection == (state.value as TextFieldValue).selection) {
                    val composition = (state.value as TextFieldValue).composition
                    if (value.composition == composition) {
                        return
                    }
                }
                state.value = value
            }

            7 -> {
                // Kind 7 removes the matching items and invalidates the holder's recompose scope,
                // if there is one, only when the value differs from holder.current.
                val sheetValue = first as SnackbarData?
                val holder = second as FadeInFadeOutState
                // Nothing runs when the sheet value already equals holder.current.
                if (sheetValue != holder.current) {
                    holder.items.removeAll(KeyMatches(sheetValue, 1))
                    val scope = holder.scope
                    if (scope != null) {
                        val recomposeScope = scope as RecomposeScope
                        recomposeScope.invalidate() // RecomposeScopeImpl's owner is private in runtime 1.7
                    }
                }
            }

            // Kind 8 asks the anchored state to snap straight to the target held in second.
            8 -> (first as AnchoredDraggableState<Any?>).trySnapTo(second)

            // Kind 9 runs the node's stored cache block against the given CacheDrawScope.
            9 -> (first as CacheDrawModifierNodeImpl).block.invoke(second as CacheDrawScope)

            // Kind 10 stores the focus target's fetched focus properties into the ref for the
            // caller.
            10 -> (first as Ref.ObjectRef<Any?>).element = (second as FocusTargetNode).fetchFocusProperties()

            // Kind 12 collects semantics across the node chain, from tail to head. The head's
            // aggregate mask is checked first, so the walk is skipped when no node carries bit 8.
            // ref.element must already hold a SemanticsConfiguration unless the first semantics
            // node clears; otherwise the cast fails.
            12 -> {
                val nodes = (second as LayoutNode).nodes
                val ref = first as Ref.ObjectRef<Any?>
                if ((nodes.head.aggregateChildKindSet and 8) != 0) {
                    var node: Modifier.Node? = nodes.tail
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var stack: MutableVector<Modifier.Node>? = null
                            var current: Modifier.Node? = node
                            while (current != null) {
                                // Each semantics node can start a new configuration, mark it as
                                // merging, and then apply its own properties to whichever
                                // configuration ref.element currently holds.
                                if (current is SemanticsModifierNode) {
                                    // A fresh SemanticsConfiguration replaces ref.element only when c0() is true;
                                    // later nodes that do not start one write into the most
                                    // recently created object.
                                    if (current.shouldClearDescendantSemantics) {
                                        val configuration = SemanticsConfiguration()
                                        ref.element = configuration
                                        configuration.isClearingSemantics = true
                                    }
                                    if (current.shouldMergeDescendantSemantics) {
                                        (ref.element as SemanticsConfiguration).isMergingSemanticsOfDescendants = true
                                    }
                                    with(current) { (ref.element as SemanticsConfiguration).applySemantics() }
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                    // Scans the delegate chain. The first delegate with bit 8
                                    // becomes current, so the walk goes straight down without the
                                    // stack. A second delegate with the bit pushes both the
                                    // pending current node and itself onto the stack.
                                    var child = current.delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.kindSet and 8) != 0) {
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    // The stack is created, with room for 16, only when
                                                    // a node has more than one matching delegate.
                                                    stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // With exactly one matching delegate, the loop continues on
                                    // that delegate directly instead of popping.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from stack.pop(); the inner loop ends
                                // when that yields null.
                                current = stack.pop()
                            }
                        }
                        // Moves toward the head through parent links, following the same direction
                        // the aggregate check at the head covered.
                        node = node.parent
                    }
                }
            }

            // Kind 13 runs a lookahead placement. Each child's place order is saved into C and
            // reset to Int.MAX_VALUE before placeChildren, and the orders are compared afterwards.
            // The reset has to come first, because otherwise a child skipped this pass could not
            // be told apart from one that was placed.
            13 -> {
                val delegate = first as LayoutNodeLayoutDelegate.LookaheadPassDelegate
                val layoutDelegate = delegate.Q
                layoutDelegate.i = 0
                val children = layoutDelegate.a._children
                val size = children.size
                if (size > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        // The !! requires every child to have a lookahead pass delegate; a child
                        // without one throws NullPointerException.
                        val child = (content[index] as LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                        child.C = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        if (child.measuredByParent == LayoutNode.UsageByParent.InLayoutBlock) {
                            // Children measured inside the layout block are reset to NotUsed
                            // before placement.
                            child.measuredByParent = LayoutNode.UsageByParent.NotUsed
                        }
                    } while (++index < size)
                }
                // usedDuringParentLayout is cleared before placement, then copied into
                // previousUsedDuringParentLayout after it, so the flag only reflects this pass.
                delegate.forEachChildAlignmentLinesOwner { it.alignmentLines.usedDuringParentLayout = false }
                (second as LookaheadDelegate).measureResult.placeChildren()
                val placedChildren = delegate.Q.a._children
                val placedSize = placedChildren.size
                if (placedSize > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                        val previousOrder = child.C
                        val order = child.placeOrder
                        // Order changed to Int.MAX_VALUE means the child was not placed this pass,
                        // so markSubtreeAsNotPlaced() runs for it.
                        if (previousOrder != order && order == Int.MAX_VALUE) {
                            child.g0()
                        }
                    } while (++index < placedSize)
                }
                delegate.forEachChildAlignmentLinesOwner {
                    it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout
                }
            }

            // Kind 14 runs the same save, reset, place and compare sequence for the measure pass,
            // keeping the saved order in C and the current order in D.
            14 -> {
                val delegate = first as LayoutNodeLayoutDelegate.MeasurePassDelegate
                val layoutDelegate = delegate.T
                layoutDelegate.j = 0
                val children = layoutDelegate.a._children
                val size = children.size
                if (size > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val child = (content[index] as LayoutNode).layoutDelegate.measurePassDelegate
                        child.C = child.D
                        child.D = Int.MAX_VALUE
                        if (child.measuredByParent == LayoutNode.UsageByParent.InLayoutBlock) {
                            child.measuredByParent = LayoutNode.UsageByParent.NotUsed
                        }
                    } while (++index < size)
                }
                delegate.forEachChildAlignmentLinesOwner { it.alignmentLines.usedDuringParentLayout = false }
                (second as LayoutNode).nodes.innerCoordinator.measureResult.placeChildren()
                val layoutNode = delegate.T.a
                val placedChildren = layoutNode._children
                val placedSize = placedChildren.size
                if (placedSize > 0) {
                    val content = placedChildren.content
                    var index = 0
                    do {
                        val child = content[index] as LayoutNode
                        // Unlike kind 13, any change in order invalidates the parent's z-ordering
                        // and layer. A move from order 1 to 0 only invalidates, while a move to
                        // Int.MAX_VALUE also calls g0.
                        if (child.layoutDelegate.measurePassDelegate.previousPlaceOrder != child.placeOrder) {
                            layoutNode.onZSortedChildrenInvalidated()
                            layoutNode.invalidateLayer()
                            if (child.placeOrder == Int.MAX_VALUE) {
                                child.layoutDelegate.measurePassDelegate.g0()
                            }
                        }
                    } while (++index < placedSize)
                }
                delegate.forEachChildAlignmentLinesOwner {
                    it.alignmentLines.previousUsedDuringParentLayout = it.alignmentLines.usedDuringParentLayout
                }
            }

            15 -> {
                val coordinator = first as NodeCoordinator
                val canvas = second as Canvas
                coordinator.C0(canvas)
            }

            // Kind 16 detaches an embedded Android view. removeViewInLayout takes it out of the
            // handler without asking for a layout.
            16 -> {
                val view = first as AndroidComposeView
                val group: ViewGroup = view.androidViewsHandler
                val holder = second as AndroidViewHolder
                group.removeViewInLayout(holder)
                val layoutNodeToHolder = view.androidViewsHandler.layoutNodeToHolder
                // The holder's layout node is removed from one map and then used as the key to
                // remove the holder from the reverse map, so both maps stay consistent.
                val layoutNode = view.androidViewsHandler.holderToLayoutNode.remove(holder)
                kotlin.jvm.internal.TypeIntrinsics.asMutableMap(layoutNodeToHolder)
                layoutNodeToHolder.remove(layoutNode)
                // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, which returns the view's accessibility
                // importance to the default.
                ViewCompat.setImportantForAccessibility(holder, 0)
            }

            // Kind 17 reports scroll changes to accessibility. Each delta is the current value
            // minus the last recorded one, so an old y of 100 and a current y of 140 give deltaY
            // 40. An axis with no recorded value counts as 0.
            17 -> {
                val scrollScope = first as ScrollObservationScope
                val horizontal = scrollScope.horizontalScrollAxisRange
                val vertical = scrollScope.verticalScrollAxisRange
                val oldX = scrollScope.oldXValue
                val oldY = scrollScope.oldYValue
                val deltaX: Float = if (horizontal != null && oldX != null) {
                    (horizontal.value.invoke() as Number).toFloat() - oldX
                } else {
                    0.0f
                }
                val deltaY: Float = if (vertical != null && oldY != null) {
                    (vertical.value.invoke() as Number).toFloat() - oldY
                } else {
                    0.0f
                }
                // Only a nonzero delta sends events: a subtree content change first, then a
                // TYPE_VIEW_SCROLLED event carrying each axis's position and maximum.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val accessibilityDelegate = second as AndroidComposeViewAccessibilityDelegateCompat
                    val virtualId = accessibilityDelegate.E(scrollScope.semanticsNodeId)
                    accessibilityDelegate.sendEventForVirtualView(
                        virtualId, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE,
                    )
                    val event: AccessibilityEvent = accessibilityDelegate.m(virtualId, AccessibilityEvent.TYPE_VIEW_SCROLLED)
                    if (horizontal != null) {
                        event.setScrollX((horizontal.value.invoke() as Number).toFloat().toInt())
                        event.setMaxScrollX((horizontal.maxValue.invoke() as Number).toFloat().toInt())
                    }
                    if (vertical != null) {
                        event.setScrollY((vertical.value.invoke() as Number).toFloat().toInt())
                        event.setMaxScrollY((vertical.maxValue.invoke() as Number).toFloat().toInt())
                    }
                    // The scroll delta setters on AccessibilityEvent only exist from API 28, so
                    // older versions get the event without deltas.
                    if (Build.VERSION.SDK_INT >= 28) {
                        with(event) { scrollDeltaX = deltaX.toInt(); scrollDeltaY = deltaY.toInt() } // the Api28 helper is gone in ui 1.7
                    }
                    accessibilityDelegate.H(event)
                }
                // The current values are recorded whether or not an event was sent, so the next
                // call measures from here.
                if (horizontal != null) {
                    scrollScope.oldXValue = horizontal.value.invoke() as Float?
                }
                if (vertical != null) {
                    scrollScope.oldYValue = vertical.value.invoke() as Float?
                }
            }

            // Kind 18 pops the dialog's entry without saving its state.
            18 -> (first as DialogNavigator).popBackStack(second as NavBackStackEntry, false)

            27 -> {
                // Kind 27 rejects a null element with SerializationException, because form-url
                // encoding cannot express a gap in a collection; otherwise it writes the string.
                val name = first as String?
                if (name == null) {
                    throw SerializationException("sparse collections are not supported by form-url encoding")
                }
                (second as PrimitiveSerializer).serializeString(name)
            }

            // Kind 28 serializes the literal's underlying string value.
            28 -> (first as PrimitiveSerializer).serializeString((second as QueryLiteral).value)

            else -> (first as PrimitiveSerializer).serializeString(second as String)
        }
    }
}
