package research.visulizations.collagemakerphotoeditor.data.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import unnamed.CursorBlinker;
import unnamed.ShadowRenderer;
import unnamed.TextDrawer;
import unnamed.TextTouchHandler;

/**
 * The edit area of the text editor: one TextDrawer with its text area centred in the view, the
 * cursor that a touch places, and the font, colour and background that the editor's grids set.
 */
public class TextFixedView extends View {
    public final TextDrawer textDrawer;
    public final CursorBlinker cursorBlinker;
    public final TextTouchHandler touchHandler;

    public TextFixedView(Context context) {
        super(context);
        textDrawer = new TextDrawer(context, "");
        cursorBlinker = new CursorBlinker(this);
        touchHandler = new TextTouchHandler(this);
    }

    public TextDrawer getTextDrawer() {
        return textDrawer;
    }

    public String[] getTextLines() {
        return textDrawer.getTextLines();
    }

    /** Where the text area lies in this view: its bounds, centred. */
    public RectF getProperRect() {
        Rect bounds = textDrawer.getBounds();
        float left = (getWidth() - bounds.width()) / 2f;
        float top = (getHeight() - bounds.height()) / 2f;
        return new RectF(left, top, left + bounds.width(), top + bounds.height());
    }

    public Rect getContentRects() {
        return textDrawer.getBounds();
    }

    /** The placed box of each glyph, relative to the text area. */
    public Rect[] getDrawTextRects() {
        return textDrawer.getTextRects();
    }

    /** The bounds of each glyph as the paint measures it. */
    public Rect[] getBoundsTextRects() {
        return textDrawer.getDrawTextRects();
    }

    public Paint getTextPaint() {
        return textDrawer.getPaint();
    }

    /** The space between two rows beyond the font spacing. */
    public int getLineSpaceOffset() {
        return textDrawer.getTextHeight();
    }

    public TextDrawer.TextAlign getTextAlign() {
        return textDrawer.getTextAlign();
    }

    public void setSelection(int index) {
        textDrawer.setSelectionStart(index);
        textDrawer.setSelectionEnd(index);
        cursorBlinker.placeCursor(index);
    }

    public void setTextTypeface(Typeface typeface) {
        textDrawer.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int color) {
        textDrawer.setTextColor(color);
        invalidate();
    }

    public void setShaderBitmap(Bitmap bitmap) {
        textDrawer.setShaderBitmap(bitmap);
        invalidate();
    }

    public void setTextBackground(ShadowRenderer.TextBackgroundDrawable background, ShadowRenderer.ShadowColor color,
                                  ShadowRenderer.ShadowSize size, ShadowRenderer.ShadowOffset offset, ShadowRenderer.ShadowMode mode) {
        textDrawer.setShadowStyle(background, color, size, offset, mode);
    }

    public void clearTextBackground() {
        textDrawer.setShadowStyle(null, null, null, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHandler.onTouch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        cursorBlinker.draw(canvas);
    }
}
