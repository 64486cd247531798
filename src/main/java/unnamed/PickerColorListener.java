package unnamed;

/**
 * Told of each change of the picker's colour; the value is an ARGB colour.
 */
public interface PickerColorListener {
    void onColorChanged(int color);
}
