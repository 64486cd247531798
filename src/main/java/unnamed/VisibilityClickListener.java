/*
 * Click handler that switches the editor from the font grid to the background panel. It hides
 * fontGrid and shows the given layout and backgroundGrid.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public class VisibilityClickListener implements View.OnClickListener
{
	public final CollageEditorActivity owner;
	public final LinearLayout layout;
	
	public VisibilityClickListener(CollageEditorActivity activity, LinearLayout layout)
	{
		owner = activity;
		this.layout = layout;
	}

	@Override public void onClick(View v)
	{
		owner.fontGrid.setVisibility(View.GONE);
		layout.setVisibility(View.VISIBLE);
		owner.backgroundGrid.setVisibility(View.VISIBLE);
	}
};
