/*
 * Builds a photo-editing toolbar by inflating view_free_photoeditor into this RelativeLayout and
 * wiring each button to a small inner click listener. The reversal and up-down buttons hide the
 * filter selector and forward to the OnPhotoEditorBarListener. The filter button prepares
 * FreeView's filter bitmap and shows the selector. The hide button resets selection and overlays
 * through static members of editor_FreeCollageActivity. The selector is held in a static field, so
 * the most recently built bar decides which selector every instance controls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.data.extra.FreeView;
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFreeee;

public class FreePhotoEditorBar extends RelativeLayout {

    public Bitmap bitmap;
    public Uri imageUri ;

	public View itemFilterView, hideFilterView, itemUpDownView,itemReversalView,itemBlurView, bgView, menuView;
	public OnPhotoEditorBarListener listener;
    
    public static LibCollageViewSelectorFilterFreeee selectorView;

    public FreePhotoEditorBar(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // Views are looked up during construction, so the view fields are set before any click can
        // reach the listeners.
        initViews(context);
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setOnViewFreePhotoEditorBarListener(OnPhotoEditorBarListener listener) {
        this.listener = listener;
    }

    public final void initViews(Context context) {
    	((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_free_photoeditor, this, true);
    	
    	bgView = findViewById(R.id.bg);
        // The background gets a listener that does nothing, so taps on it are consumed instead of
        // reaching views behind the bar.
        bgView.setOnClickListener(new NoOpClickListener());
    	
    	hideFilterView = findViewById(R.id.hide_filter);
        hideFilterView.setOnClickListener(new HideFilterClickListener());
        
        menuView = findViewById(R.id.menu_view);
        
        itemFilterView = findViewById(R.id.item_filter);
        itemFilterView.setOnClickListener(new FilterClickListener());


		itemUpDownView = findViewById(R.id.item_updown);
		itemUpDownView.setOnClickListener(new UpDownClickListener());

		itemReversalView = findViewById(R.id.item_reversal);
		itemReversalView.setOnClickListener(new ReversalClickListener());

		itemBlurView = findViewById(R.id.item_blur);
		itemBlurView.setOnClickListener(new BlurClickListener(this));
        

        selectorView = (LibCollageViewSelectorFilterFreeee) findViewById(R.id.viewSelectorFilterfree);
    }
    
    
	public final void applyFilter() {
		FreeView.filterBitmap = null;
		// A fresh mutable copy of FreeView.sourceBitmap becomes the filter input, so filtering
		// starts from the unfiltered source.
		FreeView.filterBitmap = FreeView.sourceBitmap.copy(FreeView.sourceBitmap.getConfig(), true);
	
		if(selectorView!=null)
		{
			// performClick runs closeEffectView's own click handler before the selector is shown
			// again.
			selectorView.closeEffectView.performClick();
		}
		selectorView.setVisibility(View.GONE);
		
		editor_FreeCollageActivity.isFilterMode=true;
				
		// Because the selector was set GONE just above, isShown returns false here and the else
		// branch makes it visible.
		if (selectorView.isShown() ) {
			selectorView.setVisibility(View.GONE);
		}
		 else {
			 selectorView.setVisibility(View.VISIBLE);
		}
	}

	public void release() {
		selectorView.setVisibility(View.GONE);

		// The bitmap is recycled and then nulled, so calling release again skips it.
		if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    class FilterClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            applyFilter();
        }
    }

    class HideFilterClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            editor_FreeCollageActivity.freeView.clearSelection();
		
            editor_FreeCollageActivity.clearOverlays();
			editor_FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
			editor_FreeCollageActivity.freeView.stickerView.clearSelection();
			editor_FreeCollageActivity.freeView.stickerView.invalidate();
          
			// If the menu is invisible, both it and the activity's filter selector are made
			// visible; otherwise closing is left to the listener, and nothing more happens when
			// none is set.
			if (menuView.getVisibility() == View.INVISIBLE) {
				editor_FreeCollageActivity.filterSelector.setVisibility(View.VISIBLE);
                menuView.setVisibility(View.VISIBLE);

        	} else if (listener != null) {
				listener.onFilterClosed();
			}
        }
    }

	class ReversalClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Without a listener the click does nothing, not even hiding the selector; the up-down
			// button follows the same rule.
			if (listener != null){
				selectorView.setVisibility(View.GONE);
				listener.onReversal();
			}
		}
	}

	class UpDownClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (listener != null){
				selectorView.setVisibility(View.GONE);
				listener.onUpDown();
			}
		}
	}

    class NoOpClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

	public static interface OnPhotoEditorBarListener {
		public void onFilterClosed();

		public void onReversal();

		public void onUpDown();
	}
 
}
