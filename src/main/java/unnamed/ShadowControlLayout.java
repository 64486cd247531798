/*
 * Keeps shadow amount and color values in step with two seek bars: each setter stores the value
 * first and then moves the matching bar to it. The bars and the listener are public fields
 * assigned from outside, and the setters need the bars set before use.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class ShadowControlLayout extends RelativeLayout {

    public int shadowValue;
    public SeekBar shadowValueBar;
    public int shadowColor;
    public SeekBar shadowColorBar;
    public ShadowChangeListener changeListener;

    public void setEnable(Boolean enable) {
        // Only the amount bar is toggled; the color bar keeps its enabled state.
        shadowValueBar.setEnabled(enable);
    }

    public void setOnSeekBarChangeListener(ShadowChangeListener shadowChangeListener) {
        changeListener = shadowChangeListener;
    }

        protected ShadowControlLayout() {
        super(null);
    }

    public void setShadowColorValue(int value) {
    shadowColor = value;
    shadowColorBar.setProgress(shadowColor);
    }

    public void setShadowValue(int value) {
    shadowValue = value;
    shadowValueBar.setProgress(shadowValue);
    }

    public interface ShadowChangeListener {

    }



}
