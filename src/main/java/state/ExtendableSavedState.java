package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedMap;
import customview.WrappingSavedState;

public final class ExtendableSavedState extends WrappingSavedState {
   public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
      @Override
      public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
         return new ExtendableSavedState(in, loader);
      }

      // Without a loader, null is passed on to the parcel constructor.
      @Override
      public ExtendableSavedState createFromParcel(Parcel in) {
         return new ExtendableSavedState(in, null);
      }

      @Override
      public ExtendableSavedState[] newArray(int size) {
         return new ExtendableSavedState[size];
      }
   };
   public final IndexedMap<String, Bundle> states;

   /**
    * Reads in the order writeToParcel writes, after the superclass: count, key array, then bundle
    * array. Changing either side alone breaks restoring.
    */
   public ExtendableSavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
      int size = source.readInt();
      String[] keys = new String[size];
      source.readStringArray(keys);
      Bundle[] states = new Bundle[size];
      source.readTypedArray(states, Bundle.CREATOR);
      this.states = new IndexedMap<>(size);

      // Keys and bundles pair up by index. A count of zero gives an empty map.
      for(int i = 0; i < size; ++i) {
         this.states.put(keys[i], states[i]);
      }

   }

   @Override
   public String toString() {
      return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeParcelable(this.superState, flags);
      int size = this.states.size;
      out.writeInt(size);
      String[] keys = new String[size];
      Bundle[] states = new Bundle[size];

      // Copies the entries into parallel arrays so keys[i] and states[i] still pair up when read
      // back.
      for(int i = 0; i < size; ++i) {
         keys[i] = this.states.keyAt(i);
         states[i] = this.states.valueAt(i);
      }

      out.writeStringArray(keys);
      out.writeTypedArray(states, 0);
   }

   // Not meant to be called; construction without a parcel always fails.
   public ExtendableSavedState() {
      super();
      throw null;
   }
}
