package unnamed;

import android.view.View;

public class PanelClickListener2 implements View.OnClickListener {
    public final CollageEditorActivity panel;

    public PanelClickListener2(CollageEditorActivity panel){
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        CollageEditorActivity.openColorPicker(panel);
    }
}
