/*
 * Hands each click to editor_FreeCollageActivity.showColorPicker with the activity given at
 * construction. The clicked view itself is not read.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The text dialog's colour button: opens the colour picker.
 */
public class ColorClickListener implements View.OnClickListener {
    public final editor_FreeCollageActivity activity;

    public ColorClickListener(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        editor_FreeCollageActivity.showColorPicker(activity);
    }
}
