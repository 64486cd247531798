package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen sizes and unit conversion.
 */
public class ScreenUtil {
    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** The screen height in dp. */
    public static int getScreenHeight(Context context) {
        return (int) (context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density);
    }

    /** The height of a panel that opens over the editors' bottom bar, in pixels. */
    public static int getPanelHeight(Context context) {
        return dpToPx(context, 200);
    }

    /** The screen width in dp. */
    public static int screenWidthDp(Context context) {
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
    }
}
