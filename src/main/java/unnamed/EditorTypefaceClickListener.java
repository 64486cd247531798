/*
 * Click handler for one font entry: it applies the entry's typeface to the collage editor's text
 * view, reached through the adapter, and stores the font's index in the static
 * SharedState.fontIndex.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

public class EditorTypefaceClickListener implements View.OnClickListener {
  public final Typeface typeface;
  public final CollageEditorActivity.FontAdapter holder;
  public final int fontIndex;

  public EditorTypefaceClickListener(CollageEditorActivity.FontAdapter fontAdapter, Typeface typeface, int fontIndex) {
    this.holder = fontAdapter;
    this.typeface = typeface;
    this.fontIndex = fontIndex;
  }
  
  @Override
  public void onClick(View view) {
    this.holder.collageEditor.textNameView.setTypeface(this.typeface);
    SharedState.fontIndex = this.fontIndex;
  }
}
