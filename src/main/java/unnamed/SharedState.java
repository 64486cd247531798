package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The app's global state, shared between its screens as static fields.
 */
public class SharedState {
    /** The device's photos by folder, published by MediaImageQuery and read by the pickers. */
    public static MediaCatalog catalog;
    /** Set per mode by the main screen: the picker asks for exactly four photos. */
    public static boolean requireFourPhotos;
    /** Set per mode by the main screen: the free collage blurs the first photo into its background. */
    public static boolean blurBackground;
    /** The colour and the font index (into the editors' font lists) of the text being written. */
    public static int textColor = Color.BLACK;
    public static int fontIndex;
    /** The last picture saved, as a content Uri string a share intent can carry; null before the first save. */
    public static String savedImageUri;
    /** The template collage captured for saving. */
    public static Bitmap exportBitmap;
    /** The photo frame last selected on the collage canvas; the photo tools select it again. */
    public static int selectedFrameIndex;
}
