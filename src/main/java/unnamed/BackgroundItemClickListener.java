/*
 * Handles a tap on one background entry: position 0 clears the name view's background, and any
 * other position looks up its resource id in groundResIds, stores it as selectedIndex and applies
 * it.
 */
package unnamed;

import android.view.View;

public class BackgroundItemClickListener
  implements View.OnClickListener
{
  public final CollageEditorActivity.BackgroundAdapter owner;
  public final int position;
  
  public BackgroundItemClickListener(CollageEditorActivity.BackgroundAdapter adapter, int position)
  {
    owner = adapter;
    this.position = position;
  }
  
  public void onClick(View v)
  {
    if (position == 0)
    {
      CollageEditorActivity editor = owner.collageEditor;
      editor.selectedIndex = 0;
      editor.textNameView.setBackgroundResource(0);
      return;
    }
    CollageEditorActivity editor = owner.collageEditor;
    editor.selectedIndex = editor.groundResIds[position];
    
    editor.textNameView.setBackgroundResource(editor.selectedIndex);
  }
}
