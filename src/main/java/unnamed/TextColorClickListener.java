package unnamed;

import android.view.View;

public class TextColorClickListener implements View.OnClickListener {

    public final CollageActivity panel;

    public TextColorClickListener(CollageActivity panel) {
        this.panel = panel;
    }

    /**
     * Any click opens the text colour picker of the held activity.
     */
    @Override
    public void onClick(View view) {
        CollageActivity.callShowColorPicker(panel);
    }
}
