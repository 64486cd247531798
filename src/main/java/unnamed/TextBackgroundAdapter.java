/*
 * Grid adapter for picking a text background. Position 0 shows a "none" drawable and positions 1
 * to 16 show solid colors. A tap first clears the bound TextFixedView's background. For a color
 * position it then paints that color into a bitmap of the dimensioned size, sets it as the new
 * background wrapped in a ShadowRenderer.TextBackgroundDrawable, and redraws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

/**
 * 文字背景区adapter
 */
public class TextBackgroundAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

    /**
     * Seventeen ids: a drawable at index 0, then color resources from 16 down to 1. getView and
     * onItemClick both index this array by position, so its order is the grid order.
     */
    public int []backgroundIds = {R.drawable.ic_none,
            R.color.text_bg_color_16,
            R.color.text_bg_color_15,
            R.color.text_bg_color_14,
            R.color.text_bg_color_13,
            R.color.text_bg_color_12,
            R.color.text_bg_color_11,
            R.color.text_bg_color_10,
            R.color.text_bg_color_9,
            R.color.text_bg_color_8,
            R.color.text_bg_color_7,
            R.color.text_bg_color_6,
            R.color.text_bg_color_5,
            R.color.text_bg_color_4,
            R.color.text_bg_color_3,
            R.color.text_bg_color_2,
            R.color.text_bg_color_1};

    public TextFixedView textView;
    public Context context;

    public TextBackgroundAdapter(Context context,TextFixedView textView){
        this.context=context;
        this.textView=textView;
    }

    @Override
    public int getCount() {
        return backgroundIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself; items are known only by their index into backgroundIds.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static class ViewHolder{
        public ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A recycled row reuses the ImageView that was looked up once and stored in the view's
        // tag.
        if(convertView==null){
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView= layoutInflater.inflate(R.layout.text_background_item,null);
            holder=new ViewHolder();
            holder.imageView= convertView.findViewById(R.id.text_bg_iamge);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // Positions 1 to 16 pass color resource ids to setImageResource as well.
        holder.imageView.setImageResource(backgroundIds[position]);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 means no background, so the view is only cleared and redrawn.
        if(position==0){
            textView.clearTextBackground();
            textView.invalidate();
            return;
        }
        textView.clearTextBackground();
        // The casts truncate the dimension values to whole pixels.
        int width=(int)context.getResources().getDimension(R.dimen.text_bg_image_w);
        int height= (int) context.getResources().getDimension(R.dimen.text_bg_image_h);
        // RGB_565 has no alpha channel, so the color is drawn fully opaque.
        Bitmap bitmap=Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
        Canvas canvas=new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(backgroundIds[position]));
        // Wraps the text drawer and the solid bitmap together with a Rect spanning -15..15
        // horizontally and -10..10 vertically; the four nulls fill setTextBackground's remaining
        // parameters.
        textView.setTextBackground(new ShadowRenderer.TextBackgroundDrawable(textView.getTextDrawer(),
                new BitmapDrawable(context.getResources(),bitmap),
                new Rect(-15,-10,15,10)),
                null, null, null, null);
        textView.invalidate();
        Log.e("Back clicked....","...");
    }
}
