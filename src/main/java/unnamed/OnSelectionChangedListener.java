/*
 * Callback that is told which MediaCatalog is now selected.
 */
package unnamed;

public interface OnSelectionChangedListener {
    void onSelectionChanged(MediaCatalog mediaCatalog);
}
