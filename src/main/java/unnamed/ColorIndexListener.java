package unnamed;

/**
 * Told of each colour the picker's user settles on; the value is an ARGB colour.
 */
public interface ColorIndexListener {
    void onIndexChanged(int color);
}
