package unnamed;

import android.view.View;

public class BackgroundItemClickListener
  implements View.OnClickListener
{
  public final CollageEditorActivity.BackgroundAdapter owner;
  public final int position;
  
  public BackgroundItemClickListener(CollageEditorActivity.BackgroundAdapter paramBackgroundAdapter, int paramInt)
  {
    owner = paramBackgroundAdapter;
    position = paramInt;
  }
  
  public void onClick(View v)
  {
    // Position 0 means no background. selectedIndex becomes 0, and resource id 0 clears the view's
    // background.
    if (position == 0)
    {
      CollageEditorActivity localMagStyleTextLiteEditorActivity = owner.collageEditor;
      localMagStyleTextLiteEditorActivity.selectedIndex = 0;
      localMagStyleTextLiteEditorActivity.textNameView.setBackgroundResource(0);
      return;
    }
    CollageEditorActivity localMagStyleTextLiteEditorActivity = owner.collageEditor;
    // For other positions, selectedIndex holds the resource id from groundResIds, not the
    // position. position must be a valid index into that array.
    localMagStyleTextLiteEditorActivity.selectedIndex = localMagStyleTextLiteEditorActivity.groundResIds[position];
    
    localMagStyleTextLiteEditorActivity.textNameView.setBackgroundResource(localMagStyleTextLiteEditorActivity.selectedIndex);
  }
}
