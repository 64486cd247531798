package research.visulizations.collagemakerphotoeditor.data.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.TextStickerSurface;

/**
 * The in-place text editor over an editor screen. It holds the show-text view, hidden until text
 * is edited, and the typefaces of the font list shared by every editor.
 */
public class InstaTextView extends FrameLayout {
    public static List<Typeface> tfList;
    public final TextStickerSurface showTextView;

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTextView = new TextStickerSurface(context);
        showTextView.setVisibility(View.GONE);
        addView(showTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public TextStickerSurface getShowTextView() {
        return showTextView;
    }

    /** Closes the editor when it is open; true when the back key was used for that. */
    public boolean onBackKeyPressed() {
        if (showTextView.getVisibility() == View.VISIBLE) {
            showTextView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
