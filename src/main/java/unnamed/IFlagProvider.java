/*
 * Binder-style interface (IInterface) that is first given a wrapped object through init, then
 * answers typed flag lookups, each taking a name, a value and a radix.
 */
package unnamed;

import android.os.IInterface;

/**
 * Provides flag values by name
 */
public interface IFlagProvider extends IInterface {
    void init(ObjectWrapper wrapper);

    int getIntFlagValue(String flag, int value, int radix);

    long getLongFlagValue(String flag, long value, int radix);

    String getStringFlagValue(String flag, String value, int radix);

    boolean getBooleanFlagValue(String flag, boolean b, int radix);
}
