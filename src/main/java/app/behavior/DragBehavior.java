package app.behavior;

import common.Outlines;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * An interaction behavior plugin for a child view of {@link CoordinatorLayout} to support vertical dragging.
 */
public abstract class DragBehavior extends ViewOffsetBehavior {

    private static final int INVALID_POINTER = -1;
    public boolean dragging;
    public int lastTouchY;
    public VelocityTracker velocityTracker;
    public int activePointerId = -1;
    public int touchSlop = -1;

    public DragBehavior() {
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // -1 marks the slop as not yet fetched; it needs the parent's context, so it is read on
        // the first event.
        if (touchSlop < 0) touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        // While dragging, a move past the touch slop is intercepted
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
            // With no tracked pointer a move is never intercepted.
            if (activePointerId == INVALID_POINTER) return false;
            final int pointerIndex = ev.findPointerIndex(activePointerId);
            // pointerIndex can be -1.
            if (pointerIndex == -1) return false;
            final int y = (int) ev.getY(pointerIndex);
            // Only a distance strictly above the slop intercepts; lastTouchY is reset so later
            // moves measure from here.
            if (Math.abs(y - this.lastTouchY) > touchSlop) {
                lastTouchY = y;
                return true;
            }
        }
        // Any other non-down event only feeds the tracker, if present, and is not intercepted.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            if (velocityTracker != null) {
                velocityTracker.addMovement(ev);
            }
            return false;
        }
        // Clears the tracked pointer before the down is handled.
        activePointerId = INVALID_POINTER;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // A down inside a view that canDragView accepts starts a drag from there
        Outlines.checkDownView(child);
        if (dragging = canDragView(child) && parent.isPointInChildBounds(child, x, y)) {
            lastTouchY = y;
            activePointerId = ev.getPointerId(0);
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        }
        return false;
    }

    /** Whether a down on view may start a drag; none by default. */
    public boolean canDragView(View view) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
                // Follow the other pointer when the first one goes up
                activePointerId = ev.getPointerId(ev.getActionIndex() == 0 ? 1 : 0);
                // Adding 0.5 rounds to the nearest pixel for non-negative y, e.g. 10.6 becomes 11;
                // moves below truncate instead.
                lastTouchY = (int) (ev.getY(ev.getActionIndex() == 0 ? 1 : 0) + 0.5f);
                break;

            case MotionEvent.ACTION_MOVE:
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // A pointer missing from this event ends handling without consuming it.
                if (pointerIndex == -1) {
                    return false;
                }
                final int y = (int) ev.getY(pointerIndex);
                Outlines.checkMoveView(child);
                // The view follows the move, its top offset kept between minus its height and 0
                viewOffsetHelper.offsetTop = Math.max(-child.getHeight(), Math.min(0, viewOffsetHelper.offsetTop + y - lastTouchY));
                viewOffsetHelper.applyOffsets();
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // 1000 gives the velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityTracker.getYVelocity(activePointerId);
                    Outlines.checkMoveView(child);
                }
                // Without a tracker an up event resets like a cancel
            case MotionEvent.ACTION_CANCEL:
                // Clears drag state; the tracker is nulled after recycling so later events skip
                // it.
                dragging = false;
                activePointerId = INVALID_POINTER;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            default:
                break;
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        // The event counts as consumed only while a drag is in progress.
        return dragging;

    }

    public DragBehavior(int unused) {
        super(0);
    }
}
