package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import androidx.customview.widget.ViewDragHelper;

/**
 * Reposts itself on the view while continueSettling returns true. It stops once that returns false
 * or the behavior has no drag helper, and then tells the behavior's listener of a dismiss.
 */
public final class SettleRunnable implements Runnable {
    public final View view;
    public final SwipeDismissBehavior behavior;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean dismiss) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        ViewDragHelper dragHelper = SwipeDismissAccess.viewDragHelper(this.behavior);
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            View view = this.view;
            ViewCompat.postOnAnimation(view, this);
        } else if (this.dismiss && this.behavior.getListener() != null) {
            this.behavior.getListener().onDismiss(this.view);
        }
    }
}
