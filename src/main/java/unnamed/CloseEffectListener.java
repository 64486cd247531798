/*
 * Handles a click that ends all open adjustments on the current collage frame. It reselects the
 * shared selected frame, resets the working bitmap from the original and commits each visible
 * adjustment panel by clicking its confirm button. It then hides the panels, mirrors the photo and
 * releases any selected overlay.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

public class CloseEffectListener implements View.OnClickListener {
	
	public final CollageActivity screen;

	public CloseEffectListener(final CollageActivity parent) {
		
		this.screen = parent;
		
	}

	@Override
	public void onClick(View v) {
			
	  screen.templateView.selectFrame(SharedState.selectedFrameIndex);
	  // tempBitmap is cleared first so that a failed copy, such as from a null originalBitmap,
	  // leaves it null rather than stale. The true flag asks for a mutable copy.
	  screen.templateView.tempBitmap = null;
	  Bitmap scaledBitmap= screen.templateView.originalBitmap;
	  try {
				screen.templateView.tempBitmap = scaledBitmap.copy(screen.templateView.originalBitmap.getConfig(), true);
			} catch (Exception e) {

			}

	  	
		// Panels are checked with isShown before they are hidden below. Hiding them first would
		// skip these confirm clicks.
		if (screen.blurSeekbarContainer.isShown()) {
	        screen.ivOkBlur.performClick();
	        Log.e("ivOkBlur.clicked","..............");

	    }
	    if (screen.seekbar_contrast_main.isShown()) {
	    	screen.ivOkContrast.performClick();

	       
		}
	    if (screen.blur_sharpness_main.isShown()) {
	    	screen.ivOkSharpness.performClick();

	       
		}
	    if (screen.rlListBlend.isShown()) {
	    	screen.ivOkblend.performClick();

	       
		}
	    // With an overlay selected, the shared close-effect view is clicked before the overlay is
	    // released further down.
	    if (screen.templateView.selectedOverlay!=null) {
	    	LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
	        Log.e("ivCloseEffect.clicked","..............");

	       
		}
		screen.rlListBlend.setVisibility(View.GONE);
		screen.seekbar_contrast_main.setVisibility(View.GONE);
		screen.blurSeekbarContainer.setVisibility(View.GONE);
		screen.blur_sharpness_main.setVisibility(View.GONE);
			
		
		// The photo is mirrored (flipped and turned 180). Any active item is released, handed back
		// to the panel listener, then cleared.
		screen.templateView.flipAndRotate(180f);
		if (screen.templateView.selectedOverlay!=null) {
			screen.templateView.selectedOverlay.release();
			screen.templateView.panelListener.onPanelClosed(screen.templateView.selectedOverlay);
			screen.templateView.selectedOverlay=null;
		}
	

	}

	
	
}
