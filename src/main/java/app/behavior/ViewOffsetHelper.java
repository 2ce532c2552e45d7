/*
 * Keeps a view at its recorded layout top shifted by offsetTop, with its left held at the recorded
 * layout left.
 */
package app.behavior;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Moves a view by offsetting its top and left positions.
 */
public final class ViewOffsetHelper {

    public final View view;
    public int offsetTop;
    public int layoutTop;
    public int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Subtracts the shift already present: layoutTop 100, current top 80, offsetTop -30 moves
        // it by -10.
        int offset = offsetTop - (view.getTop() - layoutTop);
        view.offsetTopAndBottom(offset);
        view.offsetLeftAndRight(0 - (view.getLeft() - layoutLeft));
    }
}
