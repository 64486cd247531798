/*
 * Looks up ApplicationInfo for a package name and flags through the stored context's
 * PackageManager; NameNotFoundException reaches the caller when no such package is installed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/* Get Application Info from the package manager */
public final class AppInfoProvider {
  public Context context;

  public AppInfoProvider(Context context) {
    this.context = context;
  }

  public final ApplicationInfo getAppInfo(final String packageName, final int flag)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(
        packageName, flag);
  }
}
