/*
 * Click handler that puts the collage editor into its locked editing state for the frame at
 * SharedState.selectedFrameIndex. It first refreshes TemplateViewFrame.tempBitmap from
 * originalBitmap. It then confirms any open blur, contrast, sharpness or blend panel through that
 * panel's OK button and closes an open effect view. Next it sets the owner's isLocked flag, shows
 * the sub-function bar and swipe layout, enables long-click on the selected frame and hides the
 * four adjustment panels. State passes through static fields of TemplateViewFrame that other
 * classes also read and write.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class ApplyEffectClickListener implements View.OnClickListener {
	public final CollageActivity owner;

	public ApplyEffectClickListener(CollageActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.templateView.selectFrame(SharedState.selectedFrameIndex);
		TemplateViewFrame.tempBitmap = null;
		Bitmap bitmap = TemplateViewFrame.originalBitmap;
		try {

			// The second argument makes the copy mutable, so later edits can draw on tempBitmap
			// while originalBitmap stays unchanged.
			TemplateViewFrame.tempBitmap = bitmap.copy(
					TemplateViewFrame.originalBitmap.getConfig(), true);
		} catch (Exception e) {
			// a failed copy leaves the cached bitmap empty
		}

		// Each OK handler runs while its panel is still on screen; the visibility resets below
		// hide all four panels only after that.
		if (owner.blurSeekbarContainer.isShown()) {
			owner.ivOkBlur.performClick();
		}

		if (owner.seekbar_contrast_main.isShown()) {
			owner.ivOkContrast.performClick();
		}

		if (owner.blur_sharpness_main.isShown()) {
			owner.ivOkSharpness.performClick();
		}
		if (owner.rlListBlend.isShown()) {
			owner.ivOkblend.performClick();
		}

		if (TemplateViewFrame.selectedOverlay != null) {
			LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
			Log.e("ivCloseEffect.clicked", "..............");

		}
		owner.isLocked = true;

		owner.bottomSubFunctions.setVisibility(View.VISIBLE);

		TemplateViewFrame.selectedFrame.setlongclickEnable(true);

		owner.swiplayout.setVisibility(View.VISIBLE);

		owner.rlListBlend.setVisibility(View.GONE);
		owner.blurSeekbarContainer.setVisibility(View.GONE);
		owner.seekbar_contrast_main.setVisibility(View.GONE);
		owner.blur_sharpness_main.setVisibility(View.GONE);


		// Acts as a toggle: it creates and adds the handler when none exists, otherwise releases,
		// removes and nulls it. With no panelListener, nothing changes.
		if (owner.templateView.panelListener != null) {
			if (TemplateViewFrame.selectedOverlay == null) {
				// The new overlay is built from originalBitmap, not from the tempBitmap copy made
				// above.
				TemplateViewFrame.selectedOverlay = new LibCollageViewSelectorFilterFrame(owner.templateView.context,
						TemplateViewFrame.originalBitmap);
				owner.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);

			} else {

				TemplateViewFrame.selectedOverlay.release();
				owner.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
				TemplateViewFrame.selectedOverlay = null;

				owner.bottomBar.setVisibility(View.GONE);
				owner.bottomSubFunctions.setVisibility(View.VISIBLE);

				TemplateViewFrame.selectedFrame.setlongclickEnable(true);


				owner.swiplayout.setVisibility(View.VISIBLE);

			}

		}
	}
}
