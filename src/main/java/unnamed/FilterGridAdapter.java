/*
 * Grid adapter that shows one image cell per mask resource in CollageActivity.maskResIds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

/**
 * One grid cell per entry in maskResIds; each cell's click goes to ColorSwatchListener with its
 * position.
 */
public class FilterGridAdapter extends BaseAdapter {
	public final CollageActivity activity;

	public FilterGridAdapter(CollageActivity collageActivity) {
		this.activity = collageActivity;
	}

	@Override
	public int getCount() {
		return CollageActivity.maskResIds.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed, so callers must work from the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new cell, so each cell gets its own listener bound to its position.
		View gridView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
		((ImageView) gridView.findViewById(com.Royale.blazing.RPE.R.id.imageView_filter)).setImageResource(CollageActivity.maskResIds[position]);
		gridView.setOnClickListener(new ColorSwatchListener(this, position));
		return gridView;
	}
}
