/*
 * Click handler that leaves the locked editing state. It refreshes tempBitmap when an original
 * bitmap exists, confirms any open blur, contrast, sharpness or blend panel through its OK button,
 * and closes an open effect view. It then clears isLocked, shows bottomBar, hides the sub-function
 * bar, swipe layout and adjustment panels, and disables long-click on the selected frame.
 */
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
		if (owner.blurSeekbarContainer.isShown()) {
			owner.ivOkBlur.performClick();
			Log.e("ivOkBlur.clicked", "..............");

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

		}
		owner.isLocked = false;

		owner.rlListBlend.setVisibility(View.GONE);
		owner.seekbar_contrast_main.setVisibility(View.GONE);
		owner.blurSeekbarContainer.setVisibility(View.GONE);
		owner.blur_sharpness_main.setVisibility(View.GONE);

		owner.bottomBar.setVisibility(View.VISIBLE);

		owner.bottomSubFunctions.setVisibility(View.GONE);
		if (TemplateViewFrame.selectedFrame != null) {
			TemplateViewFrame.selectedFrame.setlongclickEnable(false);

		}

		owner.swiplayout.setVisibility(View.GONE);

		// Unlike the apply handler, this path only releases and detaches an overlay and never
		// opens one.
		if (TemplateViewFrame.selectedOverlay != null) {
			TemplateViewFrame.selectedOverlay.release();
			owner.templateView.panelListener.onPanelClosed(TemplateViewFrame.selectedOverlay);
			TemplateViewFrame.selectedOverlay = null;

		}
	}
}
