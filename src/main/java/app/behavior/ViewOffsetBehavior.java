/*
 * Lays a child out through the parent, then reapplies a stored top offset through a
 * ViewOffsetHelper so the child keeps its shifted position after each layout. pendingOffset lets a
 * caller ask for an offset before the helper exists; the next layout applies it once and clears
 * it.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorLayout.Behavior {

    public ViewOffsetHelper viewOffsetHelper;

    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        // First let the parent lay the child out
        layoutChild(parent, child, layoutDirection);
        if (viewOffsetHelper == null) {
            viewOffsetHelper = new ViewOffsetHelper(child);
        }
        // The fresh layout position becomes the base, so applyOffsets puts the view at base plus
        // offsetTop: base 100 and offsetTop -40 gives top 60.
        viewOffsetHelper.layoutTop = viewOffsetHelper.view.getTop();
        viewOffsetHelper.layoutLeft = viewOffsetHelper.view.getLeft();
        viewOffsetHelper.applyOffsets();
        // Now offset it if we need to
        if (pendingOffset != 0) {
            if (viewOffsetHelper.offsetTop != pendingOffset) {
                viewOffsetHelper.offsetTop = pendingOffset;
                viewOffsetHelper.applyOffsets();
            }
            // Cleared so the request applies only at this layout; a value of 0 counts as no
            // request.
            pendingOffset = 0;
        }
        return true;
    }

    public void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    public ViewOffsetBehavior(int unused) {
        super();
    }

}
