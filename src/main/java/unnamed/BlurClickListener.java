/*
 * Builds a blurred backdrop from the selected free-collage photo and installs it on the shared
 * collage view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.data.extra.FreeView;

public class BlurClickListener implements View.OnClickListener {

    public final FreePhotoEditorBar owner;

    public BlurClickListener(FreePhotoEditorBar bar) {
        this.owner = bar;
    }


    @Override
    public void onClick(View view) {
        // Crops the selected photo to a square, scales it to 300 by 300, then passes it to
        // BlurHelper.blur with 10; FreeView.selected must be set first.
        Bitmap holder = BlurHelper.blur(editor_FreeCollageActivity.scaleBitmap(editor_FreeCollageActivity.cropSquare(FreeView.selected.getSourceBitmap()), 300, 300), 10);
        editor_FreeCollageActivity.freeView.setBlurBackground(new BitmapDrawable(holder), holder);
    }
}
