/*
 * Supplies the rows of a list of gradient backgrounds. Each row is inflated once from the
 * gradient_item layout and cached with its views in a ViewHolder, which is stored as the view's
 * tag and rebound when the row is reused. Binding turns the entry into a GradientDrawable, sets a
 * copy of it as the icon's background and places the ic_reset image on top. Every holder ever
 * created is also kept in viewHolders.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.bg.BorderImageView;

/**
 * Adapter for background entries. getView casts every entry to GradientItem, so any other
 * ImageSourceItem type in the list throws ClassCastException.
 */
public class BackgroundAdapter extends BaseAdapter {
	public Context context;

	public List<ViewHolder> viewHolders = new ArrayList<ViewHolder>();
	public List<ImageSourceItem> items = new ArrayList<ImageSourceItem>();
  
	public BackgroundAdapter(Context context, List<ImageSourceItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Recycles the bitmap only for a BitmapDrawable that still holds an unrecycled bitmap; a null
	 * drawable or any other drawable type is ignored.
	 */
	public void recycleDrawable(Drawable drawable) {
		if ((drawable != null) && ((drawable instanceof BitmapDrawable))) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if ((bitmap != null) && (!bitmap.isRecycled()))
				bitmap.recycle();
		}
	}

	public int getCount() {
		// A null list is reported as empty, so the host shows no rows instead of throwing.
		return this.items == null ? 0 : this.items.size();
	}

	@SuppressLint({ "NewApi" })
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			final LayoutInflater inflater = LayoutInflater.from(this.context);
			view = inflater.inflate(R.layout.gradient_item, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.icon = ((BorderImageView) view.findViewById(com.Royale.blazing.RPE.R.id.img_icon));
			viewHolder.frame = (View) view.findViewById(com.Royale.blazing.RPE.R.id.FrameLayout1);
			view.setTag(viewHolder);
			// Holders are added only when a row is inflated, so this list grows with the number of
			// distinct row views, not with the number of items.
			viewHolders.add(viewHolder);
		} else {
			// Reused row: drop the previous image before binding the new item
			viewHolder = (ViewHolder) view.getTag();
			viewHolder.icon.setImageBitmap(null);
			if ((viewHolder.bitmap != null) && (!viewHolder.bitmap.isRecycled())) {
				viewHolder.bitmap.recycle();
			}
			viewHolder.bitmap = null;
		}

		GradientItem assetIcon =  (GradientItem) items.get(position);
		if ((viewHolder.bitmap != null) && (!viewHolder.bitmap.isRecycled())) {
			viewHolder.bitmap.recycle();
			viewHolder.bitmap = null;	
		}
		
		viewHolder.icon.setImageBitmap(null);
		GradientDrawable gd = assetIcon.toDrawable();
		
		gd.setBounds(0, 0, viewHolder.icon.getWidth(), viewHolder.icon.getHeight());
		// The background gets a new drawable built from gd's constant state, so it is a separate
		// instance from gd that shares its state.
		GradientDrawable gd3 = (GradientDrawable) gd.getConstantState().newDrawable();
		recycleDrawable(gd);
		// The newer setBackground call is used above API 16; API 16 and below take the older
		// setBackgroundDrawable path.
		if (Build.VERSION.SDK_INT > 16) {
			viewHolder.icon.setBackground(gd3);
		} else {
			viewHolder.icon.setBackgroundDrawable(gd3);
		}
	
		viewHolder.icon.setImageResource(com.Royale.blazing.RPE.R.drawable.ic_reset);

		
    	viewHolder.icon.invalidate();

		
		return view;
	}
 
	public ImageSourceItem getItem(int position) {
		return (ImageSourceItem) this.items.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	public final class ViewHolder {
		public BorderImageView icon;
		public View frame;
		public Bitmap bitmap;
	}

}
