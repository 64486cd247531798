/*
 * Routes a click to the activity's own back handling, so this button behaves like the system back
 * key.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

public class BackClickListener implements View.OnClickListener
{

	public final editor_ShareActivity activity;

	public BackClickListener(editor_ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
