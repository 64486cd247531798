/*
 * Feeds typed text into a ColorPickerView as a color. After every edit the whole text is parsed
 * with Color.parseColor. Text that doesn't parse throws, and that exception is swallowed, so
 * partial input like "#12" leaves the picker's color unchanged.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

public class HexColorTextWatcher implements TextWatcher {

    public final ColorPickerView target;

    public HexColorTextWatcher(ColorPickerView target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; for example "#FF0000" gives
            // 0xFFFF0000.
            int color = Color.parseColor(s.toString());
            target.setColor(color, false);
        } catch (Exception e) {}
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
