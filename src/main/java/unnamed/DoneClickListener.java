package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;

/**
 * Done of the text dialog: draws the typed text in the chosen font and colour, over the chosen
 * background if any, adds it to the collage as a sticker and closes the dialog.
 */
public class DoneClickListener implements View.OnClickListener {
	public final CollageEditorActivity owner;

	public DoneClickListener(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String text = owner.textInput.getText().toString();
		if (text.length() > 0) {
			Typeface tf = Typeface.createFromAsset(owner.getAssets(), owner.fontFiles[SharedState.fontIndex]);
			Bitmap bitmap;
			// selectedIndex is 0 for no background, otherwise the background's drawable id.
			if (owner.selectedIndex == 0) {
				bitmap = owner.createTextBitmap(text, 400f, SharedState.textColor, tf);
			} else {
				Bitmap background = BitmapFactory.decodeResource(owner.getResources(), owner.selectedIndex);
				bitmap = owner.createTextBitmapOverBitmap(text, 300f, SharedState.textColor, tf, background);
			}
			CollageEditorActivity.templateView.addStickerBitmap(bitmap);
		}
		owner.textDialog.dismiss();
	}
}
