package unnamed;

/**
 * Receives the position picked in a SizeColorSelectorView.
 */
public interface FrameSelectionTarget {
    void onItemSelected(int position);
}
