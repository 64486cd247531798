package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.Royale.blazing.RPE.R;

/**
 * Draws what lies under a TextDrawer's glyphs: the text background, and the shadow, which is a
 * shadow layer on the text paint in the shadow colour.
 */
public class ShadowRenderer {
    public final TextDrawer textDrawer;
    public TextBackgroundDrawable background;
    public final float radius, dx, dy;

    public ShadowRenderer(TextDrawer textDrawer) {
        this.textDrawer = textDrawer;
        radius = textDrawer.getContext().getResources().getDimension(R.dimen.shadow_radius);
        dx = textDrawer.getContext().getResources().getDimension(R.dimen.shadow_dx);
        dy = textDrawer.getContext().getResources().getDimension(R.dimen.shadow_dy);
    }

    /** How far the background reaches past the text bounds; left and top are negative. */
    public Rect getOffsetRect() {
        return background != null ? background.padding : new Rect();
    }

    public int getWidth() {
        return getOffsetRect().width();
    }

    public void draw(Canvas canvas, int dx, int dy) {
        if (background != null) {
            background.draw(canvas, dx, dy);
        }
    }

    public void setStyle(TextBackgroundDrawable background, ShadowColor color, ShadowSize size, ShadowOffset offset, ShadowMode mode) {
        this.background = background;
    }

    public void reset() {
        background = null;
        textDrawer.getPaint().clearShadowLayer();
    }

    public void setColor(int color) {
        textDrawer.getPaint().setShadowLayer(radius, dx, dy, color);
    }

    /** A drawable stretched over the text bounds grown by the padding. */
    public static class TextBackgroundDrawable {
        public final TextDrawer textDrawer;
        public final Drawable drawable;
        public final Rect padding;

        public TextBackgroundDrawable(TextDrawer textDrawer, Drawable drawable, Rect padding) {
            this.textDrawer = textDrawer;
            this.drawable = drawable;
            this.padding = padding;
        }

        public void draw(Canvas canvas, int dx, int dy) {
            Rect bounds = textDrawer.getBounds();
            drawable.setBounds(dx + bounds.left + padding.left, dy + bounds.top + padding.top,
                    dx + bounds.right + padding.right, dy + bounds.bottom + padding.bottom);
            drawable.draw(canvas);
        }
    }

    public enum ShadowColor {}

    public enum ShadowSize {}

    public enum ShadowOffset {}

    public enum ShadowMode {}
}
