/*
 * Tap handler for one filter thumbnail. It sets the shared enabledFlag and then asks
 * CollageActivity's static template view to apply the filter at the cell's index, in that order.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;

public class FrameItemClickListener implements View.OnClickListener {

    public final int index;
    public final FrameAdapter owner;

    public FrameItemClickListener(FrameAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void selectFilter(int filterLevel) {
        LibCollageViewSelectorFilterFrame.enabledFlag = true;
        CollageActivity.templateView.applyFilterIndex(filterLevel);
    }

    @Override
    public void onClick(View view) {
        selectFilter(index);
    }
}
