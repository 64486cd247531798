/*
 * Applies one font choice: sets the typeface on the collage activity's textName and records its
 * position in the static SharedState.fontIndex.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

public class FontSelectClickListener implements View.OnClickListener {
    public final int fontIndex;
    public final CollageActivity.FontAdapter holder;
    public final Typeface typeface;

    public FontSelectClickListener(CollageActivity.FontAdapter holder, Typeface typeface, int fontIndex){
        this.holder = holder;
        this.typeface = typeface;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View v) {

        this.holder.collageActivity.textName.setTypeface(this.typeface);
        // Overwritten on every click, so the static field holds the last font chosen from any
        // adapter instance.
        SharedState.fontIndex = this.fontIndex;
    }
}
