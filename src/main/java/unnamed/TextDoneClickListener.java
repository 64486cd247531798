package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The text dialog's done button: draws the typed text in the chosen font and colour, on the chosen
 * text background if any, adds it to the canvas as a sticker and closes the dialog.
 */
public class TextDoneClickListener implements View.OnClickListener {
    public final editor_FreeCollageActivity activity;

    public TextDoneClickListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[SharedState.fontIndex]);
        String text = activity.textEditView.getText().toString();
        if (text.length() > 0) {
            Bitmap textBitmap;
            // fontIndex holds the text background's drawable id, 0 for none.
            if (activity.fontIndex == 0) {
                textBitmap = activity.createTextBitmap(text, 400.0f, SharedState.textColor, typeface);
            } else {
                Bitmap background = BitmapFactory.decodeResource(activity.getResources(), activity.fontIndex);
                textBitmap = activity.createTextBitmapWithBackground(text, 300.0f, SharedState.textColor, typeface, background);
            }
            editor_FreeCollageActivity.freeView.addSticker(textBitmap);
        }
        activity.textDialog.dismiss();
    }
}
