/*
 * Handles Cancel in the collage editor by unlocking editing and putting back the photo held in
 * TemplateView.currentBitmap. It shows the main tool rows again, re-enables long press on the
 * selected frame and closes every adjustment panel, working only on static state of
 * CollageEditorActivity and TemplateView.
 */
package unnamed;

import android.view.View;

import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

public class CancelClickListener
  implements View.OnClickListener
{
  public final CollageEditorActivity owner;
  
  public CancelClickListener(CollageEditorActivity owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v)
  {
    CollageEditorActivity.isLocked = false;
   CollageEditorActivity.templateView.setPictureImageBitmapNoReset(TemplateView.currentBitmap);
    CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
    TemplateView.selectedFrame.setlongclickEnable(true);
    CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);
    CollageEditorActivity.blendLayout.setVisibility(View.GONE);
    CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
      CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
      CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
    // The editor is released, passed to the filter listener and then cleared, so a second tap
    // finds null and skips this block.
    if (TemplateView.currentEditor != null)
    {
     TemplateView.currentEditor.release();
     CollageEditorActivity.templateView.filterListener.onFilterApplied(TemplateView.currentEditor);
      TemplateView.currentEditor = null;
    }
  }
}
