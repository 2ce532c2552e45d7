package mapinternal;

import android.os.Binder;

/**
 * A play-services-maps listener callback Stub (which one the app's build kept is not known); the
 * remote map calls it through its binder.
 */
public abstract class ViewCallbackStub extends Binder {
}
