/*
 * Exposes fields of SwipeDismissBehavior to code outside its package. The getters read
 * package-private fields directly, which is allowed because this class sits in the behavior's own
 * package, and the setter writes a private field by reflection. Each call reads or writes the live
 * field of the given behavior.
 */
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Field;

/**
 * The package-private fields of SwipeDismissBehavior that its drag callback reads (the app's copy of that
 * callback, app.swipe.SwipeDragCallback, lives outside the package). Each member reads or writes one field.
 */
public final class SwipeDismissAccess {
    private SwipeDismissAccess() {}

    /** viewDragHelper (null until the behavior first intercepts a touch). */
    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    /** swipeDirection: SWIPE_DIRECTION_START_TO_END, _END_TO_START or _ANY. */
    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    /** dragDismissThreshold: fraction of the width a release must pass to dismiss. */
    public static float dragDismissThreshold(SwipeDismissBehavior<?> behavior) {
        return behavior.dragDismissThreshold;
    }

    /** alphaStartSwipeDistance: fraction of the width where fading starts. */
    public static float alphaStartSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaStartSwipeDistance;
    }

    /** alphaEndSwipeDistance: fraction of the width where the view is fully faded. */
    public static float alphaEndSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaEndSwipeDistance;
    }

    /**
     * Sets the private requestingDisallowInterceptTouchEvent, which the library's own callback raises while
     * it asks the parent to stop intercepting (the parent's cancel must not end the capture).
     */
    public static void setRequestingDisallowInterceptTouchEvent(SwipeDismissBehavior<?> behavior, boolean value) {
        // The field is looked up by name on SwipeDismissBehavior itself on every call, and
        // setAccessible lifts the private check before the boolean is written.
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("requestingDisallowInterceptTouchEvent");
            field.setAccessible(true);
            field.setBoolean(behavior, value);
        } catch (ReflectiveOperationException e) {
            // A missing field becomes a LinkageError, which is an Error rather than an Exception,
            // so catch (Exception) blocks do not stop it.
            throw new LinkageError("SwipeDismissBehavior.requestingDisallowInterceptTouchEvent not found", e);
        }
    }
}
