/*
 * Applies a colour picked in a dialog to the free collage's text field and stores it in
 * SharedState.textColor. The index parameter carries the colour value itself.
 */
package unnamed;

import android.content.DialogInterface;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

public class ColorSelectListener implements MultiChoiceCallback
{
  public final editor_FreeCollageActivity activity;
  
  public ColorSelectListener(editor_FreeCollageActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onChoices(DialogInterface dialog, int index, Integer[] choices)
  {
    SharedState.textColor = index;
    this.activity.textNameView.setTextColor(index);
    this.activity.textNameView.setTextColor(index);
    this.activity.textNameView.setHintTextColor(index);
    if (choices != null)
    {
      StringBuilder sb = null;
      // index is reused here as the array length. Each non-null choice adds a line such as
      // #FFFF0000 (toHexString of 0xFFFF0000, upper-cased), and the header is created only before
      // the first one.
      index = choices.length;
      for (int i = 0; i < index; i++)
      {
        Integer color = choices[i];
        if (color != null)
        {
          if (sb == null) {
            sb = new StringBuilder("Color List:");
          }
          sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
        }
      }
    }
  }
}
