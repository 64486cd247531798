package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Touch tracker for two-finger gestures: keeps the vector from the first pointer to the second
 * in the previous and the current event.
 */
public abstract class TwoPointerGestureDetector extends TouchGestureTracker {
    public float prevVectorX, prevVectorY, currVectorX, currVectorY;
    public final float edgeSlop;

    public TwoPointerGestureDetector(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    @Override
    public void updateEventHistory(MotionEvent event) {
        super.updateEventHistory(event);
        final MotionEvent prev = previousEvent;
        if (event == null || prev == null || event.getPointerCount() < 2 || prev.getPointerCount() < 2) {
            return;
        }
        prevVectorX = prev.getX(1) - prev.getX(0);
        prevVectorY = prev.getY(1) - prev.getY(0);
        currVectorX = event.getX(1) - event.getX(0);
        currVectorY = event.getY(1) - event.getY(0);
    }

    /**
     * True while there are not two pointers or either of them is within the edge slop of the
     * screen.
     */
    public boolean shouldIgnoreGesture(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return true;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        for (int i = 0; i < 2; i++) {
            float x = event.getRawX(i);
            float y = event.getRawY(i);
            if (x < edgeSlop || y < edgeSlop || x > metrics.widthPixels - edgeSlop || y > metrics.heightPixels - edgeSlop) {
                return true;
            }
        }
        return false;
    }
}
