package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class FrameCancelListener implements View.OnClickListener {
	public final CollageActivity activity;

	public FrameCancelListener(CollageActivity collageActivity) {
		this.activity = collageActivity;
	}

	/**
	 * Cancel path: puts the frame's original bitmap back without resetting placement, unlocks
	 * editing, shows the toolbar and hides every adjustment panel.
	 */
	@Override
	public void onClick(View v) {
		CollageActivity.isLocked = false;
		CollageActivity.templateView.setPictureImageBitmapNoReset(TemplateViewFrame.originalBitmap);
		CollageActivity.bottomSubFunctions.setVisibility(0);
		TemplateViewFrame.selectedFrame.setlongclickEnable(true);
		CollageActivity.swiplayout.setVisibility(0);
		CollageActivity.rlListBlend.setVisibility(8);
		CollageActivity.seekbar_contrast_main.setVisibility(8);
		CollageActivity.blur_sharpness_main.setVisibility(8);
		CollageActivity.blurSeekbarContainer.setVisibility(8);
		// onClose receives the editor before the field is nulled.
		if (TemplateViewFrame.selectedOverlay != null) {
			TemplateViewFrame.selectedOverlay.release();
			CollageActivity.templateView.panelListener.onPanelOpened(TemplateViewFrame.selectedOverlay);
			TemplateViewFrame.selectedOverlay = null;
		}
	}
}
