/*
 * A bar holding a PhotoChooseScrollView of picked photos; it checks the picks and hands them to a
 * listener. Photos enter through addPhoto, capped by max. Each change the scroll view reports
 * through SelectionCallback is forwarded as onSelectionChanged. confirmSelection checks the count
 * against the shared four-photo flag and, if the check passes, delivers both the URIs and the
 * media items.
 */
package research.visulizations.collagemakerphotoeditor.data.extra;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.Royale.blazing.RPE.R;

import java.util.List;

import unnamed.SharedState;
import unnamed.MediaImageItem;

public class PhotoChooseBarView extends FrameLayout implements PhotoChooseScrollView.SelectionCallback{
	
	/**
	 * Callback 
	 *
	 */
    public static interface OnChooseListener{
   
		public void onUrisReady(List<Uri> lists);
		public void onPhotosChosen(List<Uri> uris, List<MediaImageItem> items);
		public void onSelectionChanged();
    }



    public int max = 9;

	public PhotoChooseScrollView scrollView;

    public OnChooseListener listener;
	
	public PhotoChooseBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater mInflater = ( LayoutInflater ) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.selector_bar_view, this, true);
		
		scrollView = (PhotoChooseScrollView) findViewById(R.id.photoChooseScrollView1);
		scrollView.setCallback(this);
	}
	


    
    /**
     * Nothing happens without a listener. An empty pick shows a toast. In four-photo mode only
     * exactly four passes, so three or five both show the minimum-four toast. Otherwise any
     * non-empty pick is delivered, and onUrisReady is always called before onPhotosChosen.
     */
    public void confirmSelection(){
    	if(listener != null){
    		List<Uri> lists = scrollView.getChosenUris();
            List<MediaImageItem> itemList = scrollView.getChosenMediaItems();
    		if(lists.size() == 0){
    			Toast.makeText(getContext(), "Please select photo", Toast.LENGTH_SHORT).show();
    		}else{
    			if(SharedState.requireFourPhotos){
    				if(lists.size() == 4){
                        listener.onUrisReady(lists);
                        listener.onPhotosChosen(lists, itemList);
                        return;
                    }else{
    					Toast.makeText(getContext(), "Choose minimum 4 photos", Toast.LENGTH_SHORT).show();
    				}
    			}else if(lists.size() > 0){
    				listener.onUrisReady(lists);
                    listener.onPhotosChosen(lists, itemList);
    			}
    		}
    	}

    }
    
    public int getItemCount(){
    	return scrollView.getCount();
    }


    

    public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	/**
     * Sesuaikan listener yg digunakan.
     */
    public void setOnChooseClickListener(OnChooseListener listener){
    	this.listener = listener;
    }


	/**
	 * Items past max are dropped without notice; with the default of 9, a tenth photo is ignored.
	 */
	public void addPhoto(MediaImageItem item) {
        if(scrollView.getCount() < max){
            scrollView.addPhoto(item);
        }
	}


	/**
	 * The items argument is not passed on; listeners only learn that the selection changed.
	 */
	@Override
	public void onItemsChanged(Object items) {
		if(listener != null){
			listener.onSelectionChanged();
		}
		
	}
}
