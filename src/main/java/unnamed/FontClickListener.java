package unnamed;

import android.graphics.Typeface;
import android.view.View;

/**
 * A cell of the text dialog's font grid: shows the preview in that font and keeps its index for
 * the text that is added.
 */
public class FontClickListener implements View.OnClickListener {
    public final CollageActivity.FontAdapter holder;
    public final Typeface typeface;
    public final int fontIndex;

    public FontClickListener(CollageActivity.FontAdapter holder, Typeface typeface, int fontIndex) {
        this.holder = holder;
        this.typeface = typeface;
        this.fontIndex = fontIndex;
    }

    @Override
    public void onClick(View view) {
        holder.collageActivity.textName.setTypeface(typeface);
        AppState2.fontIndex = fontIndex;
    }
}
