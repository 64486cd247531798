/*
 * Fills the free collage's filter strip with one cell per entry of iconIds. Each cell shows that
 * icon and carries a FreeFilterClickListener bound to its position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFreeee;

public class FreeFilterAdapter extends BaseAdapter {

    public final LibCollageViewSelectorFilterFreeee filters;

    public FreeFilterAdapter(LibCollageViewSelectorFilterFreeee view) {
        filters = view;
    }

    @Override
    public int getCount() {
        return LibCollageViewSelectorFilterFreeee.iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Items have no objects of their own; a cell is known only by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is ignored, so each call also
        // creates a new listener for that position.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
        ImageView icon = (ImageView) convertView.findViewById(com.Royale.blazing.RPE.R.id.imageView_filter);
        icon.setImageResource(LibCollageViewSelectorFilterFreeee.iconIds[position]);
        convertView.setOnClickListener(new FreeFilterClickListener(this, position));
        return convertView;
    }
}
