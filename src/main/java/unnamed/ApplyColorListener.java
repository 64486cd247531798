package unnamed;

import android.content.DialogInterface;

/**
 * OK of the background picker's colour dialog: hands the chosen colour to its listener.
 */
public class ApplyColorListener implements DialogInterface.OnClickListener {
    public final BackgroundPicker owner;

    public ApplyColorListener(BackgroundPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (BackgroundPicker.getBgListener(owner) != null) {
            BackgroundPicker.getBgListener(owner).onColorChanged(owner.bgColor);
        }
    }
}
