/*
 * On any dialog button, reads the gradient drawable currently built in the activity's gradient
 * view and sets it as the background of the static freeView.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class GradientDialogClickListener implements DialogInterface.OnClickListener {

    public final editor_FreeCollageActivity activity;

    public GradientDialogClickListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor_FreeCollageActivity.freeView.setViewGradientBackground(activity.gradientView.getGradientDrawable());
    }
}
