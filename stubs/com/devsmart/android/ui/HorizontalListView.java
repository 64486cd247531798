// Stand-in for com.devsmart.android.ui.HorizontalListView (not served by a registry): an AdapterView
// that lays out all of its adapter's views in one row, scrolls them sideways by drag and fling, and
// reports item clicks. Its gestures go through the app's HorizontalGestureListener, which reads the
// members below; RequestLayoutRunnable re-lays it out.
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import unnamed.HorizontalGestureListener;
import unnamed.RequestLayoutRunnable;

public class HorizontalListView extends AdapterView<ListAdapter> {
    /** The adapter. */
    public ListAdapter adapter;
    /** The scroll position the gestures ask for, in pixels from the first item. */
    public int nextX;
    private int maxX;
    private boolean dataChanged;
    private final Scroller scroller;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            post(new RequestLayoutRunnable(HorizontalListView.this));
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestures = new GestureDetector(context, new HorizontalGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(observer);
        }
        nextX = 0;
        scroller.forceFinished(true);
        dataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Nothing in the app selects by position; items are picked by touch.
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                child.measure(spec(params.width, height, false), spec(params.height, height, true));
            }
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        maxX = Math.max(0, total - (right - left));
        nextX = Math.max(0, Math.min(nextX, maxX));
        int x = -nextX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        if (!scroller.isFinished()) {
            post(new RequestLayoutRunnable(this));
        }
    }

    private static int spec(int size, int height, boolean vertical) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (vertical) {
            return MeasureSpec.makeMeasureSpec(height,
                    size == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return gestures.onTouchEvent(ev) || handled;
    }

    /** A touch went down: stops a running fling. */
    public boolean onDown(MotionEvent e) {
        scroller.forceFinished(true);
        return true;
    }

    /** A fling: keeps scrolling with the given speed. */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    public static OnItemClickListener itemClickListener(HorizontalListView list) {
        return list.getOnItemClickListener();
    }

    /** The position before the first child; every item is a child, so child i is item i. */
    public static int leftViewIndex(HorizontalListView list) {
        return -1;
    }

    public static OnItemSelectedListener itemSelectedListener(HorizontalListView list) {
        return list.getOnItemSelectedListener();
    }

    public static OnItemLongClickListener itemLongClickListener(HorizontalListView list) {
        return list.getOnItemLongClickListener();
    }
}
