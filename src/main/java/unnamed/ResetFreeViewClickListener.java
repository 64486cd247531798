/*
 * Click handler that leaves item editing in the free collage. It clears the activity's overlays
 * through static members, shows the bottom bar again, clears the selection on the free view and
 * its sticker view, and redraws the stickers.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;
import research.visulizations.collagemakerphotoeditor.data.extra.FreeView;

public class ResetFreeViewClickListener implements View.OnClickListener
{
	public final FreeView view;

	public ResetFreeViewClickListener(FreeView freeView)
	{
		view = freeView;
	}

	@Override public void onClick(View v)
	{
        editor_FreeCollageActivity.clearOverlays();
		editor_FreeCollageActivity.bottomBar.setVisibility(View.VISIBLE);
        view.clearSelection();
		view.stickerView.clearSelection();
		view.stickerView.invalidate();
	}
};
