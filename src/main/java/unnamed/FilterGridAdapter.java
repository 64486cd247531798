package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.R;

/**
 * One grid cell per entry in filterIcons; each cell's click goes to ColorSwatchListener with its
 * position.
 */
public class FilterGridAdapter extends BaseAdapter {
	public final CollageActivity activity;

	public FilterGridAdapter(CollageActivity collageActivity) {
		this.activity = collageActivity;
	}

	@Override
	public int getCount() {
		return CollageActivity.filterIcons.length;
	}

	/**
	 * There are no item objects; the position serves as both id and index.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View gridView = LayoutInflater.from(parent.getContext()).inflate(R.string.abc_searchview_description_voice, null);
		((ImageView) gridView.findViewById(com.Royale.blazing.RPE.R.id.imageView_filter)).setImageResource(CollageActivity.filterIcons[position]);
		gridView.setOnClickListener(new ColorSwatchListener(this, position));
		return gridView;
	}
}
