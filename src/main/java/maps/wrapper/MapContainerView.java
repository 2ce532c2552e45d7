/*
 * FrameLayout that builds a ViewHelper over itself and its context, and makes itself clickable.
 */
package maps.wrapper;

import android.content.Context;
import android.widget.FrameLayout;

import views.ViewHelper;

public final class MapContainerView extends FrameLayout {
    public final ViewHelper helper;

    public MapContainerView(Context context) {
        super(context);
        helper = new ViewHelper(this, context);
        setClickable(true);
    }
}
