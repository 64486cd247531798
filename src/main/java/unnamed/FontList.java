package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The fonts the text editors offer, in a fixed order: the font files in the assets root.
 */
public class FontList {
    public static final String[] FONT_FILES = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf",
            "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf",
            "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};

    public int getCount() {
        return FONT_FILES.length;
    }

    public Font getFont(int index) {
        return new Font(FONT_FILES[index]);
    }

    /** One font file. */
    public static class Font {
        public final String fileName;

        public Font(String fileName) {
            this.fileName = fileName;
        }

        public Typeface getTypeface(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fileName);
        }
    }
}
