package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.Royale.blazing.RPE.R;

/**
 * The Adjust panel: sliders for the outer border, the inner border, the corner radius and the
 * rotation. Each change is reported to shapeChangeListener as (type, value): 1 outer, 2 inner,
 * 3 corner in dp, 4 rotation on 0..30 where 15 is no rotation.
 */
public class RotationPanel extends FrameLayout {
    public ShapeChangeListener shapeChangeListener;
    public SeekBar outerBar, innerBar, cornerBar, rotationBar;

    public RotationPanel(Context context) {
        super(context);
        // Spans the width of whatever layout it is added to, as its layout asks.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_rotation_panel, this, true);
        outerBar = bind(R.id.seek_outer, 1);
        innerBar = bind(R.id.seek_inner, 2);
        cornerBar = bind(R.id.seek_corner, 3);
        rotationBar = bind(R.id.seek_rotation, 4);
    }

    private SeekBar bind(int id, int type) {
        SeekBar bar = (SeekBar) findViewById(id);
        bar.setOnSeekBarChangeListener(new SliderListener(type));
        return bar;
    }

    /** The canvas stores twice the slider value as the border width, so it is halved here. */
    public void setOuterValue(int width) {
        outerBar.setProgress(width / 2);
    }

    public void setInnerValue(int width) {
        innerBar.setProgress(width / 2);
    }

    /** The canvas stores the radius in pixels; the slider runs in dp. */
    public void setCornerValue(int radiusPx) {
        cornerBar.setProgress(Math.round(radiusPx / getResources().getDisplayMetrics().density));
    }

    public void setRotationValue(int value) {
        rotationBar.setProgress(value);
    }

    public interface ShapeChangeListener {
        void onRotationChanged(int type, int value);
    }

    class SliderListener implements SeekBar.OnSeekBarChangeListener {
        final int type;

        SliderListener(int type) {
            this.type = type;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (shapeChangeListener != null) {
                shapeChangeListener.onRotationChanged(type, progress);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
