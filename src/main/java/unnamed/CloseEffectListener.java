package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;

/**
 * Resets the editor to the default effect and closes every open tool panel.
 */
public class CloseEffectListener implements View.OnClickListener {
	
	public final EditorScreen screen;

	public CloseEffectListener(final EditorScreen parent) {
		
		this.screen = parent;
		
	}

	@Override
	public void onClick(View v) {
			
	  screen.templateView.selectFrame(AppState2.selectedFrameIndex);
	  screen.templateView.tempBitmap = null;
	  // The working bitmap becomes a mutable copy of the original. If copying throws, cachedBitmap
	  // stays null.
	  Bitmap scaledBitmap= screen.templateView.originalBitmap;
	  try {
				screen.templateView.tempBitmap = scaledBitmap.copy(screen.templateView.originalBitmap.getConfig(), true);
			} catch (Exception e) {

			}

	  	
		// Open panels are confirmed through their OK buttons before being hidden, so pending
		// changes run through the usual handlers.
		if (screen.blurLayout.isShown()) {
	        screen.blurOkButton.performClick();
	        Log.e("ivOkBlur.clicked","..............");

	    }
	    if (screen.contrastLayout.isShown()) {
	    	screen.contrastOkButton.performClick();

	       
		}
	    if (screen.blurSeekbarLayout.isShown()) {
	    	screen.sharpnessOkButton.performClick();

	       
		}
	    if (screen.framePanel.isShown()) {
	    	screen.frameOkButton.performClick();

	       
		}
	    if (screen.templateView.activeItem!=null) {
	    	LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
	        Log.e("ivCloseEffect.clicked","..............");

	       
		}
		screen.framePanel.setVisibility(View.GONE);
		screen.contrastLayout.setVisibility(View.GONE);
		screen.blurLayout.setVisibility(View.GONE);
		screen.blurSeekbarLayout.setVisibility(View.GONE);
			
		
		// Scale resets to 180. Any active item is released, handed back to the frame holder, then
		// cleared.
		screen.templateView.setScale(180f);
		if (screen.templateView.activeItem!=null) {
			screen.templateView.activeItem.release();
			screen.templateView.frameHolder.addFrameListener(screen.templateView.activeItem);
			screen.templateView.activeItem=null;
		}
	

	}

	
	
}
