/*
 * A FrameLayout that, after each size change, resets its own layout params to the new width and to
 * the first non-zero height it recorded, so later height changes are overridden.
 */
package research.visulizations.collagemakerphotoeditor.data.extra;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstRelativeLayout extends FrameLayout {

    public Handler handler = new Handler();

    public int fixedHeight = 0;

    public ConstRelativeLayout(Context context) {

        super(context);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    public ConstRelativeLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The first height seen is kept for all later layouts
        if (fixedHeight == 0) {

            // While h is 0, fixedHeight stays 0, so the first call with a non-zero height is the
            // one recorded.
            fixedHeight = h;
        }

        // Posting through the handler, which is bound to the thread that built the view, applies
        // the new params after the current layout pass rather than during it.
        handler.post(new ResizeRunnable(w));
    }

    class ResizeRunnable implements Runnable {

        private final int width;

        public ResizeRunnable(int w) {

            this.width = w;
        }

        public void run() {

            setLayoutParams(new FrameLayout.LayoutParams(width, getFixedHeight()));
        }

    }

    private int getFixedHeight() {

        return fixedHeight;
    }

}
