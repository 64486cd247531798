/*
 * Wraps a local object in an ObjectWrapper binder stub and recovers it later. unwrap returns the
 * object field directly for a LocalObjectWrapper. For any other wrapper it reads the single
 * non-synthetic field of the underlying binder by reflection. It throws IllegalArgumentException
 * when that count is not one, the field is already accessible, or the read fails.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class LocalObjectWrapper<T> extends ObjectWrapper.Stub {
	public final T object;

    public LocalObjectWrapper(T paramT) {
        this.object = paramT;
    }

    public static <T> T unwrap(ObjectWrapper remoteBinder) {
        if (remoteBinder instanceof LocalObjectWrapper) {
            return ((LocalObjectWrapper<T>) remoteBinder).object;
        }

	    // A remote wrapper must hold exactly one non-synthetic, private field with the wrapped object
	    IBinder binder = remoteBinder.asBinder();
	    Field[] fields = binder.getClass().getDeclaredFields();
	    Field field = null;
	    int count = 0;
	    for (Field f : fields) {
		    if (f.isSynthetic()) {
			    continue;
		    }
		    ++count;
		    field = f;
	    }

	    if (count != 1) {
		    // The message reports all declared fields, synthetic ones included, not the
		    // non-synthetic count checked above.
		    int fieldCount = fields.length;
		    throw new IllegalArgumentException(new StringBuilder(64).append("Unexpected number of IObjectWrapper declared fields: ").append(fieldCount).toString());
	    }
	    if (field.isAccessible()) {
		    throw new IllegalArgumentException("IObjectWrapper declared field not private!");
	    }
	    field.setAccessible(true);
	    try {
		    return (T) field.get(binder);
	    } catch (NullPointerException npe) {
		    throw new IllegalArgumentException("Binder object is null.", npe);
	    } catch (IllegalAccessException e) {
		    throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
	    }
    }

    public static <T> ObjectWrapper wrap(T paramT) {
        return new LocalObjectWrapper<>(paramT);
    }
}
