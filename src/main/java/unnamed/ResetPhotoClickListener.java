/*
 * Click handler that puts original bitmaps back into the collage's static template view. The
 * handler works only through CollageActivity's static lists and templateView, so those must be
 * populated before a click. selectedBitmaps and originalBitmaps are read by the same index.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class ResetPhotoClickListener implements View.OnClickListener {

    public final CollageActivity owner;

    public ResetPhotoClickListener(CollageActivity activity) {
        owner = activity;
    }

    // Restores the original bitmap of the selected frame
    @Override
    public void onClick(View v) {
        for (int i = 0;i < CollageActivity.selectedBitmaps.size();i++)
        {
            // The comparison is by reference, so only a slot holding the very bitmap object the
            // template view has selected is reset from originalBitmaps at that index.
            if (CollageActivity.selectedBitmaps.get(i) == CollageActivity.templateView.getSelBitmap())
            {
                CollageActivity.selectedBitmaps.set(i,CollageActivity.originalBitmaps.get(i));
                CollageActivity.templateView.originalBitmap = CollageActivity.originalBitmaps.get(i);
            }
        }
        CollageActivity.templateView.originalBitmap =CollageActivity.templateView.getSelBitmap();
        CollageActivity.templateView.selectedFrame.setImageBitmapWithStatKeep(null);
        CollageActivity.templateView.selectedFrame.setPictureBitmap(CollageActivity.templateView.originalBitmap, false);

        CollageActivity.templateView.selectedFrame.invalidate();
    }
}
