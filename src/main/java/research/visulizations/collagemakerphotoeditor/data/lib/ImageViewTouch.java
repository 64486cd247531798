/*
 * Adds touch handling to an image view built on ImageViewTouchBase: pinch zoom, one-finger
 * panning, flings, and a double tap that steps through zoom levels. Every touch goes to a
 * ScaleGestureDetector, and to a GestureDetector only while no pinch is in progress. baseScale
 * holds the scale a pinch multiplies from and is kept in step by setDrawable, setScale, double
 * taps and pinches. zoomDirection and zoomStep drive the double-tap cycle. Gesture zooms are
 * clamped between 1 and the base's maximum zoom, and lifting a finger while below 1 animates back
 * to 1.
 */
package research.visulizations.collagemakerphotoeditor.data.lib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import unnamed.ImageViewTouchBase;

public class ImageViewTouch extends ImageViewTouchBase {

	public boolean					scrollEnabled			= true;
	public boolean					scaleEnabled			= true;
	public float					baseScale;
	public ScaleGestureDetector	scaleDetector;
	public GestureDetector			gestureDetector;
	public GestureDetector.OnGestureListener			gestureListener;
	public ScaleGestureDetector.OnScaleGestureListener           scaleListener;
	public boolean					touchLocked       		= false;
	public boolean					doubleTapZoomEnabled	= true;
	public boolean 				layoutEnabled 			= true;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewTouch(Context context) {
		super(context);
	}
	


	@Override
	public void initialize() {
		super.initialize();
		this.touchSlop = ViewConfiguration.get(this.getContext() ).getScaledTouchSlop();
		this.gestureListener = getGestureListener();
		this.scaleListener = getScaleListener();

		// The detectors are built from the listener factory methods, so a subclass that overrides
		// getGestureListener or getScaleListener changes the gesture behaviour here.
		scaleDetector = new ScaleGestureDetector( getContext(), scaleListener );
		gestureDetector = new GestureDetector(getContext(), gestureListener,
				null, true);


		this.baseScale = 1F;

		zoomDirection = 1;
	}

	@Override
	public void setDrawable(Drawable drawable) {
		super.setDrawable(drawable);


		float[] values = new float[9];
		supportMatrix.getValues(values);
		// Reads the horizontal scale of the base's supportMatrix after the drawable is set, so the
		// next pinch starts from the fitted scale.
		baseScale = values[Matrix.MSCALE_X];


	}


	@Override
	public void setDrawable(Drawable drawable, boolean init, Matrix startingMatrix, float minZoom) {
        super.setDrawable(drawable, init, startingMatrix, minZoom);

        // Splits the maximum zoom into thirds for double-tap stepping; with a maximum zoom of 3,
        // each step is 1.
        zoomStep = getMaxZoom()/3f;
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		// During a pinch, onScale manages baseScale itself, so only scale changes made outside a
		// pinch overwrite it here.
		if ( !scaleDetector.isInProgress() ) {
			baseScale = scale;
		}
	}	
	
	
    public float zoomStep;
	/**
	 * Returns the next double-tap target. With zoomStep 1 and d of 3, scale 1 gives 2 because 1+2
	 * ≤ 3. Scale 2 gives 3 and flips the direction to -1 because 4 > 3. The next tap resets the
	 * direction and returns 1, so taps cycle 1, 2, 3, 1.
	 */
	public float computeDoubleTapZoom(float scale, float d) {
        if (zoomDirection != 1) {
            zoomDirection = 1;
            return 1;
        }

        if (scale + (2 * zoomStep) <= d) {
            return (scale + zoomStep);
        }
        zoomDirection = -1;
        return d;
    }

	public GestureDetector.OnGestureListener getGestureListener() {
		return new GestureListener();
	}

	public ScaleGestureDetector.OnScaleGestureListener getScaleListener() {
		return new ScaleListener();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While locked, the event is reported as unhandled and no detector sees it.
		if ( touchLocked ) { return false; }

			scaleDetector.onTouchEvent( event );

			if ( !scaleDetector.isInProgress() ) gestureDetector.onTouchEvent( event );

			// Masking strips the pointer-index bits so ACTION_UP is matched however it is encoded.
			if ( ( event.getAction() & MotionEvent.ACTION_MASK ) == MotionEvent.ACTION_UP ) {
				if ( getScale() < 1f ) {
					zoomTo( 1f, 50 );
				}
			}
		return true;
	}

	public boolean getDoubleTapEnabled() {
		return doubleTapZoomEnabled;
	}

	public void setDoubleTapListener( DoubleTapListener listener ) {
		this.doubleTapListener = listener;
	}
	
	public void setDoubleTapToZoomEnabled(boolean value) {
		doubleTapZoomEnabled = value;
	}
	
	public void setLockTouch( boolean value ) {
		touchLocked = value;
	}
	

	public void setScaleEnabled( boolean value ) {
		scaleEnabled = value;
	}

	public void setScrollEnabled( boolean value ) {
		scrollEnabled = value;
	}

	protected ImageViewTouch.DoubleTapListener getDoubleTapListener() {
		return doubleTapListener;
	}


	public DoubleTapListener	doubleTapListener;
	public int					touchSlop;

	public float				minZoom		= 1f;
	public int zoomDirection;

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public void onLongPress( MotionEvent e ) {
			if ( isLongClickable() ) {
				if ( !scaleDetector.isInProgress() ) {
					setPressed( true );
					performLongClick();
				}
			}
		}

		@Override
		public boolean onDoubleTap( MotionEvent e ) {
			Log.i( "onDoubleTap", "onDoubleTap. double tap enabled? " + doubleTapZoomEnabled );
			if (doubleTapZoomEnabled) {
				float scale = getScale();
				float targetScale = computeDoubleTapZoom(scale, getMaxZoom());
                // The target is clamped between 1 and the maximum zoom and stored as baseScale, so
                // a following pinch starts from it. The zoom is centred on the tap point.
                targetScale = Math.min( getMaxZoom(), Math.max( targetScale, 1.0f ) );
                baseScale = targetScale;
                zoomTo( targetScale, e.getX(), e.getY(), 200 );
                invalidate();
			}
			if ( null != getDoubleTapListener() ) getDoubleTapListener()
					.onDoubleTap();
			return super.onDoubleTap( e );
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if ( !scrollEnabled ) return false;

			if (e1 == null || e2 == null) return false;
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
			if (scaleDetector.isInProgress()) return false;

			// GestureDetector reports distance as the previous position minus the current one, so
			// it is negated to move the image with the finger.
			panBy(-distanceX, -distanceY);
			invalidate();
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			if (!scrollEnabled) return false;

			if (e1 == null || e2 == null) return false;
			if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) return false;
			if (scaleDetector.isInProgress()) return false;
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();

			// A fling faster than 800 on either axis, in GestureDetector's pixels-per-second
			// velocity, pans a further half of the total drag over 300. For example, a 200-pixel
			// drag to the right moves the image another 100.
			if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
				panBy(diffX / 2, diffY / 2, 300);
				invalidate();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale( ScaleGestureDetector detector ) {

		    float span = detector.getCurrentSpan() - detector.getPreviousSpan();
			// getScaleFactor is the span ratio since the last handled scale event, and baseScale
			// is updated on each event, so the factors compound: a baseScale of 2 with a factor of
			// 1.1 gives 2.2.
			float targetScale = baseScale * detector.getScaleFactor();


			if ( scaleEnabled ) {
				targetScale = Math.min( getMaxZoom(), Math.max( targetScale, 1.0f ) );
				zoomTo( targetScale, detector.getFocusX(), detector.getFocusY() );
                baseScale = Math.min( getMaxZoom(), Math.max( targetScale, 1.0f ) );
                // Resetting the direction makes the next double tap step the zoom up again.
                zoomDirection = 1;
                invalidate();
                return true;

			}



			// Returning false with scaling disabled leaves the event unhandled, so the detector
			// keeps measuring span change from its last handled event.
			return false;
		}
	}

	/**
	 * Receives a notice after each double tap, whether or not double-tap zoom is enabled.
	 */
	public static interface DoubleTapListener {
		
		void onDoubleTap();
	}

}
