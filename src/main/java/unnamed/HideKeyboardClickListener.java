/*
 * Hides the soft keyboard opened for the activity's editText, hides gvBackground and the given
 * layout, and shows gvFonts, switching the panel from background choice to font choice.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * Keyboard auto-hide listener.
 */
public class HideKeyboardClickListener implements View.OnClickListener {
    public final CollageActivity activity;
    public final LinearLayout layout;

    public HideKeyboardClickListener(CollageActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
        activity.gvBackground.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        activity.gvFonts.setVisibility(View.VISIBLE);
    }
}
