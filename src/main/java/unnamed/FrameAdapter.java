/*
 * Feeds an adapter view with one thumbnail cell per entry of the static thumbnailIds array. Each
 * cell carries a FrameItemClickListener bound to its position, so tapping the cell applies the
 * filter with that index. getItem returns null, so callers must work from positions or ids.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;

public class FrameAdapter extends BaseAdapter {

    public final LibCollageViewSelectorFilterFrame frame;

    public FrameAdapter(LibCollageViewSelectorFilterFrame frame) {
        this.frame = frame;
    }

    @Override
    public int getCount() {
        // The count follows the static array, so adding a thumbnail id adds a cell with no other
        // change.
        return LibCollageViewSelectorFilterFrame.thumbnailIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, the same index the click listener later applies.
        return position;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        // A new item is inflated on every call, and the recycled view passed in is not reused.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
        ((ImageView) item.findViewById(com.Royale.blazing.RPE.R.id.imageView_filter)).setImageResource(LibCollageViewSelectorFilterFrame.thumbnailIds[position]);
        // The position is captured now, so each cell keeps applying its own filter index.
        item.setOnClickListener(new FrameItemClickListener(this, position));
        return item;
    }
}
