/*
 * Shows a horizontal strip of filter thumbnails inside this RelativeLayout, with an adapter
 * feeding the list and an icon that closes the strip. The constructor builds the registry and the
 * adapter, inflates the layout, keeps the list and the close icon in static fields, and connects
 * the adapter and the close listener. The photo constructor then reduces the photo to a 130-pixel
 * square. registerFilters fills a registry of label and type pairs in the same order as the label
 * array and the drawable array, and each of the three holds 59 entries. release drops the shared
 * list reference and the square bitmap.
 */
package research.visulizations.collagemakerphotoeditor.data.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

import java.util.LinkedList;
import java.util.List;

import unnamed.FilterAdapter;
import unnamed.FilterCloseClickListener;

public class LibCollageViewSelectorFilter extends RelativeLayout {

    public Context context;

    /**
     * Holds 59 labels, one for each slot of thumbnailIds, in the order that registerFilters adds
     * its entries. All 22 blend modes share the label Blend here, while the registry gives each
     * one its own name. Several other labels are spelled differently from the registry's, such as
     * Normal against normal and SobelEdgeDetection against Sobel Edge Detection, so the two lists
     * can be matched only by index, not by string.
     */
    public String[] filterNames = {"Normal", "1977", "Amaro", "Brannan", "Earlybird", "Hefe", "Hudson", "Inkwell",
            "Lomo", "LordKelvin", "Nashville", "Rise", "Sierra", "sutro", "Toaster", "Valencia", "Walden", "Xproll",
            "Contrast", "Invert", "Pixelation", "Hue", "Gamma", "Sepia", "Grayscale", "Sharpness",
            "SobelEdgeDetection", "Emboss", "Posterize", "GroupedFilters", "Saturation", "Exposure",
            "HighlightShadow", "Monochrome", "Vignette", "ToneCurve", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Blend",
            "Blend", "Blend", "Blend", "Blend", "Blend", "Blend", "Lookup"};

    /**
     * Holds the square copy made by setSrcBitmap. It is null until a photo is given, when the
     * photo was null or failed to scale, and again after release. A photo with either side at 130
     * pixels or less is stored as it is, not squared.
     */
    public Bitmap scaledBitmap;

    /**
     * Holds 59 drawable ids that match filterNames by index. filter_1 sits at index 10, after
     * filter_10, so the number in a drawable's name is not its position.
     */
    public static final Integer[] thumbnailIds = new Integer[]{
            R.drawable.ic_none, R.drawable.filter_2, R.drawable.filter_3, R.drawable.filter_4,
            R.drawable.filter_5, R.drawable.filter_6,
            R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10,
            R.drawable.filter_1, R.drawable.filter_11, R.drawable.filter_12,
            R.drawable.filter_13,
            R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16,
            R.drawable.filter_17,
            R.drawable.filter_18, R.drawable.filter_19, R.drawable.filter_20,
            R.drawable.filter_21,
            R.drawable.filter_22, R.drawable.filter_23, R.drawable.filter_24,
            R.drawable.filter_25,
            R.drawable.filter_26, R.drawable.filter_27, R.drawable.filter_28,
            R.drawable.filter_29, R.drawable.filter_30,
            R.drawable.filter_31, R.drawable.filter_32, R.drawable.filter_33,
            R.drawable.filter_34,
            R.drawable.filter_35, R.drawable.filter_36, R.drawable.filter_37,
            R.drawable.filter_38,
            R.drawable.filter_39, R.drawable.filter_40, R.drawable.filter_41,
            R.drawable.filter_42,
            R.drawable.filter_43, R.drawable.filter_44, R.drawable.filter_45,
            R.drawable.filter_46,
            R.drawable.filter_47, R.drawable.filter_48, R.drawable.filter_49,
            R.drawable.filter_50, R.drawable.filter_51,
            R.drawable.filter_52, R.drawable.filter_53, R.drawable.filter_54, R.drawable.filter_55,
            R.drawable.filter_56, R.drawable.filter_57, R.drawable.filter_58
    };

    /**
     * Only registerFilters fills this registry, and neither constructor calls it. Each further
     * call appends all 59 entries again.
     */
    public FilterRegistry filterRegistry;

    public BaseAdapter filterAdapter;

    public static boolean enabledFlag = false;

    /**
     * Because this field is static, every instance shares one reference, and each construction
     * overwrites it with the newest strip's icon.
     */
    public static ImageView closeEffectView;
    /**
     * Also shared by all instances: release on any one of them sets it to null for all of them.
     */
    public static HorizontalListView filterList;

    /*****************************************************************************
     * Public interface
     ****************************************************************************/

    public LibCollageViewSelectorFilter(Context context, AttributeSet attrs) {
        // The registry and the adapter are created before inflation, so the adapter already holds
        // this strip when the list is found and attached. The registry is still empty at that
        // point.
        super(context, attrs);

        this.filterRegistry = new FilterRegistry();
        this.filterAdapter = new FilterAdapter(this);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true attaches the inflated views as children of this layout, which is why the
        // findViewById calls on this layout can reach the list and the icon.
        inflater.inflate(R.layout.view_selector_filter_lib, this, true);
        filterList = (HorizontalListView) findViewById(R.id.horizontalListView2);
        closeEffectView = (ImageView) findViewById(R.id.ivCloseEffect);

        // If the layout lacks either id, findViewById returns null and this call or the next one
        // throws a NullPointerException.
        filterList.setAdapter(filterAdapter);
        closeEffectView.setOnClickListener(new FilterCloseClickListener(this));
    }

    /**
     * The strip opened over the canvas for the given photo.
     */
    public LibCollageViewSelectorFilter(Context context, Bitmap photo) {
        // A null AttributeSet still runs the whole inflation path. The photo is cropped only
        // afterwards, so the adapter is created and attached while scaledBitmap is still null.
        this(context, (AttributeSet) null);
        setSrcBitmap(photo);
    }

    /**
     * Closes the strip: lets go of the shared list and of the thumbnail source.
     */
    public void release() {
        // Only the static list reference is cleared. The views stay inside this layout, and
        // closeEffectView keeps its reference.
        releaseFilterList();
        scaledBitmap = null;
    }

    /**
     * Returns a size-by-size centre crop of srcImg, scaled so that its shorter side equals size.
     * It returns srcImg itself when either side is already no larger than size, and null for a
     * null bitmap, a non-positive size or a failure while scaling or cropping. Example with 400 by
     * 300 and size 130: the long side becomes 400*130/300 = 173 after integer division, the scaled
     * image is 173 by 130, and the crop starts at x 21, y 0.
     */
    public static Bitmap cropToSquare(Bitmap srcImg, int size) {
        if (srcImg == null || size <= 0) return null;

        int height = srcImg.getHeight();
        int width = srcImg.getWidth();

        // A 100 by 500 photo with size 130 comes back untouched at 100 by 500, so callers cannot
        // count on a square result.
        if (width <= size || height <= size) return srcImg;

        // Scale the shorter side to the size specified, keeping the aspect ratio
        int longSide = Math.max(width, height) * size / Math.min(width, height);
        // A square source takes the else branch, and both sides become size, so both crop offsets
        // below are zero.
        if (width > height) {
            width = longSide;
            height = size;
        } else {
            width = size;
            height = longSide;
        }

        try {
            // Scale the image to the required dimensions
            Bitmap scaledImg = Bitmap.createScaledBitmap(srcImg, width, height, true);

            // Calculate the coordinates to crop the image
            int cropX = (width - size) / 2;
            // Integer division drops an odd remainder: an excess of 43 pixels gives offset 21 and
            // leaves 22 pixels on the far side.
            int cropY = (height - size) / 2;

            // Create a new bitmap and crop the existing one
            Bitmap cropImg = Bitmap.createBitmap(scaledImg, cropX, cropY, size, size);

            // Release the bitmap
            scaledImg.recycle();

            // Return the cropped scaled image
            return cropImg;
        } catch (Exception ex) {
            // Only Exception subclasses end up here. An OutOfMemoryError from allocating the
            // bitmaps is an Error and still reaches the caller.
            return null;
        }
    }

    /**
     * Appends 59 label and type pairs, index for index with filterNames and thumbnailIds.
     * BRIGHTNESS, OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL exist in the
     * enum but are never added.
     */
    public void registerFilters() {
        filterRegistry.addEntry("normal", FilterType.NORMAL);
        filterRegistry.addEntry("1977", FilterType.I_1977);
        filterRegistry.addEntry("Amaro", FilterType.I_AMARO);
        filterRegistry.addEntry("Brannan", FilterType.I_BRANNAN);
        filterRegistry.addEntry("Earlybird", FilterType.I_EARLYBIRD);
        filterRegistry.addEntry("Hefe", FilterType.I_HEFE);
        filterRegistry.addEntry("Hudson", FilterType.I_HUDSON);
        filterRegistry.addEntry("Inkwell", FilterType.I_INKWELL);
        filterRegistry.addEntry("Lomo", FilterType.I_LOMO);
        filterRegistry.addEntry("LordKelvin", FilterType.I_LORDKELVIN);
        filterRegistry.addEntry("Nashville", FilterType.I_NASHVILLE);
        filterRegistry.addEntry("Rise", FilterType.I_RISE);
        filterRegistry.addEntry("Sierra", FilterType.I_SIERRA);
        filterRegistry.addEntry("sutro", FilterType.I_SUTRO);
        filterRegistry.addEntry("Toaster", FilterType.I_TOASTER);
        filterRegistry.addEntry("Valencia", FilterType.I_VALENCIA);
        filterRegistry.addEntry("Walden", FilterType.I_WALDEN);
        filterRegistry.addEntry("Xproll", FilterType.I_XPROII);

        filterRegistry.addEntry("Contrast", FilterType.CONTRAST);
        filterRegistry.addEntry("Invert", FilterType.INVERT);
        filterRegistry.addEntry("Pixelation", FilterType.PIXELATION);
        filterRegistry.addEntry("Hue", FilterType.HUE);
        filterRegistry.addEntry("Gamma", FilterType.GAMMA);
        filterRegistry.addEntry("Sepia", FilterType.SEPIA);
        filterRegistry.addEntry("Grayscale", FilterType.GRAYSCALE);
        filterRegistry.addEntry("Sharpness", FilterType.SHARPEN);
        filterRegistry.addEntry("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterRegistry.addEntry("Emboss", FilterType.EMBOSS);
        filterRegistry.addEntry("Posterize", FilterType.POSTERIZE);
        filterRegistry.addEntry("GroupedFilters", FilterType.FILTER_GROUP);
        filterRegistry.addEntry("Saturation", FilterType.SATURATION);
        filterRegistry.addEntry("Exposure", FilterType.EXPOSURE);
        filterRegistry.addEntry("HighlightShadow", FilterType.HIGHLIGHT_SHADOW);
        filterRegistry.addEntry("Monochrome", FilterType.MONOCHROME);
        filterRegistry.addEntry("Vignette", FilterType.VIGNETTE);
        filterRegistry.addEntry("ToneCurve", FilterType.TONE_CURVE);
        // Blend Filters
        filterRegistry.addEntry("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterRegistry.addEntry("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterRegistry.addEntry("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterRegistry.addEntry("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterRegistry.addEntry("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterRegistry.addEntry("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterRegistry.addEntry("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterRegistry.addEntry("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterRegistry.addEntry("Blend (Add)", FilterType.BLEND_ADD);
        filterRegistry.addEntry("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterRegistry.addEntry("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterRegistry.addEntry("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterRegistry.addEntry("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterRegistry.addEntry("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterRegistry.addEntry("Blend (Color)", FilterType.BLEND_COLOR);
        filterRegistry.addEntry("Blend (Hue)", FilterType.BLEND_HUE);
        filterRegistry.addEntry("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterRegistry.addEntry("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterRegistry.addEntry("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterRegistry.addEntry("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterRegistry.addEntry("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterRegistry.addEntry("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);

        filterRegistry.addEntry("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
    }

    public void setSrcBitmap(Bitmap image) {
        // 130 is the thumbnail edge in pixels. A null image leaves scaledBitmap null.
        this.scaledBitmap = cropToSquare(image, 130);
    }

    public void releaseFilterList() {
        // Clears only the static field, so filterList stays null for every instance until another
        // strip is constructed.
        if (filterList != null) {
            filterList = null;
        }
    }

    /*****************************************************************************
     * Helper methods & classes
     ****************************************************************************/

    private enum FilterType {
        /**
         * The constant order differs from the registration order, so the index in the registry,
         * not ordinal(), lines up with filterNames and thumbnailIds.
         */
        NORMAL,

        CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP,
        EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION,
        EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE,

        TONE_CURVE,

        BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE,
        BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT,
        BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY,
        BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION,
        BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY,

        BLEND_NORMAL,

        LOOKUP_AMATORKA,

        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII,
    }

    /**
     * Keeps two linked lists that are always appended together, so names.get(i) labels
     * types.get(i). Duplicates are kept, and a positional get walks the list from one end.
     */
    private static class FilterRegistry {
        public List<String> names;
        public List<FilterType> types;

        public FilterRegistry() {
            this.names = new LinkedList<>();
            this.types = new LinkedList<>();
        }

        public void addEntry(String name, FilterType type) {
            names.add(name);
            types.add(type);
        }
    }
}
