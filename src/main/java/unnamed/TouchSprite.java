/*
 * Turns drags on the selected sprite into changes of its host's transform matrix, and draws the
 * box and two handles from that same matrix. getCorners maps the host bitmap's corners through the
 * matrix, and both findHandle and draw read those corners. handleTouch picks a mode on down,
 * applies each move relative to the previous event's point, and clears the mode on up or cancel.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * The selection box around the selected sprite. Dragging inside the box moves the sprite, the
 * handle on the top-right corner rotates it and the one on the bottom-right corner scales it,
 * both about the sprite's centre.
 */
public class TouchSprite extends OverlayItem {
    /**
     * The handle numbers double as corner indices: corner 1 is top-right and corner 2 is
     * bottom-right.
     */
    public static final int ROTATE_HANDLE = 1;
    public static final int SCALE_HANDLE = 2;

    public final Context context;
    public MatrixSprite sprite;
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn radius of each handle; a touch reaches a handle up to twice this distance from its
     * corner.
     */
    public final float handleRadius;
    /** The handle being dragged, 0 for a move, -1 when no drag is under way. */
    public int dragMode = -1;
    public float lastX, lastY;

    public TouchSprite(Context context) {
        this.context = context;
        handleRadius = ScreenUtil.dpToPx(context, 12);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(ScreenUtil.dpToPx(context, 2));
        boxPaint.setColor(Color.WHITE);
    }

    public Context getContext() {
        return context;
    }

    public MatrixSprite getSprite() {
        return sprite;
    }

    public void setSprite(MatrixSprite sprite) {
        this.sprite = sprite;
        // Clearing the mode stops a drag begun on the previous sprite from carrying on with this
        // one.
        dragMode = -1;
    }

    /** The sprite's corners on the canvas: top-left, top-right, bottom-right, bottom-left. */
    public float[] getCorners() {
        BitmapFrame host = sprite.getHost();
        float[] corners = {0, 0, host.getWidth(), 0, host.getWidth(), host.getHeight(), 0, host.getHeight()};
        host.transform.mapPoints(corners);
        return corners;
    }

    /** The handle under the point, or 0 when the point is on none. */
    public int findHandle(float x, float y) {
        if (!visible || sprite == null) {
            return 0;
        }
        float[] corners = getCorners();
        // The rotate handle is tried first, so it wins where both handles are within reach.
        for (int handle = ROTATE_HANDLE; handle <= SCALE_HANDLE; handle++) {
            if (Math.hypot(x - corners[handle * 2], y - corners[handle * 2 + 1]) <= handleRadius * 2) {
                return handle;
            }
        }
        return 0;
    }

    public boolean isInBounds(int x, int y) {
        return findHandle(x, y) != 0;
    }

    public boolean containsPoint(int x, int y) {
        return visible && sprite != null && sprite.containsPoint(x, y);
    }

    public boolean handleTouch(MotionEvent event) {
        if (sprite == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down on no handle yields 0, a move, wherever the point lies.
                dragMode = findHandle(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode < 0) {
                    break;
                }
                Matrix transform = sprite.getHost().transform;
                float[] corners = getCorners();
                // The midpoint of the top-left to bottom-right diagonal is the centre of the
                // mapped box.
                float cx = (corners[0] + corners[4]) / 2;
                float cy = (corners[1] + corners[5]) / 2;
                if (dragMode == ROTATE_HANDLE) {
                    // Example: if the last point was 10 px right of the centre and the new one is
                    // 10 px below it, the atan2 difference is π/2, a 90-degree turn; a jump across
                    // ±π differs by a full turn, which lands in the same place.
                    double turn = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
                    transform.postRotate((float) Math.toDegrees(turn), cx, cy);
                } else if (dragMode == SCALE_HANDLE) {
                    double from = Math.hypot(lastX - cx, lastY - cy);
                    // A previous point exactly on the centre would divide by zero, so that move is
                    // skipped. Example: 50 px out, then 75 px out, gives a factor of 1.5.
                    if (from > 0) {
                        float factor = (float) (Math.hypot(x - cx, y - cy) / from);
                        transform.postScale(factor, factor, cx, cy);
                    }
                } else {
                    transform.postTranslate(x - lastX, y - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = -1;
                break;
        }
        // Stored on every action, so the down seeds the deltas of the first move.
        lastX = x;
        lastY = y;
        return true;
    }

    public void draw(Canvas canvas) {
        if (!visible || sprite == null) {
            return;
        }
        float[] c = getCorners();
        // Four segments, each given as a start and end pair, closing back to corner 0.
        canvas.drawLines(new float[] {c[0], c[1], c[2], c[3], c[2], c[3], c[4], c[5],
                c[4], c[5], c[6], c[7], c[6], c[7], c[0], c[1]}, boxPaint);
        handlePaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawCircle(c[2], c[3], handleRadius, handlePaint);
        handlePaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
    }
}
