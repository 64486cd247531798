/*
 * Confirms a frame edit in the collage screen. It unlocks editing and swaps the edited temp bitmap
 * into the shared selection list. It records the current selection as the original that
 * FrameCancelListener restores later, shows the toolbar and swipe layout again, hides the blend,
 * contrast and blur panels, and releases any open overlay.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class ConfirmClickListener implements View.OnClickListener {
	public final CollageActivity activity;

	public ConfirmClickListener(CollageActivity collageActivity) {
		this.activity = collageActivity;
	}

	@Override
	public void onClick(View v) {
		CollageActivity.isLocked = false;
		// Compares by reference, so every slot that holds the selected bitmap instance is
		// replaced.
		for (int i = 0; i < CollageActivity.selectedBitmaps.size(); i++) {
			if (CollageActivity.selectedBitmaps.get(i) == CollageActivity.templateView.getSelBitmap()) {
				CollageActivity.selectedBitmaps.set(i, TemplateViewFrame.tempBitmap);
			}
		}
		TemplateViewFrame.originalBitmap = CollageActivity.templateView.getSelBitmap();
		CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
		TemplateViewFrame.selectedFrame.setlongclickEnable(true);
		CollageActivity.swiplayout.setVisibility(View.VISIBLE);
		CollageActivity.rlListBlend.setVisibility(View.GONE);
		CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
		CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
		CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
		if (TemplateViewFrame.selectedOverlay != null) {
			TemplateViewFrame.selectedOverlay.release();
			// The overlay is passed to panelListener before the reference is cleared, so the
			// listener still receives it.
			CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
			TemplateViewFrame.selectedOverlay = null;
		}
	}
}
