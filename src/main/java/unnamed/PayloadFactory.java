package unnamed;

import android.content.Context;

/**
 * Holds the context its text presets are built with.
 */
public class PayloadFactory {
    public final Context context;

    public PayloadFactory(Context context) {
        this.context = context;
    }

    public static Context getContext(PayloadFactory factory) {
        return factory.context;
    }

    /** Builds one preset text. */
    public interface PayloadProvider {
        TextDrawer createPayload();
    }
}
