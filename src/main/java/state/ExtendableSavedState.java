/*
 * Parcelable saved state that carries a superState plus named Bundles held in an IndexedMap.
 * writeToParcel writes the superState, the entry count, all keys as one string array, then all
 * Bundles as one typed array. The parcel constructor reads back the count and both arrays in that
 * same order after the superclass constructor, so the two sides must change together.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedMap;

public final class ExtendableSavedState extends savedstate.NestedSavedState {
    public final IndexedMap<String, Bundle> states;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
        IndexedMap<String, Bundle> map = this.states;
        // The count is written first so the reader can size both arrays before reading them.
        int size = map.size;
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Keys and values are copied by the same index, so keys[i] stays paired with bundles[i] in
        // the parcel.
        for (int i = 0; i < size; i++) {
            keys[i] = map.keyAt(i);
            bundles[i] = map.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(bundles, 0);
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    public ExtendableSavedState() {
        super();
        throw null;
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] states = new Bundle[count];
        parcel.readTypedArray(states, Bundle.CREATOR);
        // Entries are put back in parcel order, which is the writer's index order.
        IndexedMap<String, Bundle> map = new IndexedMap<>(count);
        this.states = map;
        for (int i = 0; i < count; i++) {
            map.put(keys[i], states[i]);
        }
    }

    /**
     * The one-argument createFromParcel passes a null class loader; the ClassLoaderCreator form
     * passes the caller's loader through to the superclass constructor.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }
    };
}
