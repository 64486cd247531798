/*
 * Grid adapter for background swatches: it loads the entries of BackgroundList for the given
 * argument and binds each one to an inflated photo_grid_item cell. Image items show as a bitmap,
 * color items as a ColorDrawable background and gradient items as a GradientDrawable background.
 * Every cell is sized from itemWidth, itemHeight and spacing, which setSizes takes in dp and
 * stores in pixels. Each holder that getView creates is kept in views so releaseViews can later
 * recycle its bitmaps. loadItems calls releaseViews before refilling, so reloading replaces the
 * list instead of appending to it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.bg.BorderImageView;

public class BackgroundGridAdapter extends BaseAdapter {


    /**
     * Pixel sizes applied to a cell each time it is bound; itemWidth and spacing stay 0 until
     * setSizes is called, while itemHeight starts at 50 dp.
     */
    public int itemWidth;
    public int itemHeight;
    public int spacing;

    public List<ImageSourceItem> items;
    /**
     * Holders of cells inflated since the last releaseViews, tracked so their bitmaps can be
     * recycled there.
     */
    public List<ViewHolder> views = new ArrayList<>();
    public Context context;

    public BackgroundGridAdapter(Context context,int s) {
        super();

        this.context = context;
        this.items = new ArrayList<ImageSourceItem>();
        this.itemHeight = ScreenUtil.dpToPx(context, 50);
	    loadItems(s);
    }

    /**
     * Arguments are dp and are stored as pixels; this does not touch cells already bound, which
     * pick up the new sizes the next time getView binds them.
     */
    public void setSizes(int itemHeight, int itemWidth, int spacing) {
        this.itemHeight = ScreenUtil.dpToPx(context, itemHeight);
        this.itemWidth = ScreenUtil.dpToPx(context, itemWidth);
        this.spacing = ScreenUtil.dpToPx(context, spacing);
    }


    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup container) {

        ViewHolder holder = null;


        // A new cell registers its holder in views; a reused cell first drops its image and
        // recycles the bitmap its holder owned for the previous position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, container,
                    false);

            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = this.itemHeight;
            params.width = this.itemWidth;

            holder = new ViewHolder();
            holder.icon = (BorderImageView) convertView.findViewById(com.Royale.blazing.RPE.R.id.img_icon);
            holder.frame = convertView.findViewById(com.Royale.blazing.RPE.R.id.FrameLayout1);
            convertView.setTag(holder);
            views.add(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
            holder.icon.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }

        ImageSourceItem item = items.get(position);

        if (item instanceof ImageBackgroundItem) {

            ImageBackgroundItem fileItem = (ImageBackgroundItem) item;
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            // The frame is wider than the icon by spacing, and the icon gets half of spacing as
            // margin on each side; e.g. itemWidth 120 px and spacing 20 px give a 140 px frame
            // holding a 120 px icon with 10 px margins.
            holder.frame.getLayoutParams().height = this.itemHeight;
            holder.frame.getLayoutParams().width = this.itemWidth + this.spacing;

            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();

            // The cast needs the icon's params to be FrameLayout.LayoutParams; if the icon has
            // none, new ones of the item size are made.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
            } else {
                layoutParams.width = this.itemWidth;
                layoutParams.height = this.itemHeight;
            }
            layoutParams.leftMargin = spacing / 2;
            layoutParams.rightMargin = spacing / 2;

            holder.icon.setLayoutParams(layoutParams);
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.bitmap = null;

            // The holder owns this bitmap, which is recycled when the cell is rebound or when
            // releaseViews runs.
            holder.bitmap = fileItem.loadBitmap();

            holder.icon.setImageBitmap(holder.bitmap);
        } else if (item instanceof ColorItem) {

            ColorItem colorItem = (ColorItem) item;
            holder.icon.setImageBitmap(null);

            holder.frame.getLayoutParams().height = this.itemHeight;
            holder.frame.getLayoutParams().width = this.itemWidth + this.spacing;

            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
            } else {
                layoutParams.width = this.itemWidth;
                layoutParams.height = this.itemHeight;
            }
            layoutParams.leftMargin = spacing / 2;
            layoutParams.rightMargin = spacing / 2;

            holder.icon.setLayoutParams(layoutParams);

            holder.icon.setImageBitmap(null);
            // Color items show through the icon's background, not its image, so the image is
            // cleared and any holder bitmap is recycled.
            ColorDrawable cd = new ColorDrawable(colorItem.getColor());
            cd.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());

            if (Build.VERSION.SDK_INT > 16) {
                holder.icon.setBackground(cd);
            } else {
                holder.icon.setBackgroundDrawable(cd);
            }
            holder.icon.invalidate();

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;

        } else if (item instanceof GradientItem) {

            GradientItem gradientItem = (GradientItem) item;
            // The recycled bitmap stays referenced in holder.bitmap; the isRecycled checks keep it
            // from being recycled a second time.
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }

            holder.frame.getLayoutParams().height = this.itemHeight;
            holder.frame.getLayoutParams().width = this.itemWidth + this.spacing;

            ViewGroup.LayoutParams params = holder.icon.getLayoutParams();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(this.itemWidth, this.itemHeight);
            } else {
                layoutParams.width = this.itemWidth;
                layoutParams.height = this.itemHeight;
            }
            layoutParams.leftMargin = spacing / 2;
            layoutParams.rightMargin = spacing / 2;

            holder.icon.setLayoutParams(layoutParams);


            holder.icon.setImageBitmap(null);
            GradientDrawable gd = gradientItem.toDrawable();
            gd.setBounds(0, 0, holder.icon.getWidth(), holder.icon.getHeight());

            GradientDrawable gd1 = (GradientDrawable) gd.getConstantState().newDrawable();

            if (Build.VERSION.SDK_INT > 16) {
                holder.icon.setBackground(gd1);
            } else {
                holder.icon.setBackgroundDrawable(gd1);
            }

        }

        holder.icon.invalidate();

        return convertView;
    }

    public void loadItems(int s) {

        // releaseViews also empties items, so the loop then fills an empty list with every
        // BackgroundList entry for s.
        releaseViews();
        BackgroundList bgitem = new BackgroundList(context,s);

        int count = bgitem.getCount();
        for (int i = 0; i < count; i++) {

            items.add(bgitem.getItem(i));
        }
    }

    public void releaseViews() {

        if (this.items != null) {
            this.items.clear();
        }

        for (int i = 0; i < this.views.size(); i++) {

            ViewHolder holder = this.views.get(i);

            // Only cells that show an image have a drawable here, and setImageBitmap gives a
            // BitmapDrawable; in that case the background is removed and both that bitmap and the
            // holder's are recycled.
            BitmapDrawable drawable = (BitmapDrawable) holder.icon.getDrawable();
            if (drawable != null) {
                holder.icon.setBackgroundResource(0);
                drawable.setCallback(null);
                Bitmap bitmap = drawable.getBitmap();

                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            holder.icon.setImageBitmap(null);

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;

        }

        // Released cells are no longer tracked, and a later getView that reuses one does not
        // register its holder again.
        this.views.clear();

    }

    /**
     * Views of one cell plus the bitmap the cell currently owns, stored as the cell's tag.
     */
    public final class ViewHolder {
        public BorderImageView icon;
        public View frame;

        public Bitmap bitmap;
    }

}
