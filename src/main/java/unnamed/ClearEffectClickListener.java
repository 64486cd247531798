package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class ClearEffectClickListener implements View.OnClickListener {
	public final CollageActivity owner;

	public ClearEffectClickListener(CollageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// With no original, the cached bitmap keeps its previous value.
		if (TemplateViewFrame.originalBitmap != null) {
			TemplateViewFrame.tempBitmap = null;
			Bitmap bitmap = TemplateViewFrame.originalBitmap;
			try {

				TemplateViewFrame.tempBitmap = bitmap.copy(
						TemplateViewFrame.originalBitmap.getConfig(), true);
			} catch (Exception e) {
				// a failed copy leaves the cached bitmap empty
			}
		}
		// Open panels are committed through their OK buttons before the visibility changes below
		// hide them.
		if (owner.blurLayout.isShown()) {
			owner.blurOkButton.performClick();
			Log.e("ivOkBlur.clicked", "..............");

		}

		if (owner.contrastLayout.isShown()) {
			owner.contrastOkButton.performClick();
		}

		if (owner.blurSeekbarLayout.isShown()) {
			owner.sharpnessOkButton.performClick();
		}
		if (owner.blendLayout.isShown()) {
			owner.blendOkButton.performClick();
		}

		if (TemplateViewFrame.selectedOverlay != null) {
			LibCollageViewSelectorFilterFrame.closeEffectView.performClick();

		}
		// Leaves edit mode: the bottom bar is restored and the sub-functions are hidden, the
		// reverse of ApplyEffectClickListener.
		owner.editMode = false;

		owner.blendLayout.setVisibility(View.GONE);
		owner.contrastLayout.setVisibility(View.GONE);
		owner.blurLayout.setVisibility(View.GONE);
		owner.blurSeekbarLayout.setVisibility(View.GONE);

		owner.bottomBar.setVisibility(View.VISIBLE);

		owner.bottomSubFunctionsLayout.setVisibility(View.GONE);
		// selectedFrame may be null here.
		if (TemplateViewFrame.selectedFrame != null) {
			TemplateViewFrame.selectedFrame.setlongclickEnable(false);

		}

		owner.swipeLayout.setVisibility(View.GONE);

		// The handler is released before removal and then nulled, so the next apply click builds a
		// new one.
		if (TemplateViewFrame.selectedOverlay != null) {
			TemplateViewFrame.selectedOverlay.release();
			owner.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);
			TemplateViewFrame.selectedOverlay = null;

		}
	}
}
