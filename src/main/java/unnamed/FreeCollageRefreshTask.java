package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * Passes the activity's selected frame to the free collage view.
 */
public class FreeCollageRefreshTask implements Runnable {
    public final editor_FreeCollageActivity activity;

    public FreeCollageRefreshTask(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads selectedFrame when run, not when posted, so later frame changes are used.
        editor_FreeCollageActivity.freeView.update(activity.selectedFrame);
    }
}
