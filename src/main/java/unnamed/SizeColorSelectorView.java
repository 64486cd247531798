/*
 * Frame view that lists image items in a horizontal list. A click passes the position to selector
 * when one is set, or else the clicked item to listener. release detaches the list's adapter and
 * recycles its bitmaps.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.devsmart.android.ui.HorizontalListView;

public class SizeColorSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {
	
	public ImageListAdapter adapter;
	
	public FrameSelectionTarget selector;
	
	public HorizontalListView listView;
	
	public SizeColorListener listener;

	protected SizeColorSelectorView() {
		super(null);
	}

	public interface SizeColorListener {
        void onSelected(ImageSourceItem sizeColorBg);
    }
	
	
	/**
	 * onItemClick reads adapter, so release should only be called once the view will take no more
	 * clicks.
	 */
	public void release() {
		if(selector != null) {
			selector = null;
		}
		
		if(listView != null) {
			listView.setAdapter(null);
			listView = null;
		}
		
		if(adapter != null) {		
			adapter.recycleBitmaps();
		}		
		adapter = null;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageSourceItem item = adapter.getItem(position);
		// selector takes precedence; when it is set, listener is not told of the click.
		if(selector != null) {
			selector.onItemSelected(position);
		} else {
			if(listener != null)
				listener.onSelected(item);
		}		
	}

	public void setOnSizeColorListener(
			SizeColorListener listener) {
		this.listener = listener;
	}
	
}
