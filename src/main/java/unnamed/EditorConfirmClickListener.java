/*
 * Handles Confirm in the collage editor: the edited scratch bitmap becomes the kept photo, both in
 * the template bitmap list and as TemplateView.currentBitmap. Afterwards the adjustment panels
 * close and the active editor is released.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class EditorConfirmClickListener
  implements View.OnClickListener
{
  public final CollageEditorActivity owner;
  
  public EditorConfirmClickListener(CollageEditorActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    CollageEditorActivity.isLocked = false;
    // Matching is by reference, so every slot holding the selected bitmap object is swapped for
    // the scratch copy. If none matches, the list stays as it was, but currentBitmap still changes
    // below.
    for (int i = 0; i < CollageEditorActivity.templateBitmaps.size(); i++) {
      if (CollageEditorActivity.templateBitmaps.get(i) == CollageEditorActivity.templateView.getSelBitmap()) {
        CollageEditorActivity.templateBitmaps.set(i, TemplateView.scratchBitmap);
      }
    }
    TemplateView.currentBitmap = TemplateView.scratchBitmap;
    // The kept photo closes its panel, as Cancel does.
    CollageEditorActivity.blendLayout.setVisibility(View.GONE);
    CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
    CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
    CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
    // Same teardown as Cancel: release the editor, hand it to the filter listener, then null it.
    if (TemplateView.currentEditor != null)
    {
      TemplateView.currentEditor.release();
      CollageEditorActivity.templateView.filterListener.onFilterApplied(TemplateView.currentEditor);
      TemplateView.currentEditor = null;
    }
  }
}
