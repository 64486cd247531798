/*
 * Reapplies the template view's state: when a current editor frame exists it is set again at the
 * activity's canvas width and height, then the rotation degree is set to its own current value.
 */
package unnamed;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class RotationResetTask implements Runnable {
    public final CollageEditorActivity editor;

    public RotationResetTask(CollageEditorActivity activity) {
        this.editor = activity;
    }

    public void run() {
        if (CollageEditorActivity.currentEditor != null) {
            TemplateView tv = CollageEditorActivity.templateView;
            tv.setFrameResourceSized(CollageEditorActivity.currentEditor, CollageEditorActivity.getCanvasWidth(editor), editor.canvasHeight);
        }
        TemplateView view = CollageEditorActivity.templateView;
        view.setRotationDegree(view.getRotationDegree());
    }
}
