/*
 * Routes photo editor bar events to the free collage screen. Closing clears the static overlays
 * before telling the activity that the editor closed. The two flip actions call the static
 * freeView with 0.0F.
 */
package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class EditorPanelListener implements FreePhotoEditorBar.OnPhotoEditorBarListener {

    public final editor_FreeCollageActivity activity;

    public EditorPanelListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterClosed() {
        editor_FreeCollageActivity.clearOverlays();
        activity.onPhotoEditorClose();
    }

    @Override
    public void onReversal() {
        editor_FreeCollageActivity.freeView.reversal(0.0F);
    }

    @Override
    public void onUpDown() {
        editor_FreeCollageActivity.freeView.upDown(0.0F);
    }
}
