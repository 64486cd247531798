/*
 * Exposes a count and index-based access to background items.
 */
package unnamed;

public interface BackgroundSource {
    int getCount();

    ImageSourceItem getItem(int i);
}
