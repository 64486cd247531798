/*
 * Cancels a frame edit in the collage screen. It puts back TemplateViewFrame.originalBitmap
 * without resetting the view, which is the selection recorded at the last confirm. It then
 * restores the toolbar, hides the blend, contrast and blur panels, and releases any open overlay,
 * as a confirm does.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class FrameCancelListener implements View.OnClickListener {
	public final CollageActivity activity;

	public FrameCancelListener(CollageActivity collageActivity) {
		this.activity = collageActivity;
	}

	@Override
	public void onClick(View v) {
		CollageActivity.isLocked = false;
		CollageActivity.templateView.setPictureImageBitmapNoReset(TemplateViewFrame.originalBitmap);
		CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
		TemplateViewFrame.selectedFrame.setlongclickEnable(true);
		CollageActivity.swiplayout.setVisibility(View.VISIBLE);
		CollageActivity.rlListBlend.setVisibility(View.GONE);
		CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
		CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
		CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
		// The overlay is passed to panelListener before the reference is cleared, so the listener
		// still receives it.
		if (TemplateViewFrame.selectedOverlay != null) {
			TemplateViewFrame.selectedOverlay.release();
			CollageActivity.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
			TemplateViewFrame.selectedOverlay = null;
		}
	}
}
