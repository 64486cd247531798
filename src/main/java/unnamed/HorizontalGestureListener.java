/*
 * Turns gestures on a HorizontalListView into list behaviour: downs and flings go to the list
 * itself, and scrolls shift its nextX offset and request a layout. Taps and long presses are
 * hit-tested against the visible children, and the adapter position found is passed to the
 * listeners stored on the list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.devsmart.android.ui.HorizontalListView;

public class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final HorizontalListView list;

    public HorizontalGestureListener(HorizontalListView view){
        list = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return list.onDown(e);
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return list.onFling(e1,e2,velocityX,velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int count = list.getChildCount();
        // Only the first child containing the touch is reported; its adapter position is
        // leftViewIndex plus 1 plus its child index, e.g. leftViewIndex 4 and the third child (i =
        // 2) give position 7.
        for (int i = 0; i < count; i++) {
            View childView = list.getChildAt(i);
            if (isTouchInside(e, childView)) {
                if (HorizontalListView.itemLongClickListener(list) != null) {
                    AdapterView.OnItemLongClickListener listener = HorizontalListView.itemLongClickListener(list);
                    listener.onItemLongClick(list, childView, HorizontalListView.leftViewIndex(list) + 1 + i, list.adapter.getItemId(HorizontalListView.leftViewIndex(list) + 1 + i));
                }
                break;
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        synchronized(list){
            // Updated while holding the list's monitor, so other code that synchronizes on the
            // list sees a whole update; the float is truncated, so a distance of 2.7 adds 2.
            list.nextX += (int)distanceX;
        }
        list.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The click listener runs before the selected listener for the same child, and true is
        // returned even when no child was hit.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (isTouchInside(e, child)) {
                if (HorizontalListView.itemClickListener(list) != null) {
                    AdapterView.OnItemClickListener listener = HorizontalListView.itemClickListener(list);
                    listener.onItemClick(list, child, HorizontalListView.leftViewIndex(list) + 1 + i, list.adapter.getItemId(HorizontalListView.leftViewIndex(list) + 1 + i));
                }
                if (HorizontalListView.itemSelectedListener(list) != null) {
                    AdapterView.OnItemSelectedListener listener = HorizontalListView.itemSelectedListener(list);
                    listener.onItemSelected(list, child, HorizontalListView.leftViewIndex(list) + 1 + i, list.adapter.getItemId(HorizontalListView.leftViewIndex(list) + 1 + i));
                }
                break;
            }
        }
        return true;
    }


    /**
     * The child's location and the event's raw coordinates are both in screen space, so scrolling
     * and parent offsets cancel out; Rect.contains excludes the right and bottom edges, so a child
     * at x 100 with width 50 is hit from 100 to 149.
     */
    public final boolean isTouchInside(MotionEvent e, View child) {
        Rect viewRect = new Rect();
        int[] childPosition = new int[2];
        child.getLocationOnScreen(childPosition);
        int left = childPosition[0];
        int right = left + child.getWidth();
        int top = childPosition[1];
        int bottom = top + child.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());
    }
}
