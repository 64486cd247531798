/*
 * Holds two process-wide feature flags as static fields, each false until assigned, with static
 * getters that read them.
 */
package unnamed;

import android.app.Application;

public class AppState extends Application {
    public static boolean adsEnabled;
    public static boolean premiumUnlocked;

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static boolean isPremiumUnlocked() {
        return premiumUnlocked;
    }
}
