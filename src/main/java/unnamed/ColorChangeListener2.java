package unnamed;

/**
 * Told of each colour chosen in a colour view.
 */
public interface ColorChangeListener2 {
    void onColorChanged(int color);
}
