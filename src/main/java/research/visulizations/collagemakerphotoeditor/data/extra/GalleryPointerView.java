package research.visulizations.collagemakerphotoeditor.data.extra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marks the centre swatch of the colour gallery: a frame the size of one swatch, and a small
 * triangle pointing at it.
 */
public class GalleryPointerView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path arrow = new Path();
    public float pointerWidth;
    public float pointerHeight;
    public boolean pointToBottom = true;

    public GalleryPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(0xFF333333);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setPointerSize(25, 80);
    }

    /** Size of the swatch to frame, in dp. */
    public void setPointerSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        this.pointerWidth = width * density;
        this.pointerHeight = height * density;
        invalidate();
    }

    public void setPointToBottom(boolean pointToBottom) {
        this.pointToBottom = pointToBottom;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The frame sits over the centre swatch at the gallery's edge; the triangle points at it.
        float left = (getWidth() - this.pointerWidth) / 2;
        float top = this.pointToBottom ? getHeight() - this.pointerHeight : 0;
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + this.pointerWidth, top + this.pointerHeight, this.paint);
        float tip = this.pointToBottom ? top : top + this.pointerHeight;
        float base = this.pointToBottom ? tip - this.pointerWidth / 2 : tip + this.pointerWidth / 2;
        this.arrow.reset();
        this.arrow.moveTo(left, base);
        this.arrow.lineTo(left + this.pointerWidth, base);
        this.arrow.lineTo(left + this.pointerWidth / 2, tip);
        this.arrow.close();
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.arrow, this.paint);
    }
}
