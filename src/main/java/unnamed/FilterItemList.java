/*
 * Builds one FilterItem per thumbnail id up front, each given its index as the filter position
 * plus the context, then serves them by index.
 */
package unnamed;

import android.content.Context;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

/**
 * The filter strip's items, one per filter, made once.
 */
public class FilterItemList implements BackgroundSource {
    public final FilterItem[] items = new FilterItem[LibCollageViewSelectorFilter.thumbnailIds.length];

    public FilterItemList(Context context) {
        for (int i = 0; i < items.length; i++) {
            items[i] = new FilterItem(i);
            items[i].setContext(context);
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public ImageSourceItem getItem(int i) {
        // Only the array's own check applies, so an index outside 0 to count-1 throws.
        return items[i];
    }
}
