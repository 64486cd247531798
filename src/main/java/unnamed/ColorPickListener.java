/*
 * Handles the result of a multi-choice color dialog. The last chosen color becomes
 * SharedState.textColor and is applied to the editor's text view as both text and hint color. When
 * at least one non-null color was picked, all of them are listed in a short toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

public class ColorPickListener implements MultiChoiceCallback {
    public final CollageEditorActivity activity;

    public ColorPickListener(CollageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoices(DialogInterface dialog, int lastSelectedColor, Integer[] allSelectedColors) {
        SharedState.textColor = lastSelectedColor;
        activity.textNameView.setTextColor(lastSelectedColor);
        activity.textNameView.setTextColor(lastSelectedColor);
        activity.textNameView.setHintTextColor(lastSelectedColor);
        if (allSelectedColors != null) {
            StringBuilder sb = null;
            for (Integer selectedColor : allSelectedColors) {
                if (selectedColor != null) {
                    // The header is created only when the first non-null entry appears, so an
                    // array of only nulls, or an empty one, shows no toast.
                    if (sb== null) {
                        sb = new StringBuilder("Color List:");
                    }
                    // toHexString prints the whole ARGB int without padding, one color per line:
                    // 0xFFFF0000 appears as #FFFF0000, but 0x00FF0000 appears as #FF0000.
                    sb.append("\r\n#" + Integer.toHexString(selectedColor).toUpperCase());
                }
            }
            if (sb != null) {
                Toast.makeText(activity.getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
