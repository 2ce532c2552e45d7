/*
 * Every method builds SavedState, whatever kind the creator was made with.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;

import app.behavior.SavedState;

/**
 * R8-merged Parcelable.ClassLoaderCreator of saved states; kind 6 is app.behavior.SavedState's CREATOR
 * (the only kind the code builds).
 */
@SuppressWarnings("rawtypes")
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    private final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Without a loader, null goes to SavedState's constructor, leaving the class-loader choice
        // to it.
        return new SavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        // A typed SavedState array, so arrays read back from a parcel have the right element type.
        return new SavedState[size];
    }
}
