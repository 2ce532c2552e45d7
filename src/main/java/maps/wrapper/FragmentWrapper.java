/*
 * Callback stub that keeps the fragment given at construction, with no behavior of its own.
 */
package maps.wrapper;

import androidx.fragment.app.f_2;

import mapinternal.ViewCallbackStub;

public final class FragmentWrapper extends ViewCallbackStub {
    public final f_2 fragment;

    public FragmentWrapper(f_2 fragment) {
        this.fragment = fragment;
    }
}
