/*
 * Immutable pair of a parent ViewGroup and a Context, both stored exactly as passed and exposed as
 * public final fields.
 */
package views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * MapView's lifecycle helper (play-services-maps keeps it package-private): the view the map is
 * shown in and its context.
 */
public final class ViewHelper {
    public final ViewGroup parent;
    public final Context context;

    public ViewHelper(ViewGroup parent, Context context) {
        this.parent = parent;
        this.context = context;
    }
}
