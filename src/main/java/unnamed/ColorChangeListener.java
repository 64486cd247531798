package unnamed;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * Listener whose colour callback makes no change to the activity.
 */
public class ColorChangeListener implements PickerColorListener
{
  public final editor_FreeCollageActivity activity;
  
  public ColorChangeListener(editor_FreeCollageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onColorChanged(int color) {}
}
