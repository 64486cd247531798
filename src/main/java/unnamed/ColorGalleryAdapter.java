/*
 * Feeds a Gallery with plain coloured views taken from ColorPalette. Their size is converted from
 * dp to pixels at the screen density, and every position is mapped onto the palette by modulo.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

/**
 * Palette swatches for the colour gallery, repeated without end so the gallery wraps round.
 */
public class ColorGalleryAdapter extends BaseAdapter {
    public Context context;
    public int itemWidth;
    public int itemHeight;

    public ColorGalleryAdapter(Context context) {
        this.context = context;
        // The default is 25 x 80 dp; at density 2.0 that is 50 x 160 px.
        setItemSize(25, 80);
    }

    /** Swatch size in dp. */
    public void setItemSize(int width, int height) {
        float density = this.context.getResources().getDisplayMetrics().density;
        this.itemWidth = Math.round(width * density);
        this.itemHeight = Math.round(height * density);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is near-endless, and getItem and getView wrap with position % 22, so position
        // 23 shows the second swatch.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return ColorPalette.getColor(position % ColorPalette.size);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views get their size and colour set again, so no stale swatch remains.
        View swatch = convertView != null ? convertView : new View(this.context);
        swatch.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));
        swatch.setBackgroundColor(ColorPalette.getColor(position % ColorPalette.size));
        return swatch;
    }
}
