/*
 * Turns two-finger touch events into rotation callbacks on top of TwoPointerGestureDetector. In
 * onUntrackedEvent, a second finger down resets state, snapshots the event and consults
 * shouldIgnoreGesture; when that answers false, onRotationBegin's result becomes tracking. In
 * onTrackedEvent, each move updates the event history. If the pressure ratio is above 0.67 and the
 * listener accepts, the move replaces the snapshot. A cancel or a lifted finger ends the gesture
 * through onRotationEnd and reset.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public class RotationGestureDetector
extends TwoPointerGestureDetector {
    public final RotationListener listener;
    /**
     * Holds shouldIgnoreGesture's latest answer. True means onRotationBegin has not yet been
     * called for this gesture. reset() clears it.
     */
    public boolean rotationInProgress;

    public RotationGestureDetector(Context context, RotationListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onTrackedEvent(int action, MotionEvent motionEvent) {
        // A move measures the angle; a cancel and a lifted finger end the gesture and reset. Any
        // other action is ignored.
        if (action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_POINTER_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    return;
                }
                this.updateEventHistory(motionEvent);
                // Ratio test: 0.6 / 0.8 = 0.75 passes, while 0.5 / 0.8 = 0.625 fails. Only when it
                // passes and onRotationChange returns true is the snapshot replaced; otherwise the
                // older one stays.
                if (this.currentPressure / this.previousPressure > 0.67f && this.listener.onRotationChange(this)) {
                    // Recycled before overwriting, because MotionEvent.obtain hands out pooled
                    // objects.
                    this.previousEvent.recycle();
                    this.previousEvent = MotionEvent.obtain(motionEvent);
                }
                return;
            }
            // A lifted finger's last position is taken in before the end; a cancel has none.
            this.updateEventHistory(motionEvent);
        }
        // onRotationEnd is called only when rotationInProgress is false. reset() runs either way.
        if (!this.rotationInProgress) {
            this.listener.onRotationEnd(this);
        }
        this.reset();
    }

    @Override
    public void onUntrackedEvent(int action, MotionEvent motionEvent) {
        // A second finger down starts tracking. A move only re-checks, and only while
        // rotationInProgress is set.
        if (action != MotionEvent.ACTION_MOVE) {
            if (action != MotionEvent.ACTION_POINTER_DOWN) {
                return;
            }
        } else {
            if (this.rotationInProgress) {
                this.rotationInProgress = this.shouldIgnoreGesture(motionEvent);
                if (!this.rotationInProgress) {
                    // Runs once per gesture, because the false answer clears rotationInProgress
                    // and stops further re-checks.
                    this.tracking = this.listener.onRotationBegin(this);
                }
            }
            return;
        }
        // Clears state left by any earlier gesture before taking the new snapshot. eventTimeDelta
        // restarts at 0.
        this.reset();
        this.previousEvent = MotionEvent.obtain(motionEvent);
        this.eventTimeDelta = 0;
        this.updateEventHistory(motionEvent);
        // onRotationBegin is called only when shouldIgnoreGesture returns false. Its answer
        // becomes tracking.
        this.rotationInProgress = this.shouldIgnoreGesture(motionEvent);
        if (!this.rotationInProgress) {
            this.tracking = this.listener.onRotationBegin(this);
        }
    }

    /**
     * Clears the base state and rotationInProgress together, so every new gesture starts with the
     * flag false.
     */
    @Override
    public void reset() {
        super.reset();
        this.rotationInProgress = false;
    }

    /**
     * Angle in degrees from the previous finger vector to the current one. For example, previous
     * (1, 0) and current (0, 1) give pi/2 minus 0, which is 90. The result is not wrapped and lies
     * between -360 and 360, so crossing the negative x axis can jump by about 360.
     */
    public float getRotationDegrees() {
        return (float)((Math.atan2(this.currVectorY, this.currVectorX) - Math.atan2(this.prevVectorY, this.prevVectorX)) * 180.0 / Math.PI);
    }


    /**
     * onRotationBegin's result becomes tracking. A true from onRotationChange lets the detector
     * take the current event as its new snapshot. onRotationEnd is called on cancel or pointer up.
     */
    public static interface RotationListener {
        public boolean onRotationBegin(RotationGestureDetector detector);

        public boolean onRotationChange(RotationGestureDetector detector);

        public void onRotationEnd(RotationGestureDetector detector);
    }

    /**
     * Accepts every begin, declines every change so the snapshot is never replaced, and ignores
     * the end.
     */
    public static class SimpleRotationListener
    implements RotationListener {
        @Override
        public boolean onRotationBegin(RotationGestureDetector rotationDetector) {
            return true;
        }

        @Override
        public boolean onRotationChange(RotationGestureDetector rotationDetector) {
            return false;
        }

        @Override
        public void onRotationEnd(RotationGestureDetector rotationDetector) {
        }
    }

}
