/*
 * Shows each BackgroundItem's bitmap in a grid cell of fixed height. setContext must run before
 * binding, since getView inflates with context and sizes cells by itemSize. Each ViewHolder owns
 * the bitmap it shows, which is recycled when the holder is rebound and by clear.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

public class StickerGridAdapter extends BaseAdapter {
    public Context context;
    public List<ViewHolder> holders = new ArrayList();
    public List<BackgroundItem> items = new ArrayList();
    public int itemSize;

    public final class ViewHolder {
        public Bitmap bitmap;
        public FrameLayout frame;
        public ImageView image;
    }

    public void setContext(Context con) {
        this.context = con;
        // Cell height is the screen width less 3, divided by 4 in integer division: a 1080-wide
        // screen gives 1077 / 4 = 269.
        this.itemSize = (ScreenUtil.getScreenWidth(this.context) - 3) / 4;
    }

    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.sticker_lib_icon_grid_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.image = convertView.findViewById(R.id.img_icon);
            viewHolder.frame = convertView.findViewById(R.id.FrameLayout1);
            convertView.setTag(viewHolder);
            // Every created holder is kept so that clear can release the bitmaps of cells no
            // longer on screen.
            this.holders.add(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // The image is unset before the recycle, so the view never draws a recycled bitmap.
            viewHolder.image.setImageBitmap(null);
            if (!(viewHolder.bitmap == null || viewHolder.bitmap.isRecycled())) {
                viewHolder.bitmap.recycle();
            }
            viewHolder.bitmap = null;
        }
        BackgroundItem item = this.items.get(position);
        viewHolder.frame.getLayoutParams().height = this.itemSize;
        // A fresh bitmap is loaded on each bind, on the calling thread.
        viewHolder.bitmap = item.loadBitmap();
        viewHolder.image.setImageBitmap(viewHolder.bitmap);
        viewHolder.image.invalidate();
        return convertView;
    }

    /**
     * Appends rather than replaces. Each source item must be a BackgroundItem, or the cast throws
     * ClassCastException.
     */
    public void addItems(StickerAdapter source) {
        for (int i = 0; i < source.getCount(); i++) {
            this.items.add((BackgroundItem) source.getItem(i));
        }
    }

    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
        for (int i = 0; i < this.holders.size(); i++) {
            ViewHolder holder = this.holders.get(i);
            holder.image.setImageBitmap(null);
            if (!(holder.bitmap == null || holder.bitmap.isRecycled())) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        this.holders.clear();
    }
}
