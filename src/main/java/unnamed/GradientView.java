package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-colour gradient the user builds: a drag across the top half turns the hue of the first
 * colour, one across the bottom half the hue of the second. Shown as a dialog body.
 */
public class GradientView extends View {
    public final int[] startColors;
    public int[] colors;

    public GradientView(Context context, int[] startColors) {
        super(context);
        this.startColors = startColors.clone();
        colors = startColors.clone();
        setMinimumHeight((int) (160 * getResources().getDisplayMetrics().density));
    }

    /** Back to the colours it was made with. */
    public void reset() {
        colors = startColors.clone();
        invalidate();
    }

    public Drawable getGradientDrawable() {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.clone());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() > 0 && getHeight() > 0) {
            int which = event.getY() < getHeight() / 2f ? 0 : 1;
            float[] hsv = new float[3];
            Color.colorToHSV(colors[which], hsv);
            hsv[0] = 360f * Math.max(0, Math.min(1, event.getX() / getWidth()));
            hsv[1] = Math.max(hsv[1], 0.5f);
            hsv[2] = Math.max(hsv[2], 0.5f);
            colors[which] = Color.HSVToColor(hsv);
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable gradient = getGradientDrawable();
        gradient.setBounds(0, 0, getWidth(), getHeight());
        gradient.draw(canvas);
    }
}
