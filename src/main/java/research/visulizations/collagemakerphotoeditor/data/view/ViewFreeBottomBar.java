/*
 * Inflates the free-mode bottom bar layout into this LinearLayout and turns taps on its tab views
 * into FreeBarItem values for one registered FreeBottomBarListener. Both constructors call init,
 * which finds each view, gives it an inner click listener and sets the button row's minimum width
 * from the screen size. The inner listeners read the listener field at click time, so a listener
 * set after construction still gets clicks, and taps before any listener is set are dropped.
 */
package research.visulizations.collagemakerphotoeditor.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.Royale.blazing.RPE.R;

import unnamed.BottomBarClickListener;
import unnamed.ScreenUtil;

public class ViewFreeBottomBar extends LinearLayout
    {
	public View backgroundView;
	public View blurView;
    public View labelView;
    public View commonView;
    public View frameView;
	public View stickerView;
    /**
     * Null until setOnFreeBottomBarItemClickListener runs; a later call replaces the earlier
     * listener.
     */
    public FreeBottomBarListener listener;

	/**
	 * Filter has no view or listener here, so this bar never reports it, yet it still counts in
	 * values().length for the width.
	 */
	public enum FreeBarItem {
		Filter, Background,  label , Frame ,Sticker , Common
	}
	
    public interface FreeBottomBarListener {
        void onBarItemClick(FreeBarItem barItem);
    }
	/**
	 * Inflates with attachToRoot true, so each call adds another copy of the layout; each
	 * constructor calls it once.
	 */
	public void init(){
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) this.getContext().getSystemService(inflater);
        li.inflate(R.layout.view_free_bottom_bar, this, true);
        
        backgroundView = findViewById(R.id.ly_bg);
        blurView = findViewById(R.id.ly_bg_blur);
        backgroundView.setOnClickListener(new FreeBackgroundListener());
        
        labelView = findViewById(R.id.ly_label);
        labelView.setOnClickListener(new FreeLabelListener());

        commonView = findViewById(R.id.ly_common);
        commonView.setOnClickListener(new FreeCommonListener());

        frameView = findViewById(R.id.ly_frame);
        frameView.setOnClickListener(new FreeFrameListener());

        stickerView = findViewById(R.id.ly_sticker);
        stickerView.setOnClickListener(new FreeStickerListener());

        LinearLayout ll = ((LinearLayout)findViewById(R.id.bottom_button_fl));
        // Six enum values minus one gives 5 items and a 280 dp base, so a 360 dp screen gets the
        // full screen width and a 270 dp screen gets dpToPx(280).
        int itemCount = FreeBarItem.values().length - 1;
        final int XML_BUTTON_width = 56;
        int baseWidth = XML_BUTTON_width*itemCount;
        // fill the screen when the buttons fit, otherwise use the buttons' total width
        int w = ScreenUtil.screenWidthDp(getContext());
        if (w>baseWidth)
            w = ScreenUtil.getScreenWidth(getContext());
        else
            w = ScreenUtil.dpToPx(getContext(), baseWidth);
        ll.setMinimumWidth(w);
        
        // The blur view does not go through FreeBarItem; it hands the bar itself to
        // BottomBarClickListener.
        blurView.setOnClickListener(new BottomBarClickListener(this));
	}

	
	public void setOnFreeBottomBarItemClickListener(FreeBottomBarListener l){
		listener = l;
	}
	
	public ViewFreeBottomBar(Context context) {
        super(context);
        init();
    }

    public ViewFreeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    class FreeBackgroundListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(FreeBarItem.Background);
            }
        }
    }
    
    class FreeLabelListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(FreeBarItem.label);
            }
        }
    }
 

    class FreeCommonListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(FreeBarItem.Common);
            }
        }
    }
    
    class FreeFrameListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(FreeBarItem.Frame);
            }
        }
    }
    
    
    class FreeStickerListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(FreeBarItem.Sticker);
            }
        }
    }
    
    
}
