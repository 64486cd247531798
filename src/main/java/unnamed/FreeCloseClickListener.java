package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFreeee;

/**
 * Closes the free collage's filter strip; the selected photo keeps the filter it shows.
 */
public class FreeCloseClickListener implements View.OnClickListener {

    public final LibCollageViewSelectorFilterFreeee filter;

    public FreeCloseClickListener(LibCollageViewSelectorFilterFreeee filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        filter.setVisibility(View.GONE);
    }
}
