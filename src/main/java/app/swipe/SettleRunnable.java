package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import androidx.customview.widget.ViewDragHelper;

/**
 * Reposts itself on the view while g() returns true. It stops once g() returns false or behavior.a
 * is null.
 */
public final class SettleRunnable implements Runnable {
    public final View view;
    public final SwipeDismissBehavior behavior;

    public SettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean dismiss) {
        this.behavior = swipeDismissBehavior;
        this.view = view;
    }

    @Override
    public final void run() {
        ViewDragHelper dragHelper = SwipeDismissAccess.viewDragHelper(this.behavior);
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            View view = this.view;
            ViewCompat.postOnAnimation(view, this);
        }
    }
}
