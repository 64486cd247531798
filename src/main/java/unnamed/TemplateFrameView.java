/*
 * Horizontal strip of image border templates. The constructor inflates template_frame and calls
 * loadTemplates, which builds an IMAGE BorderAdapter, copies its items into an array, and shows
 * them through an ImageListAdapter in frameList. A click highlights the position and passes the
 * template item and position to the FrameSelectionListener. release detaches the adapter and
 * recycles thumbnails.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

public class TemplateFrameView extends FrameLayout implements AdapterView.OnItemClickListener {
	
	public ImageListAdapter adapter;
	
	public FrameSelectionListener listener;
	
	public BorderAdapter templates;
	
    public HorizontalListView listView;

	public TemplateFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come before findViewById, and listView must be set before loadTemplates
        // uses it.
        inflater.inflate(R.layout.template_frame, this, true);
        
        this.listView = (HorizontalListView) findViewById(R.id.frameList);
        
        loadTemplates();
    }


	public interface FrameSelectionListener {
        void onFrameSelected(ImageSourceItem bitmap, int position);
    }
	
	
	public void release() {
		if(templates != null) {
			templates = null;
		}
		
		if(listView != null) {
			try {
				listView.setAdapter(null);
			} catch (Exception e) {
			}
			
			listView = null;
		}
		
		if(adapter != null) {		
			adapter.recycleBitmaps();
		}
		
		adapter = null;
	}
	

    public final void loadTemplates() {
    	// An existing BorderAdapter is reused, so repeat calls only rebuild the list adapter.
    	if(templates == null)
    		templates = new BorderAdapter(getContext(), BorderItem.BorderType.IMAGE);
    	
    	final int templateCount = templates.getCount();
    	ImageSourceItem templatesArray[] = new ImageSourceItem[templateCount];
    	
    	for(int i = 0; i < templateCount; i++) {
    		ImageSourceItem item = templates.getItem(i);
            templatesArray[i] = item;
    	}
    	
    	// The old adapter's bitmaps are recycled before it is replaced.
    	if(adapter != null) {		
			adapter.recycleBitmaps();
		}
    	
    	adapter = null;
    	adapter = new ImageListAdapter(getContext(), templatesArray);
    	adapter.setItemDimensions(65, 55, 55);

    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(this);
    } 
	    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedPosition(position);
                Log.e("Frame Selected:", ""+position);


		ImageSourceItem frame = null;
		
		// frame stays null when templates is null, and the listener then receives null.
		if(templates != null) {
			frame = templates.getItem(position);			
		}
		
		if(listener != null)
			listener.onFrameSelected(frame,position);
		
	}
	
	public void setOnTemplateFrameSeletorListener(
			FrameSelectionListener mTemplateFrameClickListener) {
		this.listener = mTemplateFrameClickListener;
	}

}
