package unnamed;

import android.view.View;

public class PanelClickListener implements View.OnClickListener {

    public final CollageActivity panel;

    public PanelClickListener(CollageActivity panel) {
        this.panel = panel;
    }

    /**
     * Any click reloads templates into the held activity.
     */
    @Override
    public void onClick(View view) {
        CollageActivity.loadTemplates(panel);
    }
}
