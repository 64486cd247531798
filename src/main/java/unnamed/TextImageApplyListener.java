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
        // selectedFont must be a valid index into fontFiles; the typeface is loaded even when the
        // text is empty.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[AppState2.fontIndex]);
        if (activity.textInput.getText().toString().length() > 0) {
            Log.e("background", "" + activity.backgroundIndex);
            Bitmap addingImage;
            // A backgroundIndex of 0 gives plain text at 400. Any other value is decoded as a
            // drawable resource id and drawn at 300.
            if (activity.backgroundIndex == 0) {
                addingImage = activity.createTextBitmap(activity.textInput.getText().toString(), 400.0f, AppState2.textColor, typeface);
            } else {
                Bitmap bgImg = BitmapFactory.decodeResource(activity.getResources(), activity.backgroundIndex);
                addingImage = activity.createTextBitmapWithBackground(activity.textInput.getText().toString(), 300.0f, AppState2.textColor, typeface, bgImg);
            }
            CollageActivity.templateView.addStickerBitmap(addingImage);
        }
        // Both branches dismiss, so empty text closes the dialog without adding a sticker.
        if (activity.textInput.getText().toString().length() > 0) {
            activity.textDialog.dismiss();
        } else {
            activity.textDialog.dismiss();
        }
    }
}
