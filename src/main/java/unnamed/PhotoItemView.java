/*
 * Frame showing one gallery thumbnail: it inflates view_photo_item, keeps its imgView and loads
 * MediaImageItem bitmaps through the shared GridThumbnailLoader. loadImage clears the current
 * image and shows a bitmap the loader returns at once. A bitmap delivered later to
 * ImageLoadCallback goes to the grid cell tagged "GridViewImageView" plus the tag when a grid view
 * is set, or otherwise to this view's own image. cancelLoad clears the whole shared loader, not
 * just this view's request.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

public class PhotoItemView extends FrameLayout {

	public GridView gridView = null;
	public ImageView imageView;
	public Bitmap bitmap;

	public PhotoItemView(Context context) {
		super(context);

		initViews();

	}

	public static GridView getGridView(PhotoItemView itemView) {
		return itemView.gridView;
	}

	public static ImageView getImageView(PhotoItemView itemView) {
		return itemView.imageView;
	}

	public final void initViews() {

		View.inflate(getContext(), R.layout.view_photo_item, this);

		this.imageView = (ImageView) this.findViewById(R.id.imgView);

	}

	@SuppressLint("WrongConstant")
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Takes the parent-given size, then measures children with the width as an at-most limit
		// in both directions, fitting them within a square whose side is that width.
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),  MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public void setGridView(GridView gridView) {

		this.gridView = gridView;
	}

	/**
	 * Only the bitmap field is recycled; images set by loadImage or the callback are just detached
	 * from the image view.
	 */
	public void clearImage() {

		this.imageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;

	}

	public void cancelLoad() {

		GridThumbnailLoader.getInstance().clear();
	}

	public void loadImage(MediaImageItem imageItem, int maxWidth, int maxHeight) {

		if (imageItem != null) {
			clearImage();
			Bitmap result = GridThumbnailLoader.getInstance().load(getContext(), imageItem, maxWidth, maxHeight,
					new ImageLoadCallback());
			if (result != null) {
				imageView.setImageBitmap(result);
			}
		}
	}

	class ImageLoadCallback implements BitmapCallback {

		public ImageLoadCallback() {
		}

		@Override
		public void onImageReady(final Bitmap bitmap, final String tag) {
			if (getGridView(PhotoItemView.this) != null) {
				ImageView targetView = (ImageView) getGridView(PhotoItemView.this)
						.findViewWithTag("GridViewImageView" + tag);
				// If the tagged cell is gone or the bitmap is already recycled, the result is
				// dropped.
				if (bitmap != null && !bitmap.isRecycled() && targetView != null) {
					targetView.setImageBitmap(bitmap);

				} else {
					if (bitmap != null && bitmap.isRecycled()) {

					}
				}
			} else {

				getImageView(PhotoItemView.this).setImageBitmap(bitmap);

			}

		}
	}
}
