/*
 * Click handler for one entry in the free-collage background list. It stores that entry's
 * background resource in the activity's fontIndex and applies it to the text view.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class BackgroundClickListener implements View.OnClickListener
{
	public final editor_FreeCollageActivity.BackgroundAdapter owner;
	public final int index;

	public BackgroundClickListener(editor_FreeCollageActivity.BackgroundAdapter backgroundAdapter, int position)
	{
		owner = backgroundAdapter;
		index = position;
	}

	@Override public void onClick(View v)
	{
		// Entry 0 is the no-background choice. Resource id 0 removes any background from the view,
		// and fontIndex is reset to 0.
		if (index == 0) {
			owner.activity.fontIndex = 0;
			owner.activity.textNameView.setBackgroundResource(0);
			return;
		}
		// fontIndex here holds a drawable resource id taken from groundIcons at this entry's
		// position, not a font position.
		owner.activity.fontIndex = owner.activity.groundIcons[index];
		owner.activity.textNameView.setBackgroundResource(owner.activity.fontIndex);
	}
};
