/*
 * Builds the same kind of thumbnail strip as the plain filter selector, but connects it to a
 * FrameAdapter and a FrameCloseClickListener and keeps no label array. Construction creates the
 * registry and the adapter, inflates the view_selector_filter_lib layout into this RelativeLayout,
 * stores its list and close icon in static fields, and attaches the adapter and the listener. The
 * photo constructor then reduces the photo to a 130-pixel square. registerFilters appends 59 label
 * and type pairs in thumbnailIds order, and release drops the static list reference and the square
 * bitmap.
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

import unnamed.FrameAdapter;
import unnamed.FrameCloseClickListener;

public class LibCollageViewSelectorFilterFrame extends RelativeLayout {

    public Context context;

    /**
     * Set only by setSrcBitmap and cleared by release. It stays null when no photo or a null photo
     * was given, or when scaling failed. Small photos are stored without being squared.
     */
    public Bitmap scaledBitmap;

    /**
     * Holds 59 drawable ids, one for each registry entry at the same index. filter_1 is placed at
     * index 10, after filter_10, so a name's number is not its slot.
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
     * Stays empty until registerFilters runs, since neither constructor calls it. Calling that
     * method again appends a second full set of 59 entries.
     */
    public FilterFrameRegistry filterRegistry;

    public BaseAdapter filterAdapter;

    public static boolean enabledFlag = false;

    /**
     * These static fields belong to this class alone, separate from the plain selector's, even
     * though both classes look up the same ids. Every new instance replaces them with its own
     * views.
     */
    public static ImageView closeEffectView;
    /**
     * Any instance's release sets this to null for all instances, because the field is shared.
     */
    public static HorizontalListView filterList;

    /*****************************************************************************
     * Public interface
     ****************************************************************************/

    public LibCollageViewSelectorFilterFrame(Context context, AttributeSet attrs) {
        // The adapter is built with this strip before the layout is inflated, so it exists when
        // the list is attached, while the registry still has no entries.
        super(context, attrs);

        this.filterRegistry = new FilterFrameRegistry();
        this.filterAdapter = new FrameAdapter(this);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The true flag adds the inflated children to this layout, which lets the findViewById
        // calls below search this strip.
        inflater.inflate(R.layout.view_selector_filter_lib, this, true);
        filterList = (HorizontalListView) findViewById(R.id.horizontalListView2);
        closeEffectView = (ImageView) findViewById(R.id.ivCloseEffect);

        // A layout without these ids leaves the fields null, and this call or the next one then
        // throws a NullPointerException.
        filterList.setAdapter(filterAdapter);
        closeEffectView.setOnClickListener(new FrameCloseClickListener(this));
    }

    /**
     * The strip opened over the canvas for the given photo.
     */
    public LibCollageViewSelectorFilterFrame(Context context, Bitmap photo) {
        // Runs the full inflation with no attributes first, so the adapter is already attached
        // while scaledBitmap is null. Only then is the photo squared.
        this(context, (AttributeSet) null);
        setSrcBitmap(photo);
    }

    /**
     * Closes the strip: lets go of the shared list and of the thumbnail source.
     */
    public void release() {
        // Nulls only the static filterList. The inflated views remain children of this layout, and
        // closeEffectView keeps its value.
        releaseFilterList();
        scaledBitmap = null;
    }

    /**
     * Scales the bitmap so that its shorter side equals size, then cuts the centred square. Small,
     * null or failing inputs return srcImg, null and null in turn. Example with 300 by 600 and
     * size 130: the long side is 600*130/300 = 260, the scaled bitmap is 130 by 260, and the
     * square is cut from y 65 at x 0.
     */
    public static Bitmap cropToSquare(Bitmap srcImg, int size) {
        if (srcImg == null || size <= 0) return null;

        int height = srcImg.getHeight();
        int width = srcImg.getWidth();

        // The test passes if either side fits, so a 500 by 120 photo is returned as a 500 by 120
        // rectangle, not as a square.
        if (width <= size || height <= size) return srcImg;

        // Scale the shorter side to the size specified, keeping the aspect ratio
        int longSide = Math.max(width, height) * size / Math.min(width, height);
        // Equal sides fall through to the else branch, with both set to size and zero crop
        // offsets.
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
            // Halving an odd excess rounds down, so 173 against 130 gives offset 21 and leaves one
            // extra pixel on the far side.
            int cropY = (height - size) / 2;

            // Create a new bitmap and crop the existing one
            Bitmap cropImg = Bitmap.createBitmap(scaledImg, cropX, cropY, size, size);

            // Release the bitmap
            scaledImg.recycle();

            // Return the cropped scaled image
            return cropImg;
        } catch (Exception ex) {
            // An OutOfMemoryError is not an Exception, so this branch does not catch it.
            return null;
        }
    }

    /**
     * Order matters: entry i must match thumbnailIds[i] for every one of the 59 slots. BRIGHTNESS,
     * OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER and BLEND_NORMAL are declared but never added
     * here.
     */
    public void registerFilters() {
        filterRegistry.addEntry("normal", FilterFrameType.NORMAL);
        filterRegistry.addEntry("1977", FilterFrameType.I_1977);
        filterRegistry.addEntry("Amaro", FilterFrameType.I_AMARO);
        filterRegistry.addEntry("Brannan", FilterFrameType.I_BRANNAN);
        filterRegistry.addEntry("Earlybird", FilterFrameType.I_EARLYBIRD);
        filterRegistry.addEntry("Hefe", FilterFrameType.I_HEFE);
        filterRegistry.addEntry("Hudson", FilterFrameType.I_HUDSON);
        filterRegistry.addEntry("Inkwell", FilterFrameType.I_INKWELL);
        filterRegistry.addEntry("Lomo", FilterFrameType.I_LOMO);
        filterRegistry.addEntry("LordKelvin", FilterFrameType.I_LORDKELVIN);
        filterRegistry.addEntry("Nashville", FilterFrameType.I_NASHVILLE);
        filterRegistry.addEntry("Rise", FilterFrameType.I_RISE);
        filterRegistry.addEntry("Sierra", FilterFrameType.I_SIERRA);
        filterRegistry.addEntry("sutro", FilterFrameType.I_SUTRO);
        filterRegistry.addEntry("Toaster", FilterFrameType.I_TOASTER);
        filterRegistry.addEntry("Valencia", FilterFrameType.I_VALENCIA);
        filterRegistry.addEntry("Walden", FilterFrameType.I_WALDEN);
        filterRegistry.addEntry("Xproll", FilterFrameType.I_XPROII);

        filterRegistry.addEntry("Contrast", FilterFrameType.CONTRAST);
        filterRegistry.addEntry("Invert", FilterFrameType.INVERT);
        filterRegistry.addEntry("Pixelation", FilterFrameType.PIXELATION);
        filterRegistry.addEntry("Hue", FilterFrameType.HUE);
        filterRegistry.addEntry("Gamma", FilterFrameType.GAMMA);
        filterRegistry.addEntry("Sepia", FilterFrameType.SEPIA);
        filterRegistry.addEntry("Grayscale", FilterFrameType.GRAYSCALE);
        filterRegistry.addEntry("Sharpness", FilterFrameType.SHARPEN);
        filterRegistry.addEntry("Sobel Edge Detection", FilterFrameType.SOBEL_EDGE_DETECTION);
        filterRegistry.addEntry("Emboss", FilterFrameType.EMBOSS);
        filterRegistry.addEntry("Posterize", FilterFrameType.POSTERIZE);
        filterRegistry.addEntry("GroupedFilters", FilterFrameType.FILTER_GROUP);
        filterRegistry.addEntry("Saturation", FilterFrameType.SATURATION);
        filterRegistry.addEntry("Exposure", FilterFrameType.EXPOSURE);
        filterRegistry.addEntry("HighlightShadow", FilterFrameType.HIGHLIGHT_SHADOW);
        filterRegistry.addEntry("Monochrome", FilterFrameType.MONOCHROME);
        filterRegistry.addEntry("Vignette", FilterFrameType.VIGNETTE);
        filterRegistry.addEntry("ToneCurve", FilterFrameType.TONE_CURVE);
        // Blend Filters
        filterRegistry.addEntry("Blend (Difference)", FilterFrameType.BLEND_DIFFERENCE);
        filterRegistry.addEntry("Blend (Color Burn)", FilterFrameType.BLEND_COLOR_BURN);
        filterRegistry.addEntry("Blend (Color Dodge)", FilterFrameType.BLEND_COLOR_DODGE);
        filterRegistry.addEntry("Blend (Darken)", FilterFrameType.BLEND_DARKEN);
        filterRegistry.addEntry("Blend (Dissolve)", FilterFrameType.BLEND_DISSOLVE);
        filterRegistry.addEntry("Blend (Exclusion)", FilterFrameType.BLEND_EXCLUSION);
        filterRegistry.addEntry("Blend (Hard Light)", FilterFrameType.BLEND_HARD_LIGHT);
        filterRegistry.addEntry("Blend (Lighten)", FilterFrameType.BLEND_LIGHTEN);
        filterRegistry.addEntry("Blend (Add)", FilterFrameType.BLEND_ADD);
        filterRegistry.addEntry("Blend (Divide)", FilterFrameType.BLEND_DIVIDE);
        filterRegistry.addEntry("Blend (Multiply)", FilterFrameType.BLEND_MULTIPLY);
        filterRegistry.addEntry("Blend (Overlay)", FilterFrameType.BLEND_OVERLAY);
        filterRegistry.addEntry("Blend (Screen)", FilterFrameType.BLEND_SCREEN);
        filterRegistry.addEntry("Blend (Alpha)", FilterFrameType.BLEND_ALPHA);
        filterRegistry.addEntry("Blend (Color)", FilterFrameType.BLEND_COLOR);
        filterRegistry.addEntry("Blend (Hue)", FilterFrameType.BLEND_HUE);
        filterRegistry.addEntry("Blend (Saturation)", FilterFrameType.BLEND_SATURATION);
        filterRegistry.addEntry("Blend (Luminosity)", FilterFrameType.BLEND_LUMINOSITY);
        filterRegistry.addEntry("Blend (Linear Burn)", FilterFrameType.BLEND_LINEAR_BURN);
        filterRegistry.addEntry("Blend (Soft Light)", FilterFrameType.BLEND_SOFT_LIGHT);
        filterRegistry.addEntry("Blend (Subtract)", FilterFrameType.BLEND_SUBTRACT);
        filterRegistry.addEntry("Blend (Chroma Key)", FilterFrameType.BLEND_CHROMA_KEY);

        filterRegistry.addEntry("Lookup (Amatorka)", FilterFrameType.LOOKUP_AMATORKA);
    }

    public void setSrcBitmap(Bitmap image) {
        // Squares the photo at 130 pixels. A null photo gives a null scaledBitmap.
        this.scaledBitmap = cropToSquare(image, 130);
    }

    public void releaseFilterList() {
        // Affects the class-wide field, so every instance loses the list until the next
        // construction sets it again.
        if (filterList != null) {
            filterList = null;
        }
    }

    /*****************************************************************************
     * Helper methods & classes
     ****************************************************************************/

    private enum FilterFrameType {
        /**
         * Registration does not follow declaration order, so use the index in the registry, not
         * ordinal(), to find a thumbnail.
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
     * Keeps a label list and a type list that grow together in one call, so the same index names
     * and types one entry. Repeated entries are allowed.
     */
    private static class FilterFrameRegistry {
        public List<String> names;
        public List<FilterFrameType> types;

        public FilterFrameRegistry() {
            this.names = new LinkedList<>();
            this.types = new LinkedList<>();
        }

        public void addEntry(String name, FilterFrameType type) {
            names.add(name);
            types.add(type);
        }
    }
}
