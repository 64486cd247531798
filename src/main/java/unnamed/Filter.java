/*
 * Wraps a byte array with content equality and a matching hashCode, so instances work as hash
 * keys; the constructor keeps the given array itself.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A signing certificate's bytes; two are equal when their bytes are.
 */
public class Filter {
    public final byte[] bytes;

    public Filter(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Each char becomes one byte, and chars above 255 are replaced, so the length equals the
     * string length.
     */
    public static byte[] of(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Filter && Arrays.equals(bytes, ((Filter) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
