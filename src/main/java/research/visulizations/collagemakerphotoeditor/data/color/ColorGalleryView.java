/*
 * Wraps a horizontal Gallery of palette colours and a pointer view, both inflated from a layout,
 * and turns gallery selection into colour callbacks. The constructor inflates the layout and then
 * initViews looks up the gallery and pointer, so neither exists until construction finishes. Each
 * selection the gallery reports is mapped to a palette colour and passed to whichever of the two
 * listeners is set. applyLayout is called afterwards to pin the gallery to the top or bottom edge
 * and to size its items and the pointer.
 */
package research.visulizations.collagemakerphotoeditor.data.color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.data.extra.GalleryPointerView;

import unnamed.ColorGalleryAdapter;
import unnamed.ColorPalette;
import unnamed.OnColorChangedListener;
import unnamed.OnItemViewClickListener;
import unnamed.ScreenUtil;

public class ColorGalleryView extends FrameLayout {

	public Gallery gallery;
	public GalleryPointerView pointer;

	public ColorGalleryAdapter adapter;

	public Context context;
	public OnColorChangedListener listener;
	public OnItemViewClickListener viewListener;

	public ColorGalleryView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_colorgallery, this, true);

		initViews();

	}

	public void setListener(OnColorChangedListener listener) {

		this.listener = listener;
	}

	public void setListener(OnItemViewClickListener listener) {

		this.viewListener = listener;
	}

	/**
	 * The argument is a gallery position, not a colour value; positions past the palette length
	 * wrap when ItemSelectionListener looks up the colour.
	 */
	public void setPointTo(int colorID) {

		gallery.setSelection(colorID);
	}

	/**
	 * ghDp and gallerySpaceDp are converted from dp to pixels. The gallery keeps full width and is
	 * anchored by gravity to the bottom or top of this frame.
	 */
	public void applyLayout(int gw, int ghDp, int gallerySpaceDp,
			boolean pointToBottom) {

		if (pointToBottom) {
			LayoutParams params = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ScreenUtil.dpToPx(context, ghDp), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			gallery.setLayoutParams(params);

		} else {
			LayoutParams params = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ScreenUtil.dpToPx(context, ghDp), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			gallery.setLayoutParams(params);

		}

		gallery.setSpacing(ScreenUtil.dpToPx(context, gallerySpaceDp));

		adapter.setItemSize(25, 80);
		pointer.setPointerSize(25, 80);

		if (!pointToBottom) {
			pointer.setPointToBottom(false);
		}

	}

	public final void initViews() {

		adapter = new ColorGalleryAdapter(context);

		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(adapter);
		gallery.setUnselectedAlpha(1.1f);
		// The adapter must be set first so this position exists. The selection starts two
		// positions past the palette's midpoint.
		gallery.setSelection(ColorPalette.size / 2 + 2);
		gallery.setOnItemSelectedListener(new ItemSelectionListener());

		pointer = findViewById(R.id.pointer);

	}

	class ItemSelectionListener implements AdapterView.OnItemSelectedListener {

		/**
		 * The position is taken modulo the palette size, so position size+3 gives the same colour
		 * as 3. Both listeners may fire for one selection, the colour listener first.
		 */
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {

			if (getListener() != null) {

				getListener().onColorChanged(
						ColorPalette.getColor(position % ColorPalette.size));

			}
			if (getViewListener() != null) {

				getViewListener().onItemClick(
						ColorPalette.getColor(position % ColorPalette.size),
						ColorGalleryView.this);
			}

		}

		public void onNothingSelected(AdapterView<?> parent) {
		}

	}

	private OnColorChangedListener getListener() {

		return listener;
	}

	private OnItemViewClickListener getViewListener() {

		return viewListener;
	}

}
