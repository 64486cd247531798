package unnamed;

/**
 * Told of each colour chosen in a colour view.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
