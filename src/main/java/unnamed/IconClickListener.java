package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The text dialog's text button: hides the font grid and shows the text field and the background
 * grid again.
 */
public class IconClickListener implements View.OnClickListener {
    public final editor_FreeCollageActivity activity;
    public final LinearLayout layout;

    public IconClickListener(editor_FreeCollageActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        activity.fontGrid.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        activity.backgroundGrid.setVisibility(View.VISIBLE);
    }
}
