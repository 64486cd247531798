/*
 * Picks an output image size from a quality string and the app's premium and ads flags, and tests
 * for a wide screen.
 */
package unnamed;

import android.content.Context;

public class ImageSizeHelper {
    /**
     * The keywords are checked in order, so "high" wins over "middle". A string with none of
     * "high", "middle" or "lower" gives 960. For example, "high" without premium and without ads
     * gives 960.
     */
    public static int getSizeForQuality(String quality) {
        if (quality.contains("high")) {
            if (AppState.isPremiumUnlocked()) {
                return 800;
            }
            return AppState.isAdsEnabled() ? 1280 : 960;
        } else if (quality.contains("middle")) {
            if (AppState.isPremiumUnlocked()) {
                return 600;
            }
            return AppState.isAdsEnabled() ? 960 : 800;
        } else if (!quality.contains("lower")) {
            return 960;
        } else {
            if (AppState.isPremiumUnlocked()) {
                return 480;
            }
            return AppState.isAdsEnabled() ? 800 : 612;
        }
    }

    public static boolean isLargeScreen(Context context) {
        return ScreenUtil.getScreenWidth(context) >= 800;
    }
}
