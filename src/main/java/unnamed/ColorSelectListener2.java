package unnamed;

import android.content.DialogInterface;

public class ColorSelectListener2 implements MultiChoiceCallback {
    public final CollageActivity dialog;

    public ColorSelectListener2(CollageActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChoices(DialogInterface dialog, int first, Integer[] colors) {
        AppState2.textColor = first;
        this.dialog.textName.setTextColor(first);
        this.dialog.textName.setTextColor(first);
        this.dialog.textName.setHintTextColor(first);
        if (colors != null) {
            StringBuilder message = null;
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
