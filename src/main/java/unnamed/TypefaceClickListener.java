/*
 * Click handler for one font entry. It applies the entry's typeface to the free-collage activity's
 * text view and records the entry's index.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class TypefaceClickListener implements View.OnClickListener
{
	public final editor_FreeCollageActivity.FontAdapter host;
	public final int fontIndex;
	public final Typeface typeface;

	public TypefaceClickListener(editor_FreeCollageActivity.FontAdapter adapter, Typeface typeface, int fontIndex)
	{
		host = adapter;
		this.typeface = typeface;
		this.fontIndex = fontIndex;
	}

	@Override public void onClick(View v)
	{
		host.activity.textNameView.setTypeface(typeface);
		// A static field, separate from the activity's fontIndex, which BackgroundClickListener
		// uses for the background resource.
		SharedState.fontIndex = fontIndex;
	}
};
