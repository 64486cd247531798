/*
 * Restores the selected collage picture from its saved copy. The entry in templateBitmaps that is
 * the selected bitmap is replaced by the entry at the same index in templateBitmapCopies. The
 * selected frame is then redrawn.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class ResetBitmapClickListener implements View.OnClickListener {
    public final CollageEditorActivity owner;

    public ResetBitmapClickListener(CollageEditorActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        for(int i = 0; i < CollageEditorActivity.templateBitmaps.size(); i++) {
            // The match uses ==, so only the exact selected Bitmap object is swapped.
            // templateBitmapCopies must have an entry at every matching index.
            if (CollageEditorActivity.templateBitmaps.get(i) == CollageEditorActivity.templateView.getSelBitmap()){
                CollageEditorActivity.templateBitmaps.set(i, CollageEditorActivity.templateBitmapCopies.get(i));
                TemplateView.currentBitmap = CollageEditorActivity.templateBitmapCopies.get(i);
            }
        }
        // Runs after the loop and overwrites whatever the loop assigned.
        TemplateView.currentBitmap = CollageEditorActivity.templateView.getSelBitmap();
        // The frame's image is cleared first, then given currentBitmap.
        TemplateView.selectedFrame.setImageBitmapWithStatKeep(null);
        TemplateView.selectedFrame.setPictureBitmap(TemplateView.currentBitmap, false);
        TemplateView.selectedFrame.invalidate();
    }
}
