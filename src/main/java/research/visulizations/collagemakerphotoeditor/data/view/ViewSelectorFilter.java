package research.visulizations.collagemakerphotoeditor.data.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

import unnamed.FilterItem;
import unnamed.ImageListAdapter;
import unnamed.BackgroundSource;
import unnamed.SelectorView;
import unnamed.FilterItemList;

/**
 * Horizontal list of filter thumbnails; every item is given the same thumbnail of the source
 * bitmap.
 */
public class ViewSelectorFilter extends SelectorView
{
    public Bitmap sourceBitmap;
    public FilterItemList thumbnailCache;
    
    
    public ViewSelectorFilter(Context context,AttributeSet attrs) {
        super(context, attrs);
        thumbnailCache = new FilterItemList(context);
       
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) this.getContext().getSystemService(inflater);
        li.inflate(R.layout.view_selector_filter, this, true);
        listView = 
                (HorizontalListView)findViewById(R.id.horizontalListView2);
    }
    
    /**
     * Returns a fixedSize square cut from the center of the scaled bitmap. Returns src itself when
     * either side is at most fixedSize, and null for a null src, a non-positive size or a failed
     * scale or crop.
     */
    public static Bitmap createThumbnail(Bitmap src, int fixedSize)
    {
        if (src == null || fixedSize <= 0) return null;

        int w = src.getWidth();
        int h = src.getHeight();

        if (w <= fixedSize || h <= fixedSize) {
            // just return the original if it's not larger than the requested size
            return src;
        }

        int maxDim = Math.max(w, h);
        int minDim = Math.min(w, h);
        // length of the longer side once the shorter side is scaled to fixedSize
        int scaledDim = maxDim * fixedSize / minDim;

        int thumbW = 0;
        int thumbH = 0;

        if (w > h) {
            thumbW = scaledDim;
            thumbH = fixedSize;
        } else {
            thumbW = fixedSize;
            thumbH = scaledDim;
        }

        try {
            Bitmap thumb = Bitmap.createScaledBitmap(src,
                thumbW, thumbH, true);

            // crop the centered square of the final size
            int dx = (thumbW - fixedSize) / 2;
            int dy = (thumbH - fixedSize) / 2;
            Bitmap finalThumb = Bitmap.createBitmap(thumb, dx, dy, fixedSize, fixedSize);
            // createBitmap can hand back thumb itself when the crop covers all of it, as with a
            // square source, so thumb is then kept rather than recycled.
            if (finalThumb == thumb) return finalThumb;
            thumb.recycle();
            thumb = finalThumb;

            return thumb;

        } catch (Exception ex) {
            return null;
        }
    }
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listAdapter.setSelectedPosition(position);
        // selectionListener has to be set before the first click.
        selectionListener.onSelectionChanged(listAdapter.getItem(position), "", listAdapter.getCount(), position);
    }


    /**
     * Call setSrcBitmap first; the items take whatever sourceBitmap holds at this point, including
     * null.
     */
    @Override
    public void setDataAdapter(final BackgroundSource iSource)
    {
        // Give every filter item of the new source the thumbnail bitmap.
        FilterItem[] nSource = new FilterItem[iSource.getCount()];
        
        for(int i = 0;i<nSource.length;i++){
        	nSource[i] = (FilterItem)iSource.getItem(i);
        	nSource[i].setSrcBitmap(sourceBitmap);
        }
        
        // Release the existing adapter and the filter items of the cache.
        if (listAdapter != null)
        {
            listAdapter.recycleBitmaps();
            for(int i = 0; i < nSource.length; i++){
            	((FilterItem) thumbnailCache.getItem(i)).dispose();
            }
        }
        listAdapter = null;
        
        // Create the new adapter with the new source, set some properties and set it to the list.
        listAdapter = new ImageListAdapter(getContext(), nSource);
        listAdapter.setItemDimensions(60, 45, 60);
        listAdapter.setOverrideScaleType(ImageView.ScaleType.CENTER_CROP);
        // The title band is white at half alpha (128 of 255).
        listAdapter.setTextBackgroundColor(Color.argb(128, 255, 255, 255));
        listAdapter.setTextHeight(20);
        listAdapter.setTextWidth(45);
        listAdapter.setBottomMarginDp(0);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
    }
    
	public void setSrcBitmap(Bitmap srcBitmap) {
		// Keeps a 100px square, the bitmap itself when a side is 100px or less, or null when
		// srcBitmap is null.
		this.sourceBitmap = createThumbnail(srcBitmap, 100); // 100px
	}
}
