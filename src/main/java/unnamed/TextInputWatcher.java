package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Copies the typed text into the text dialog's preview, which shows it in the chosen font,
 * colour and background.
 */
public class TextInputWatcher implements TextWatcher {
    public final TextView preview;

    public TextInputWatcher(TextView preview) {
        this.preview = preview;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        preview.setText(s);
    }

    public void afterTextChanged(Editable s) {
    }
}
