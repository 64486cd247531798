package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The text dialog's font button: hides the keyboard and swaps the text field and the background
 * grid for the font grid.
 */
public class FontButtonListener implements View.OnClickListener {
    public final editor_FreeCollageActivity activity;
    public final LinearLayout layout;

    public FontButtonListener(editor_FreeCollageActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.textEditView.getWindowToken(), 0);
        activity.backgroundGrid.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
        activity.fontGrid.setVisibility(View.VISIBLE);
    }
}
