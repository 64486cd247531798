package unnamed;

import android.os.Parcel;

public final class ParcelUtils {
    /**
     * Writes the wrapper's binder, or a null binder for a null wrapper.
     */
    public static void write(Parcel parcel, ObjectWrapper wrapper) {
        parcel.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
    }
}
