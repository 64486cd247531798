/*
 * Turns a click on a filter item into a reload of that filter index on the shared static template
 * view, after raising the static enabled flag on LibCollageViewSelectorFilter.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

/**
 * OnClick Listener for the Filter's Adapters
 */
public class FilterSelectClickListener implements View.OnClickListener{
    public final FilterAdapter parent;
    /**
     * Position supplied by the adapter, passed unchanged to reloadFilterAt.
     */
    public final int index;

    public FilterSelectClickListener(FilterAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    public final void selectFilter(int i) {
        LibCollageViewSelectorFilter.enabledFlag = true;
            CollageEditorActivity.templateView.reloadFilterAt(i);
    }

    @Override
    public void onClick(View view) {
        selectFilter(index);
    }
}
