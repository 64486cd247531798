package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;

/**
 * Supplies filter thumbnails to an adapter view, one row per entry in the selector filter's static
 * thumbnail id array. Each row shows its thumbnail and gets a click listener that carries this
 * adapter and the row's position.
 */
public class FilterAdapter extends BaseAdapter {
    public final LibCollageViewSelectorFilter filter;

    public FilterAdapter(LibCollageViewSelectorFilter selectorFilter) {
        filter = selectorFilter;
    }

    @Override
    public int getCount() {
        // The count follows the static array, not the filter instance held in the field.
        return LibCollageViewSelectorFilter.thumbnailIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids run from 0 to getCount() - 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each shown row
        // gets a fresh click listener.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
        ((ImageView) view.findViewById(com.Royale.blazing.RPE.R.id.imageView_filter)).setImageResource(LibCollageViewSelectorFilter.thumbnailIds[position]);
        view.setOnClickListener(new FilterSelectClickListener(this, position));
        return view;
    }
}
