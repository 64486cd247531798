/*
 * Draws its colour as a filled circle inside a white ring, over a checkerboard. Stroke width and
 * radii are recomputed from the canvas width on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.drawable.ColorDrawable;

public class CircleColorDrawable extends ColorDrawable {

    public Paint fillPaint;
	public Paint strokePaint;
	public Paint shadowPaint;
	public float strokeWidth;

    public CircleColorDrawable(int color) {
        super(color);
        
        Checkerboard.PaintBuilder pb = Checkerboard.newPaintBuilder();
		pb.setStyle(Style.STROKE);
		// strokeWidth is still 0 at this point; draw sets the real width before anything is
		// painted.
		pb.setStrokeWidth(strokeWidth);
		pb.setColor(Color.WHITE);
		this.strokePaint = pb.getPaint();
		
		pb = Checkerboard.newPaintBuilder();
		pb.setStyle(Style.FILL);
		pb.setColor(Color.TRANSPARENT);
		this.fillPaint = pb.getPaint();
		
		pb = Checkerboard.newPaintBuilder();
		pb.setShader(Checkerboard.createCheckerShader(16));
		this.shadowPaint = pb.getPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // Half the canvas width is used as both centre coordinates and radius, so the drawing
        // assumes a square canvas. For example, width 96 gives centre (48,48), stroke 4, filled
        // circles of radius 42 and a ring of radius 44.
        float width = ((float)canvas.getWidth()) / 2f;
        strokeWidth = width / 12f;
		strokePaint.setStrokeWidth(strokeWidth);
		
		fillPaint.setColor(getColor());

		// The checkerboard is painted before the colour fill, so a translucent colour lets the
		// pattern show through.
		canvas.drawCircle(width, width, width-(1.5f*strokeWidth), shadowPaint);
		canvas.drawCircle(width, width, width-(1.5f*strokeWidth), fillPaint);
        canvas.drawCircle(width, width, width-strokeWidth, strokePaint);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        // Invalidating forces a redraw so the new colour is picked up by fillPaint in draw.
        invalidateSelf();
    }
}
