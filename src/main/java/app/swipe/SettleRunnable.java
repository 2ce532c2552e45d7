package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import e3.b0_2;
import e3.q0_2;

import java.util.WeakHashMap;

import l3.e_2;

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
        e_2 dragHelper = this.behavior.a;
        if (dragHelper != null && dragHelper.g()) {
            View view = this.view;
            WeakHashMap weakHashMap = q0_2.a;
            b0_2.m(view, this);
        }
    }
}
