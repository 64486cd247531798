package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

public class TextImageApplyListener implements View.OnClickListener {
    public final CollageActivity activity;

    public TextImageApplyListener(CollageActivity parent) {
        this.activity = parent;
    }

    public void onClick(View v) {
        // SharedState.fontIndex must be a valid index into fontFiles; the typeface is loaded even when the
        // text is empty.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[SharedState.fontIndex]);
        if (activity.editText.getText().toString().length() > 0) {
            Log.e("background", "" + activity.selectedIndex);
            Bitmap addingImage;
            // A selectedIndex of 0 gives plain text at 400. Any other value is decoded as a
            // drawable resource id and drawn at 300.
            if (activity.selectedIndex == 0) {
                addingImage = activity.createTextBitmap(activity.editText.getText().toString(), 400.0f, SharedState.textColor, typeface);
            } else {
                Bitmap bgImg = BitmapFactory.decodeResource(activity.getResources(), activity.selectedIndex);
                addingImage = activity.createTextBitmapWithBackground(activity.editText.getText().toString(), 300.0f, SharedState.textColor, typeface, bgImg);
            }
            CollageActivity.templateView.addStickerBitmap(addingImage);
        }
        // Both branches dismiss, so empty text closes the dialog without adding a sticker.
        if (activity.editText.getText().toString().length() > 0) {
            activity.dialog.dismiss();
        } else {
            activity.dialog.dismiss();
        }
    }
}
