// Stand-in for the GifView of lal.adhish.gifprogressbar (not served by a registry): an ImageView that
// plays the GIF resource it is given, frame by frame, and shows a one-frame GIF as a still image.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    private Movie movie;
    private long startTime;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setImageResource(int resId) {
        Movie decoded = Movie.decodeStream(getResources().openRawResource(resId));
        if (decoded != null && decoded.duration() > 0) {
            movie = decoded;
            startTime = SystemClock.uptimeMillis();
            setImageDrawable(null);
            requestLayout();
            invalidate();
        } else {
            movie = null;
            super.setImageResource(resId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        movie.setTime((int) ((SystemClock.uptimeMillis() - startTime) % movie.duration()));
        movie.draw(canvas, 0, 0);
        postInvalidateOnAnimation();
    }
}
