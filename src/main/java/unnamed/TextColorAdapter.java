/*
 * Supplies the text color grid, with one cell per entry in colorAssets. Each cell shows its swatch
 * image scaled and centred in a square, with a filled disc behind the selected one. Clicking a
 * cell recolors the TextFixedView: the first cell gives plain white, and any other cell applies
 * the matching image from selectedAssetNames as a shader bitmap. The click then records the
 * selection and asks the grid to redraw. The two asset arrays are parallel, with 20 entries in the
 * same order, so one index names both the swatch and the image it applies.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import java.io.IOException;

import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

public class TextColorAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Swatch thumbnails shown in the grid; the order here fixes each cell's position.
     */
    public String[] colorAssets = {"font_color/text_color/text_color_15.png", "font_color/text_color/text_color_1.png", "font_color/text_color/text_color_2.png", "font_color/text_color/text_color_3.png", "font_color/text_color/text_color_4.png", "font_color/text_color/text_color_5.png", "font_color/text_color/text_color_6.png", "font_color/text_color/text_color_7.png", "font_color/text_color/text_color_8.png", "font_color/text_color/text_color_9.png", "font_color/text_color/text_color_10.png", "font_color/text_color/text_color_11.png", "font_color/text_color/text_color_12.png", "font_color/text_color/text_color_13.png", "font_color/text_color/text_color_14.png", "font_color/text_color/text_color_16.png", "font_color/text_color/text_color_17.png", "font_color/text_color/text_color_18.png", "font_color/text_color/text_color_19.png", "font_color/text_color/text_color_20.png"};
    public Context context;
    public Paint paint;
    /**
     * Position of the selected cell, or -1 when there is none.
     */
    public int selectedIndex = -1;
    /**
     * Images applied to the text, indexed by the same position as colorAssets.
     */
    public String[] selectedAssetNames = {"font_color/text_color/text_color_15_1.png", "font_color/text_color/text_color_1_1.png", "font_color/text_color/text_color_2_1.png", "font_color/text_color/text_color_3_1.png", "font_color/text_color/text_color_4_1.png", "font_color/text_color/text_color_5_1.png", "font_color/text_color/text_color_6_1.png", "font_color/text_color/text_color_7_1.png", "font_color/text_color/text_color_8_1.png", "font_color/text_color/text_color_9_1.png", "font_color/text_color/text_color_10_1.png", "font_color/text_color/text_color_11_1.png", "font_color/text_color/text_color_12_1.png", "font_color/text_color/text_color_13_1.png", "font_color/text_color/text_color_14_1.png", "font_color/text_color/text_color_16_1.png", "font_color/text_color/text_color_17_1.png", "font_color/text_color/text_color_18_1.png", "font_color/text_color/text_color_19_1.png", "font_color/text_color/text_color_20_1.png"};
    public Resources resources;
    public TextFixedView textView;

    public TextColorAdapter(Context context, TextFixedView textView) {
        this.context = context;
        this.resources = context.getResources();
        this.textView = textView;
        this.paint = new Paint();
        // One paint serves both the selection disc and the thumbnail drawing.
        this.paint.setColor(Color.WHITE);
        this.paint.setAntiAlias(true);
    }

    public int getCount() {
        return this.colorAssets.length;
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        int cellSize = (int) this.resources.getDimension(R.dimen.text_color_size);
        ImageView iv;
        // A recycled cell is reused as it is, but its picture is rebuilt on every call, which
        // decodes the asset again.
        if (view == null) {
            iv = new ImageView(this.context);
            iv.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            iv.setAdjustViewBounds(false);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            iv = (ImageView) view;
        }
        int selectorRadius = (int) this.resources.getDimension(R.dimen.text_color_select_size);
        int thumbnailSize = (int) this.resources.getDimension(R.dimen.text_color_icon_size);
        Bitmap overlay = Bitmap.createBitmap(cellSize, cellSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaled thumbnails are smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (this.selectedIndex == i) {
            this.paint.setColor(this.context.getResources().getColor(com.Royale.blazing.RPE.R.color.text_color_selection_bg));
            // Square bounds of side text_color_select_size, centred in the cell, so drawArc with a
            // full sweep and useCenter fills a disc; a 60 px cell and a 50 px size give bounds
            // from 5 to 55.
            RectF selectorBound = new RectF((float) ((cellSize - selectorRadius) / 2), (float) ((cellSize - selectorRadius) / 2), (float) (((cellSize - selectorRadius) / 2) + selectorRadius), (float) (((cellSize - selectorRadius) / 2) + selectorRadius));
            canvas.drawArc(selectorBound, 0.0f, 360.0f, true, this.paint);
        }
        // Offset that centres the thumbnail: a 60 px cell and a 40 px icon place it from 10 to 50.
        int left = (cellSize - thumbnailSize) / 2;
        // An asset that cannot be opened is printed and skipped, and a null decode is skipped too,
        // so the cell keeps only its disc, if it has one.
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(this.context.getAssets().open(this.colorAssets[i]));
            if (this.paint == null) {
                this.paint = new Paint();
                this.paint.setColor(Color.WHITE);
                this.paint.setAntiAlias(true);
            }
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(left, left, left + thumbnailSize, left + thumbnailSize), this.paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv.setImageBitmap(overlay);
        return iv;
    }

    public void clearSelection() {
        // Redraws only when a selection existed, so clearing twice does no extra work.
        if (this.selectedIndex != -1) {
            this.selectedIndex = -1;
            notifyDataSetChanged();
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 applies plain white rather than a shader image.
        if (position == 0) {
            this.textView.setTextColor(Color.WHITE);
            this.selectedIndex = position;
            notifyDataSetChanged();
            return;
        }
        try {
            // If the image cannot be read, the text keeps its look, but the selection below still
            // moves to the clicked cell.
            this.textView.setShaderBitmap(BitmapFactory.decodeStream(this.context.getAssets().open(this.selectedAssetNames[position])));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.selectedIndex = position;
        notifyDataSetChanged();
    }
}
