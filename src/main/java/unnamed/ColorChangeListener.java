package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * Listener whose index callback makes no change to the activity.
 */
public class ColorChangeListener implements ColorIndexListener
{
  public final editor_FreeCollageActivity activity;
  
  public ColorChangeListener(editor_FreeCollageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onIndexChanged(int index) {}
}
