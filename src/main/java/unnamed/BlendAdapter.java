/*
 * The count and the items come from CollageEditorActivity's static maskResIds array, so the list
 * always has one cell per entry in that array. Each cell shows its mask and, on click, hands the
 * same resource id to the static templateView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

/**
 * The blend list: one cell per mask; a tap blends that mask over the selected photo.
 */
public class BlendAdapter extends BaseAdapter {
	public final CollageEditorActivity owner;

	public BlendAdapter(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return CollageEditorActivity.maskResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return CollageEditorActivity.maskResIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is never reused; with a null
		// parent, the root's layout params from the XML are not applied.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, null);
		((ImageView) view.findViewById(R.id.imageView_filter)).setImageResource(CollageEditorActivity.maskResIds[position]);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The final position is captured per cell, so each click sends that cell's own
				// mask id; templateView must be set by then.
				CollageEditorActivity.templateView.applyBitmapFilter(CollageEditorActivity.maskResIds[position]);
			}
		});
		return view;
	}
}
