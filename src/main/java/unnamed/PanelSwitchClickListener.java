/*
 * Switches CollageActivity from fonts to backgrounds. It hides the font grid and shows the given
 * layout together with the background grid, whatever view was clicked.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public class PanelSwitchClickListener implements View.OnClickListener {

    public final CollageActivity panel;
    public final LinearLayout layout;

    public PanelSwitchClickListener(CollageActivity panel, LinearLayout layout) {
        this.panel = panel;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {

        panel.gvFonts.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        panel.gvBackground.setVisibility(View.VISIBLE);
    }
}
