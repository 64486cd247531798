/*
 * Applies the first colour from a multi-choice colour dialog to the collage's text field, for both
 * text and hint. It also stores the colour in SharedState.textColor, which the text dialog's Done
 * handler reads.
 */
package unnamed;

import android.content.DialogInterface;

public class CollageTextColorListener implements MultiChoiceCallback {
    public final CollageActivity activity;

    public CollageTextColorListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoices(DialogInterface dialog, int first, Integer[] colors) {
        SharedState.textColor = first;
        this.activity.textName.setTextColor(first);
        this.activity.textName.setTextColor(first);
        this.activity.textName.setHintTextColor(first);
        if (colors != null) {
            StringBuilder message = null;
            // Null entries are skipped. For example, 0xFFFF0000 is appended as #FFFF0000 on a new
            // line, and message stays null if no entry is set.
            for (Integer color : colors) {
                if (color != null) {
                    if (message == null) {
                        message = new StringBuilder("Color List:");
                    }
                    message.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                }
            }
        }
    }
}
