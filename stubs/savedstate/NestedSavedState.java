// Stands in for the support library's AbsSavedState: a saved state that carries its parent's
// state (superState), written first in the parcel.
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class NestedSavedState implements Parcelable {
    public Parcelable superState;

    public NestedSavedState() {
    }

    public NestedSavedState(Parcel parcel, ClassLoader classLoader) {
        superState = parcel.readParcelable(classLoader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
    }
}
