/*
 * Parcelable snapshot carrying an index, a fraction and an expanded flag next to the superclass
 * state; the constructor rebuilds it from a parcel.
 */
package app.behavior;

import android.os.Parcel;
import android.os.Parcelable;


public final class SavedState extends androidx.customview.view.AbsSavedState {
   public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(6);
   public int index;
   public float fraction;
   public boolean expanded;

   public SavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.index = parcel.readInt();
      this.fraction = parcel.readFloat();
      this.expanded = parcel.readByte() != 0;
   }

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      // Fields go out as int, float, then one byte (1 for true), the same order the constructor
      // reads them back.
      out.writeParcelable(getSuperState(), flags);
      out.writeInt(this.index);
      out.writeFloat(this.fraction);
      out.writeByte((byte)(this.expanded ? 1 : 0));
   }
}
