package unnamed;

import android.content.Context;

/*** One holder instance to hold the shared provider */
public final class ProviderHolder {
    /*** Only one instance; */
    public static ProviderHolder instance = new ProviderHolder();
    /*** The provider instance for use; */
    public AppInfoProvider provider = null;

    /*** Retrieve provider instance out; */
    public static AppInfoProvider getProvider(Context context) {
        return instance.obtainProvider(context);
    }

    /*** Only one instance of provider; */
    public final synchronized AppInfoProvider obtainProvider(Context context) {
        if (null == provider) {
            // The application context is preferred, so the provider does not hold an activity.
            // Only the first caller's context is ever used.
            final Context ctx = (context.getApplicationContext() != null) ?
                    context.getApplicationContext() : context;
            provider = new AppInfoProvider(ctx);
        }
        return provider;
    }
}
