package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class FilterCloseClickListener implements View.OnClickListener {

    public final LibCollageViewSelectorFilter filter;

    public FilterCloseClickListener(LibCollageViewSelectorFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onClick(View view) {
        CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);

        // The listener is told before the reference is cleared, so it still receives the finished
        // editor.
        if(TemplateView.currentEditor != null){
            TemplateView.currentEditor.release();
            CollageEditorActivity.templateView.filterListener.onFilterApplied(TemplateView.currentEditor);
            TemplateView.currentEditor = null;
        }

        // Identity comparison: only slots holding the very same selected bitmap object get the
        // photo as shown, filtered or not; equal-content copies stay. (The other tools copy the
        // unfiltered photo into scratchBitmap before they close the strip.)
        for(int index = 0; index < CollageEditorActivity.templateBitmaps.size(); ++index){
            if(CollageEditorActivity.templateBitmaps.get(index) == CollageEditorActivity.templateView.getSelBitmap()){
                CollageEditorActivity.templateBitmaps.set(index, TemplateView.selectedFrame.bitmap);
            }
        }
        TemplateView.currentBitmap = CollageEditorActivity.templateView.getSelBitmap();

    }
}
