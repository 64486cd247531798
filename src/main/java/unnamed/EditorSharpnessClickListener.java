/*
 * Click handler that switches the collage editor's template view into sharpness editing. First it
 * selects the frame at the shared index and copies the current bitmap into
 * TemplateView.scratchBitmap. It then commits any open adjustment panel and closes the effect
 * view. All of this works through static state on CollageEditorActivity and TemplateView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class EditorSharpnessClickListener implements View.OnClickListener {
	public final CollageEditorActivity activity;

	public EditorSharpnessClickListener(CollageEditorActivity c) {
		this.activity = c;
	}

	@Override
	public void onClick(View view) {
		showSharpnessPanel();
	}

	/**
	 * Commits any open adjustment panel by clicking its OK button, closes the effect view,
	 * restores the editing toolbar, opens the sharpness panel, then disposes the active filter editor. The OK clicks run
	 * before the panels are hidden further down.
	 */
	public final void showSharpnessPanel() {
		if (!this.activity.initialized) {
			this.activity.initialized = true;
		}
		// The frame is selected before TemplateView.currentBitmap is read below.
		CollageEditorActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
		// Cleared first so that a failed copy leaves null rather than an older snapshot. A null
		// currentBitmap or a failed copy is silently swallowed.
		TemplateView.scratchBitmap = null;
		Bitmap tmp = TemplateView.currentBitmap;
		try {
			TemplateView.scratchBitmap = tmp.copy(TemplateView.currentBitmap.getConfig(), true);
		} catch (Exception e) {
		}
		if (CollageEditorActivity.blurSeekBarLayout.isShown()) {
			CollageEditorActivity.blurOkButton.performClick();
			Log.e("ivOkBlur.clicked", "..............");
		}
		if (CollageEditorActivity.contrastSeekBarLayout.isShown()) {
			CollageEditorActivity.contrastOkButton.performClick();
			Log.e("ivOkContrast.clicked", "..............");
		}
		if (CollageEditorActivity.sharpnessSeekBarLayout.isShown()) {
			CollageEditorActivity.sharpnessOkButton.performClick();
			Log.e("ivOkSharpen.clicked", "..............");
		}
		if (CollageEditorActivity.blendLayout.isShown()) {
			CollageEditorActivity.blendOkButton.performClick();
			Log.e("ivOkBlend.clicked", "..............");
		}
		if (TemplateView.currentEditor != null) {
			LibCollageViewSelectorFilter.closeEffectView.performClick();
			Log.e("ivCloseEffect.clicked", "..............");
		}
		CollageEditorActivity.isLocked = true;
		CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
		TemplateView.selectedFrame.setlongclickEnable(true);
		CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
		CollageEditorActivity.blendLayout.setVisibility(View.GONE);
		CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
		// Of the four adjustment panels, only the sharpness one is left visible.
		CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.VISIBLE);
		if (TemplateView.currentEditor != null) {
			TemplateView.currentEditor.release();
			// The editor reaches filterListener before the reference is cleared.
			CollageEditorActivity.templateView.filterListener.onFilterApplied(TemplateView.currentEditor);
			TemplateView.currentEditor = null;
		}
	}
}
