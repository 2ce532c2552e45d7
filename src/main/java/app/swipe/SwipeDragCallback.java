/*
 * Drives horizontal swipe-to-dismiss for a SwipeDismissBehavior through ViewDragHelper callbacks.
 * onViewCaptured records the pointer and the view's starting left edge. Clamping, fading and the
 * release decision all measure from that edge, and the direction read from the behavior decides
 * which side may be reached. On release the view heads either one width away or back to its start,
 * and SettleRunnable keeps the settle going and may then tell the listener of a dismiss. Vertical
 * movement is locked.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import androidx.customview.widget.ViewDragHelper;

public final class SwipeDragCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer holds the view; onViewReleased resets it so any pointer may capture
     * again.
     */
    public int activePointerId = -1;
    public int originalLeft;

    public SwipeDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int currentPointerId = this.activePointerId;
        // Only one pointer drives the drag at a time, so a second finger cannot take the view
        // while the first still holds it.
        return (currentPointerId == -1 || currentPointerId == pointerId) && this.behavior.canSwipeDismissView(view);
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int swipeDirection = SwipeDismissAccess.swipeDirection(swipeDismissBehavior);
        int minLeft;
        int maxLeft;
        // Direction 0 allows travel only toward the end side, 1 only toward the start side, and
        // any other value both ways, each up to one width. Example: left-to-right, originalLeft 0,
        // width 300, direction 0: left -50 clamps to 0 and 400 clamps to 300.
        if (swipeDirection == 0) {
            if (isRtl) {
                minLeft = this.originalLeft - view.getWidth();
                maxLeft = this.originalLeft;
            } else {
                minLeft = this.originalLeft;
                maxLeft = view.getWidth() + minLeft;
            }
        } else if (swipeDirection != 1) {
            minLeft = this.originalLeft - view.getWidth();
            maxLeft = this.originalLeft + view.getWidth();
        } else if (isRtl) {
            minLeft = this.originalLeft;
            maxLeft = view.getWidth() + minLeft;
        } else {
            minLeft = this.originalLeft - view.getWidth();
            maxLeft = this.originalLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        // Clamping, fading and the release decision all measure from this left edge, so it is
        // taken before any movement.
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // Keeps an enclosing scrolling parent from taking over the gesture mid-drag; the behavior
            // ignores the parent's resulting cancel meanwhile.
            SwipeDismissAccess.setRequestingDisallowInterceptTouchEvent(this.behavior, true);
            parent.requestDisallowInterceptTouchEvent(true);
            SwipeDismissAccess.setRequestingDisallowInterceptTouchEvent(this.behavior, false);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    // Fades the view out as it moves between the start and end fade offsets.
    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        float startLeft = this.originalLeft;
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        float fadeStart = startLeft + (width * SwipeDismissAccess.alphaStartSwipeDistance(swipeDismissBehavior));
        float fadeEnd = this.originalLeft + (view.getWidth() * SwipeDismissAccess.alphaEndSwipeDistance(swipeDismissBehavior));
        float currentLeft = left;
        // Example: originalLeft 0, width 200, start 0.1 and end 0.6 give fadeStart 20 and fadeEnd
        // 120, so left 70 gives alpha 1 - 50/100 = 0.5. The division runs only strictly between
        // the two ends.
        if (currentLeft <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (currentLeft >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((currentLeft - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    // Decides from the fling direction or the drag distance whether the release dismisses the view.
    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        boolean dismiss;
        this.activePointerId = -1;
        int width = view.getWidth();
        // A fling decides by direction alone, however short the drag: direction 2 dismisses any
        // fling, 0 one toward the end side, 1 one toward the start side, and other values none.
        if (xVel != 0.0f) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            int swipeDirection = SwipeDismissAccess.swipeDirection(swipeDismissBehavior);
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                if (isRtl) {
                    dismiss = xVel < 0.0f;
                } else {
                    dismiss = xVel > 0.0f;
                }
            } else if (swipeDirection != 1) {
                dismiss = false;
            } else {
                if (isRtl) {
                    dismiss = xVel > 0.0f;
                } else {
                    dismiss = xVel < 0.0f;
                }
            }
        } else {
            SwipeDismissBehavior swipeDismissBehavior2 = this.behavior;
            int left = view.getLeft();
            int startLeft = this.originalLeft;
            // Without a fling, the distance from the start must reach the threshold in either
            // direction. For example, width 300 and fraction 0.5 need 150 px, so a 160 px drag
            // dismisses.
            int threshold = Math.round(view.getWidth() * SwipeDismissAccess.dragDismissThreshold(swipeDismissBehavior2));
            dismiss = Math.abs(left - startLeft) >= threshold;
        }
        // A dismissed view goes one width out on the side it sits, and a view exactly at its start
        // goes right; otherwise it returns to originalLeft.
        int targetLeft = dismiss ? view.getLeft() < this.originalLeft ? this.originalLeft - width : this.originalLeft + width : this.originalLeft;
        // A SettleRunnable is posted only when this call returns true; a view already at a dismiss
        // target is dismissed at once.
        if (SwipeDismissAccess.viewDragHelper(this.behavior).settleCapturedViewAt(targetLeft, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(this.behavior, view, dismiss);
            ViewCompat.postOnAnimation(view, settleRunnable);
        } else if (dismiss && this.behavior.getListener() != null) {
            this.behavior.getListener().onDismiss(view);
        }
    }
}
