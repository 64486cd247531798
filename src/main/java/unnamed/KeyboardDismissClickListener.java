/*
 * Switches the collage editor from the background panel to the font panel. It hides the soft
 * keyboard opened for the text input, hides the background grid and the given layout, and shows
 * the font grid.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

public class KeyboardDismissClickListener implements View.OnClickListener {

    public final CollageEditorActivity activity;
    public final LinearLayout layout;

    public KeyboardDismissClickListener(CollageEditorActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The flag only ever goes from false to true, so later clicks leave it set.
        if (!activity.initialized) {
            activity.initialized = true;
        }

        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);

        // Runs after the keyboard request, so the grids change visibility even if no keyboard was
        // showing.
        activity.backgroundGrid.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        activity.fontGrid.setVisibility(View.VISIBLE);
    }
}
