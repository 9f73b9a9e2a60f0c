/*
 * Base for saved view state that wraps a parent Parcelable and writes it to a Parcel. The shared
 * EMPTY_STATE marker stands for no parent state: writeToParcel writes superState, and the Parcel
 * constructor reads it back with the given class loader.
 */
package app.savedstate;

import B.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator(3);
    public final Parcelable superState;
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public AbsSavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public AbsSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing the marker stores null, so a wrapper built from EMPTY_STATE carries no parent
        // state.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public AbsSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read from the Parcel becomes the marker, never null.
        this.superState = superState == null ? EMPTY_STATE : superState;
    }
}
