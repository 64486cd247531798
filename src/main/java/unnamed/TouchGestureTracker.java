package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/** Touch gesture tracker */
public abstract class TouchGestureTracker {

    /** Main context */
    public final Context context;
    /** Check if we're in the middle of a series of events */
    public boolean tracking;
    /** Previous touch pressure*/
    public float previousPressure;
    /** Current touch pressure tracking*/
    public float currentPressure;
    /** Touch event time delta */
    public long eventTimeDelta;
    /** Current touch event tracking */
    public MotionEvent currentEvent;
    /** Previous touch event */
    public MotionEvent previousEvent;

    /**
     * Construct a touch tracker
     * @param context
     */
    public TouchGestureTracker(final Context context) {
        this.context = context;
    }

    /** Must be populated by the child class to handle tracked event actions
     * @param action
     * @param event
     */
    public abstract void onTrackedEvent(int action, MotionEvent event);

    /** Must be populated by the child class to handle un-tracked event actions
     * @param action
     * @param event
     */
    public abstract void onUntrackedEvent(int action, MotionEvent event);

    /** @param ev touch event
     * @return always true */
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Masking drops the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP arrive as
        // plain actions for every finger.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (tracking) {
            onTrackedEvent(action, ev);
        } else {
            onUntrackedEvent(action, ev);
        }
        // Every event is consumed, including ones the subclass ignores.
        return true;
    }

    /** Update touch event history
     * @param event
     */
    public void updateEventHistory(final MotionEvent event) {
        // Does nothing until a subclass has set previousEvent, and also does nothing for a null
        // event.
        final MotionEvent prev = previousEvent;
        if (event == null || prev == null) {
            return;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        // The framework may recycle the event passed in, so a private copy is kept. The old copy
        // was recycled just above so it isn't leaked.
        currentEvent = MotionEvent.obtain(event);
        eventTimeDelta = event.getEventTime() - prev.getEventTime();
        // Pressure is read at the pointer that caused the action, not always pointer 0.
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = prev.getPressure(prev.getActionIndex());
    }

    /**
     * Resets gesture data
     */
    public void reset() {
        // Both stored events are recycled and nulled, so calling reset twice is harmless.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        tracking = false;
    }
}
