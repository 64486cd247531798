/*
 * On click, hands the gradient drawable currently built in the picker's gradient view to the
 * picker's background listener. Without a listener, the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public class GradientApplyDialogListener implements DialogInterface.OnClickListener {
    public final BackgroundPicker owner;

    public GradientApplyDialogListener(BackgroundPicker backgroundPicker) {
        this.owner = backgroundPicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is fetched twice, so it must not be cleared between the check and the call.
        if (BackgroundPicker.getBgListener(owner) != null) {
            BackgroundPicker.getBgListener(owner).onDrawableChanged(owner.gradientView.getGradientDrawable());
        }
    }
}
