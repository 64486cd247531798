/*
 * Inflates the template-mode bottom bar and reports taps on its seven tab views as TemplateBarItem
 * values to one registered TemplateBottomBarListener. Both constructors call init, which wires
 * each view to an inner click listener and sizes the button row. setUnShowItems can later shrink
 * the width calculation and drop the frame tab. The minimum-width rule compares the screen width
 * in dp with 56 dp per item and is shared by init and updateBottomBarWidth.
 */
package research.visulizations.collagemakerphotoeditor.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.Royale.blazing.RPE.R;

import java.util.List;

import unnamed.ScreenUtil;

public class ViewTemplateBottomBar extends LinearLayout
{
	public View templateView;   
	public View adjustView;    
	public View backgroundView;
    public View labelView;
    public View commonView;
    public View frameView;
	public View stickerView;
    /**
     * Read by the inner listeners at click time; while null, taps do nothing.
     */
    public TemplateBottomBarListener listener;
    
	/**
	 * Filter and TemplateBottomItem have no view here and are never reported, but all nine values
	 * count toward the width.
	 */
	public enum TemplateBarItem {
		Template, Adjust, Filter, Background,  label , Frame ,Sticker ,TemplateBottomItem , Common
	}
	
	
    public interface TemplateBottomBarListener {
        void onBarItemClick(TemplateBarItem barItem);
    }
    
	/**
	 * attachToRoot is true, so calling this again would add a second copy of the layout; each
	 * constructor calls it once.
	 */
	public void init(){
		String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) this.getContext().getSystemService(inflater);
        li.inflate(R.layout.template_bottom_bar, this, true);
        
        templateView = findViewById(R.id.ly_template);
        templateView.setOnClickListener(new TemplateTabListener());
        
        adjustView = findViewById(R.id.ly_adjust);
        adjustView.setOnClickListener(new AdjustTabListener());

        backgroundView = findViewById(R.id.ly_bg);
        backgroundView.setOnClickListener(new BackgroundTabListener());
        
        labelView = findViewById(R.id.ly_label);
        labelView.setOnClickListener(new LabelTabListener());

        commonView = findViewById(R.id.ly_common);
        commonView.setOnClickListener(new CommonTabListener());

        
        frameView = findViewById(R.id.ly_frame);
        frameView.setOnClickListener(new FrameTabListener());


        stickerView = findViewById(R.id.ly_sticker);
        stickerView.setOnClickListener(new StickerTabListener());
        
        LinearLayout ll = ((LinearLayout)findViewById(R.id.bottom_button_fl));
        
        // Nine values minus one gives 8 items and a 448 dp base; a 411 dp screen is narrower than
        // that, so the row's minimum becomes dpToPx(448).
        int itemCount = TemplateBarItem.values().length - 1;
        int baseWidth = 56*itemCount;
        // fill the screen when the buttons fit, otherwise use the buttons' total width
        int w = ScreenUtil.screenWidthDp(getContext());
        if (w>baseWidth)
            w = ScreenUtil.getScreenWidth(getContext());
        else
            w = ScreenUtil.dpToPx(getContext(), baseWidth);
        ll.setMinimumWidth(w);
	}

	
	public void setOnTemplateBottomBarItemClickListener(TemplateBottomBarListener l){
		listener = l;
	}
	
	public ViewTemplateBottomBar(Context context) {
        super(context);
        init();
    }

    public ViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    /**
     * Updates the bar width for the remaining items; of the given items only the frame item is removed from the layout.
     */
    public void setUnShowItems(List<TemplateBarItem> unshowItems){
        
        // The count is nine minus the list size minus one, so hiding only Frame gives 7 items and
        // a 392 dp base; duplicate entries are each subtracted, and a null list throws.
        updateBottomBarWidth(TemplateBarItem.values().length - unshowItems.size() - 1);
        for (int i = 0; i < unshowItems.size(); i++) {
            TemplateBarItem barItem = unshowItems.get(i);
            // Only Frame removes a view; other listed items lower the width count while their
            // views stay in the layout.
            if (barItem == TemplateBarItem.Frame) {
                ((LinearLayout)findViewById(R.id.bottom_button_fl)).removeView(findViewById(R.id.ly_frame));
            }           
        }
        
    }
    
    /**
     * Sets the row's minimum width for itemCount buttons of 56 dp each; a count of 0 or less gives
     * a base of 0 or less, so any positive screen width picks the full screen width.
     */
    public final void updateBottomBarWidth(int itemCount) {
        LinearLayout ll = ((LinearLayout)findViewById(R.id.bottom_button_fl));
        final int XML_BUTTON_width = 56;
        int baseWidth = XML_BUTTON_width*itemCount;
        int w = ScreenUtil.screenWidthDp(getContext());
        if (w>baseWidth)
            w = ScreenUtil.getScreenWidth(getContext());
        else
            w = ScreenUtil.dpToPx(getContext(), baseWidth);
        ll.setMinimumWidth(w);
    }

	
    /**
     * Non-static inner classes, so each reads the outer listener field when clicked and sends one
     * fixed item.
     */
    class TemplateTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.Template);
            }
        }
    }
    
    class AdjustTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.Adjust);
            }
        }
    }
    
   
    class BackgroundTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.Background);
            }
        }
    }
    
    class LabelTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.label);
            }
        }
    }

    class CommonTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.Common);
            }
        }
    }
    
    class FrameTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.Frame);
            }
        }
    }


    class StickerTabListener implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onBarItemClick(TemplateBarItem.Sticker);
            }
        }
    }
}
