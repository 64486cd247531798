/*
 * Displays a photo collage as a FrameLayout. It inflates a layout holding a background image, a
 * container of nine CollageImageView cells, a border overlay and a sticker canvas, then sizes and
 * clips the cells from a Template's CurveShapes. Each cell's base bitmap lives in the bitmaps list
 * at the same index as its cell in frameViews. Long-clicking a cell marks it as pending, and the
 * next selection exchanges the two cells' bitmaps; selection also toggles panels held in
 * CollageActivity's static fields. Filters, blur, contrast, sharpen and texture blends render
 * originalBitmap through a GlRenderHelper, show the result on the selected cell and store it in
 * the static bitmapCache under the base bitmap, so a rotation can carry the effect along. The
 * constructors call initFilters, which creates the cells and looks up the child views; every other
 * method depends on that setup.
 */
package research.visulizations.collagemakerphotoeditor.data.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import research.visulizations.collagemakerphotoeditor.data.extra.FramesViewProcess;
import research.visulizations.collagemakerphotoeditor.data.lib.IgnoreRecycleImageView;
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.sticker.StickerCanvasView;

import unnamed.AmaroFilter;
import unnamed.BitmapFrame;
import unnamed.BitmapUtils;
import unnamed.BlendAddFilter;
import unnamed.BlendAlphaFilter;
import unnamed.BlendChromaKeyFilter;
import unnamed.BlendColorBurnFilter;
import unnamed.BlendColorDodgeFilter;
import unnamed.BlendColorFilter;
import unnamed.BlendDarkenFilter;
import unnamed.BlendDifferenceFilter;
import unnamed.BlendDissolveFilter;
import unnamed.BlendDivideFilter;
import unnamed.BlendExclusionFilter;
import unnamed.BlendHardLightFilter;
import unnamed.BlendHueFilter;
import unnamed.BlendLightenFilter;
import unnamed.BlendLinearBurnFilter;
import unnamed.BlendLuminosityFilter;
import unnamed.BlendMultiplyFilter;
import unnamed.BlendOverlayFilter;
import unnamed.BlendSaturationFilter;
import unnamed.BlendScreenFilter;
import unnamed.BlendSoftLightFilter;
import unnamed.BlendSubtractFilter;
import unnamed.BlurHelper;
import unnamed.BorderItem;
import unnamed.CollageActivity;
import unnamed.CollageImageView;
import unnamed.ColorItem;
import unnamed.ContrastFilter;
import unnamed.ToneCurveFilter;
import unnamed.CurveShape;
import unnamed.EarlyBirdFilter;
import unnamed.EmbossFilter;
import unnamed.ExposureFilter;
import unnamed.BrannanFilter;
import unnamed.Filter1977;
import unnamed.SharedState;
import unnamed.GammaFilter;
import unnamed.GlRenderHelper;
import unnamed.GrayscaleFilter;
import unnamed.DirectionalSobelEdgeFilter;
import unnamed.HefeFilter;
import unnamed.HighlightShadowFilter;
import unnamed.HudsonFilter;
import unnamed.HueFilter;
import unnamed.BackgroundItem;
import unnamed.ImageSourceItem;
import unnamed.InkwellFilter;
import unnamed.InvertFilter;
import unnamed.StickerCallBack;
import unnamed.LomoFilter;
import unnamed.LookupFilter;
import unnamed.LordKelvinFilter;
import unnamed.MonochromeFilter;
import unnamed.MultiPassFilterRenderer;
import unnamed.NashvilleFilter;
import unnamed.NormalFilter;
import unnamed.PixelationFilter;
import unnamed.PosterizeFilter;
import unnamed.RiseFilter;
import unnamed.SaturationFilter;
import unnamed.SecondTextureFilter;
import unnamed.SepiaFilter;
import unnamed.ShaderProgram;
import unnamed.SharpenFilter;
import unnamed.SierraFilter;
import unnamed.SobelEdgeDetectionFilter;
import unnamed.SutroFilter;
import unnamed.Template;
import unnamed.ToasterFilter;
import unnamed.ValenciaFilter;
import unnamed.VignetteFilter;
import unnamed.WaldenFilter;
import unnamed.XproIIFilter;

public class TemplateViewFrame extends FrameLayout implements AdapterView.OnItemClickListener, StickerCallBack
{
    /**
     * Context passed to the constructor; createFrameView, the filter factories and the render
     * helpers use it, so it is assigned before initFilters runs.
     */
    public Context context;
    /**
     * Inflated again by showPhotoOptions on each tap of the selected cell; onFrameTap wires its
     * rotate, filter and flip buttons. No code here adds it to a parent.
     */
    public View photoOptionsView;
    public int defaultSize = 612;
    /**
     * Written by every FrameClickListener constructor, so after initFilters builds cells 0 to 8 it
     * holds 8. onItemClick reports this value.
     */
    public int clickedIndex;
    public String logTag = "ImageCollageView";
    /**
     * -1 is the ARGB int of opaque white (Color.WHITE). The gradient path sets it to 0, which is
     * fully transparent.
     */
    public int backgroundColor = -1;
    /**
     * Gradient or bitmap drawable shown as the background of backgroundImage; when it is replaced
     * and is a BitmapDrawable, recycleDrawable recycles its bitmap.
     */
    public Drawable backgroundDrawable;
    /**
     * background pic
     */
    public boolean hasBackgroundImage = false;
    /**
     * Background bitmap owned by this view: the next background change recycles it through
     * BitmapUtils, and createBackgroundBitmap tiles or stretches it.
     */
    public Bitmap backgroundBitmap;
    /**
     * Source of the cell shapes; it must be set before layoutFrames, updateFrameLayout,
     * setShadowValue or setRotationDegree run, because they read its shape list.
     */
    public Template template;
    /**
     * Collage size in pixels from setCollageTemplate. The three-argument updateFrameLayout reuses
     * it, and createBackgroundBitmap takes its aspect ratio from it.
     */
    public int collageHeight;
    public int collageWidth;
    /**
     * List last passed to setBitmaps. Swaps, rotations and filters work on the separate bitmaps
     * list set by setBitmapList.
     */
    public List<Bitmap> bitmapList = null;
    /**
     * One label slot per cell, handed to the edit and select callbacks; setBitmaps clears the
     * slots of hidden cells.
     */
    public String[] frameLabels;
    /**
     * Position i in this registry is the index applyFilterIndex expects, so the order of the add
     * calls in initFilters fixes the index of each filter.
     */
    public FilterRegistry filterRegistry = new FilterRegistry();
    /**
     * Number of leading cells setBitmaps shows; with 3, cells 0 to 2 are visible and 3 to 8 are
     * hidden.
     */
    public int visibleCount = 1;
    /**
     * Sticker currently picked on the canvas. The sticker callbacks set it; onEditStickerBitmap
     * and onButtonCancel clear it.
     */
    public BitmapFrame bitmapFrame;
    /**
     * Receivers of forwarded sticker events. It stays null until the end of initFilters, so
     * addListener does nothing before then.
     */
    public List<StickerCallBack> listeners;
    public FrameLayout frameContainer;
    public OnFrameItemClickListener itemClickListener;
    /**
     * Fixed number of cells; frameViews and frameLabels have this length. Loops index frameViews
     * by shape position, so a template may hold at most this many shapes.
     */
    public int frameCount = 9;
    /**
     * Inner and outer offsets of the shapes. layoutFrames reads them from the first shape, and
     * updateFrameLayout overwrites them when it is given values other than -1.
     */
    public int innerWidth = 0;
    public int outerWidth = 0;
    public float radius = 0;
    /**
     * Size handed to BitmapFrame for new stickers. setFrameBitmap resets it to half the width of
     * the bitmap it sets, e.g. 1440 becomes 720.
     */
    public int sourceSize = 720;
    public CollageImageView[] frameViews;
    public IgnoreRecycleImageView backgroundImage;
    public ImageView foregroundImage;
    /**
     * Shader program built by the last applyFilterIndex call.
     */
    public ShaderProgram filterProgram;
    public PanelListener panelListener;
    /**
     * Scratch slot for a swap: setOriginalBitmap fills it, swapFrames overwrites it with each
     * cell's bitmap in turn, and setExchangeViewBitmap writes it into bitmaps.
     */
    public Bitmap swapBitmap;
    //long click
    public FrameEditCallback editCallback;
    /**
     * Told about each selection made by onFrameSelect or selectFrame, with the cell's label.
     */
    public FrameSelectCallback selectCallback;
    /**
     * Static, so every instance shares it. It is null until the first selection, and getSelBitmap,
     * rotateSelected and flipAndRotate then fall back to cell 0.
     */
    public static CollageImageView selectedFrame;
    // 555 means that no index is pending
    public static int longClickedIndex, pendingIndex = 555;
    /**
     * True from a long click until the next swapFrames call; while it is set, onFrameTap ignores
     * taps.
     */
    public Boolean swapPending = false;
    /**
     * Cell that was long-clicked; swapFrames exchanges its bitmap with the cell selected next.
     */
    public CollageImageView pendingFrame;
    public List<CollageImageView> frameList = new ArrayList<CollageImageView>();
    /**
     * Scale passed to setPicture when swapFrames moves bitmaps between cells.
     */
    public float frameScale = 2.5f;
    /**
     * Filter panel that is currently open, or null when none is. OverlayClickListener opens and
     * closes it; taps and selections close it first.
     */
    public static LibCollageViewSelectorFilterFrame selectedOverlay;
    /**
     * Orignal bitmap for effects
     */
    public static Bitmap originalBitmap, tempBitmap;
    /**
     * Cache is used to apply effects in real time so that User can switch between effects without processing bitmap again and again
     */
    public static HashMap<Bitmap, Bitmap> bitmapCache;
    /**
     * Base bitmap of each cell, at the cell's index. It must have an entry for every index that
     * setFrameBitmap or setExchangeViewBitmap writes, and no more entries than frameCount.
     */
    public List<Bitmap> bitmaps;
    public float defaultRatio = 0.3F;
    //frame rotation
    public int rotationDegree = 0;
    /**
     * Last background item applied. createBackgroundBitmap reads its style to choose between
     * stretching and tiling, and applyItem clears it on each call.
     */
    public BackgroundItem imageItem;
    /**
     * Border last set on the overlay, as reported back by framesProcess.
     */
    public BorderItem borderItem;
    public ImageView rotateButton, filterButton, flipButton;
    public StickerCanvasView stickerView;
    /**
     * Overlay view that draws the chosen border over the cells; it is resized together with the
     * collage.
     */
    public FramesViewProcess framesProcess;
    /**
     * Sticker bitmaps added through this view. onEditStickerBitmap recycles a removed sticker's
     * bitmap only when it is found here.
     */
    public List<Bitmap> addedBitmaps;
    public float hueValue;
    /**
     * Starts at 10 in every constructor; setShadowValue pushes it to the cells as padding.
     */
    public int shadowValue;

    public int getShadowValue()
    {
        return shadowValue;
    }

    /**
     * Releases the panels held by the collage activity, which keep a lot of memory.
     */
    public void releasePanels()
    {
        CollageActivity.templateView.onTouched();
        CollageActivity.subFunctionLayout.removeAllViews();
        CollageActivity.effectFrame.removeAllViews();
        CollageActivity.shadowControlLayout = null;
        if (CollageActivity.rotationLayout != null)
            CollageActivity.rotationLayout = null;
        if (CollageActivity.templateSelectLayout != null)
        {
            try
            {
                CollageActivity.templateSelectLayout.clear();
                CollageActivity.templateSelectLayout = null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (Throwable t)
            {
                t.toString();
            }
        }
        if (CollageActivity.textLayout != null)
        {
            CollageActivity.textLayout.release();
            CollageActivity.textLayout = null;
        }
        if (CollageActivity.frameLayout != null)
        {
            CollageActivity.frameLayout.release();
            CollageActivity.frameLayout = null;
        }
        if (CollageActivity.stickerLayout != null)
        {
            CollageActivity.stickerLayout.release();
            CollageActivity.stickerLayout = null;
        }
        if (CollageActivity.bgLayout != null)
        {
            CollageActivity.bgLayout.releaseAdapters();
            CollageActivity.bgLayout = null;
        }
        if (CollageActivity.commonLayout != null)
            CollageActivity.commonLayout = null;
        if (CollageActivity.overlayView2 != null)
        {
            CollageActivity.overlayView2.release();
            CollageActivity.overlayView2 = null;
        }
        if (CollageActivity.gradientLayout != null)
            CollageActivity.gradientLayout = null;
        if (CollageActivity.savedBitmap2 != null)
            CollageActivity.savedBitmap2 = null;
        CollageActivity.panelOpen = false;
        if (CollageActivity.onKeyEventListener != null)
        {
            CollageActivity.onKeyEventListener = null;
        }
    }

    public int getCollageHeight()
    {
        return collageHeight;
    }

    public int getCollageWidth()
    {
        return collageWidth;
    }

    /**
     * Delegates to the template, so a template must already be set.
     */
    public int getFrameWidth()
    {
        return template.getFrameWidth();
    }

    public float getInnerWidth()
    {
        return innerWidth;
    }

    public float getOuterWidth()
    {
        return outerWidth;
    }

    public float getRadius()
    {
        return radius;
    }

    /**
     * Does nothing here. TouchListener and releasePanels both call it, so a subclass can override
     * it to react to touches.
     */
    public void onTouched()
    {
    }

    /**
     * createEffect has no case for BRIGHTNESS, OPACITY, RGB, WHITE_BALANCE, BLEND_SOURCE_OVER or
     * BLEND_NORMAL; for those it reaches its default and throws IllegalStateException. initFilters
     * registers none of them, so applyFilterIndex cannot select them.
     */
    private static enum FilterType
    {
        NORMAL,
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE,
        BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN,
        BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA,
        BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA,
        I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN,
        I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
    }

    /**
     * Builds the shader program for the given filter type.
     */
    public static ShaderProgram createEffect(Context context, FilterType filterType)
    {
        switch (filterType)
        {
            case NORMAL:
                return new NormalFilter(1.0f);
            case CONTRAST:
                return new ContrastFilter(2.0f);
            case GAMMA:
                return new GammaFilter(1.0f);
            case INVERT:
                return new InvertFilter();
            case PIXELATION:
                return new PixelationFilter();
            case HUE:
                return new HueFilter(140.0f);
            case GRAYSCALE:
                return new GrayscaleFilter();
            case SEPIA:
                return new SepiaFilter();
            case SHARPEN:
                SharpenFilter sharpenFilter = new SharpenFilter();
                sharpenFilter.setSharpness(2.0f);
                return sharpenFilter;
            case SOBEL_EDGE_DETECTION:
                return new SobelEdgeDetectionFilter();
            case EMBOSS:
                return new EmbossFilter();
            case POSTERIZE:
                return new PosterizeFilter();
            case FILTER_GROUP:
                // The filters are handed to MultiPassFilterRenderer in list order: contrast, then
                // directional Sobel, then grayscale.
                List<ShaderProgram> filters = new LinkedList<ShaderProgram>();
                filters.add(new ContrastFilter());
                filters.add(new DirectionalSobelEdgeFilter());
                filters.add(new GrayscaleFilter());
                return new MultiPassFilterRenderer(filters);
            case SATURATION:
                return new SaturationFilter(1.0f);
            case EXPOSURE:
                return new ExposureFilter(0.0f);
            case HIGHLIGHT_SHADOW:
                return new HighlightShadowFilter(0.0f, 1.0f);
            case MONOCHROME:
                return new MonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case VIGNETTE:
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                return new VignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case TONE_CURVE:
                ToneCurveFilter toneCurveFilter = new ToneCurveFilter();
                // The curve is read from a raw resource stream that is opened anew on each call.
                toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(com.Royale.blazing.RPE.R.raw.tone_cuver_sample));
                return toneCurveFilter;
            case BLEND_DIFFERENCE:
                return createEffectFromClass(context, BlendDifferenceFilter.class);
            case BLEND_COLOR_BURN:
                return createEffectFromClass(context, BlendColorBurnFilter.class);
            case BLEND_COLOR_DODGE:
                return createEffectFromClass(context, BlendColorDodgeFilter.class);
            case BLEND_DARKEN:
                return createEffectFromClass(context, BlendDarkenFilter.class);
            case BLEND_DISSOLVE:
                return createEffectFromClass(context, BlendDissolveFilter.class);
            case BLEND_EXCLUSION:
                return createEffectFromClass(context, BlendExclusionFilter.class);
            case BLEND_HARD_LIGHT:
                return createEffectFromClass(context, BlendHardLightFilter.class);
            case BLEND_LIGHTEN:
                return createEffectFromClass(context, BlendLightenFilter.class);
            case BLEND_ADD:
                return createEffectFromClass(context, BlendAddFilter.class);
            case BLEND_DIVIDE:
                return createEffectFromClass(context, BlendDivideFilter.class);
            case BLEND_MULTIPLY:
                return createEffectFromClass(context, BlendMultiplyFilter.class);
            case BLEND_OVERLAY:
                return createEffectFromClass(context, BlendOverlayFilter.class);
            case BLEND_SCREEN:
                return createEffectFromClass(context, BlendScreenFilter.class);
            case BLEND_ALPHA:
                return createEffectFromClass(context, BlendAlphaFilter.class);
            case BLEND_COLOR:
                return createEffectFromClass(context, BlendColorFilter.class);
            case BLEND_HUE:
                return createEffectFromClass(context, BlendHueFilter.class);
            case BLEND_SATURATION:
                return createEffectFromClass(context, BlendSaturationFilter.class);
            case BLEND_LUMINOSITY:
                return createEffectFromClass(context, BlendLuminosityFilter.class);
            case BLEND_LINEAR_BURN:
                return createEffectFromClass(context, BlendLinearBurnFilter.class);
            case BLEND_SOFT_LIGHT:
                return createEffectFromClass(context, BlendSoftLightFilter.class);
            case BLEND_SUBTRACT:
                return createEffectFromClass(context, BlendSubtractFilter.class);
            case BLEND_CHROMA_KEY:
                return createEffectFromClass(context, BlendChromaKeyFilter.class);
            case LOOKUP_AMATORKA:
                LookupFilter amatorkaFilter = new LookupFilter();
                // The lookup table is decoded from a drawable resource on each call and set as the
                // filter's bitmap.
                amatorkaFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), com.Royale.blazing.RPE.R.drawable.lookup_amatorka));
                return amatorkaFilter;
            case I_1977:
                return new Filter1977(context);
            case I_AMARO:
                return new AmaroFilter(context);
            case I_BRANNAN:
                return new BrannanFilter(context);
            case I_EARLYBIRD:
                return new EarlyBirdFilter(context);
            case I_HEFE:
                return new HefeFilter(context);
            case I_HUDSON:
                return new HudsonFilter(context);
            case I_INKWELL:
                return new InkwellFilter(context);
            case I_LOMO:
                return new LomoFilter(context);
            case I_LORDKELVIN:
                return new LordKelvinFilter(context);
            case I_NASHVILLE:
                return new NashvilleFilter(context);
            case I_RISE:
                return new RiseFilter(context);
            case I_SIERRA:
                return new SierraFilter(context);
            case I_SUTRO:
                return new SutroFilter(context);
            case I_TOASTER:
                return new ToasterFilter(context);
            case I_VALENCIA:
                return new ValenciaFilter(context);
            case I_WALDEN:
                return new WaldenFilter(context);
            case I_XPROII:
                return new XproIIFilter(context);
            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }

    /**
     * Creates the blend through Class.newInstance, which needs an accessible no-argument
     * constructor, then decodes a drawable resource and sets it as the second texture. Any
     * exception, from reflection or from decoding, is printed and the method returns null.
     */
    public static ShaderProgram createEffectFromClass(Context ctx, Class<? extends SecondTextureFilter> aClass)
    {
        try
        {
            final SecondTextureFilter filter = aClass.newInstance();
            Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), com.Royale.blazing.RPE.R.drawable.xml_bgselector);
            filter.setBitmap(bmp);
            return filter;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Forwards every touch on the photo options view to onTouched. It returns false, so the touch
     * is not consumed and the view's other handlers still receive it.
     */
    class TouchListener implements OnTouchListener
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            onTouched();
            return false;
        }

    }

    /**
     * Click handler for one cell. It reports the cell's own index together with the position and
     * size taken from its layout params. The cast is valid because the cells are children of
     * frameContainer, a FrameLayout.
     */
    class FrameClickListener implements View.OnClickListener
    {
        public int index;

        public FrameClickListener(int idx)
        {
            // Writing the outer clickedIndex here means that field ends up holding the index of
            // the last listener built, not the index of the clicked cell.
            clickedIndex = idx;
            index = idx;
        }

        @Override
        public void onClick(View v)
        {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            // If the cell has no layout params or no listener is registered, the click is dropped
            // silently.
            if (lp != null && itemClickListener != null)
            {
                int height = lp.height;
                itemClickListener.onFrameItemClick(v, index, lp.leftMargin, lp.topMargin, lp.width, height);
            }
        }
    }


    /**
     * The three constructors do the same setup: a fresh static bitmapCache, an empty sticker
     * bitmap list, a hue of 0 and a shadow of 10. The context field is assigned before
     * initFilters, because createFrameView builds the cells from it.
     */
    public TemplateViewFrame(Context context)
    {
        super(context);
        bitmapCache = new HashMap<Bitmap, Bitmap>();
        addedBitmaps = new ArrayList<Bitmap>();
        hueValue = 0.0f;
        shadowValue = 10;
        this.context = context;
        initFilters();
    }

    public TemplateViewFrame(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        bitmapCache = new HashMap<Bitmap, Bitmap>();
        addedBitmaps = new ArrayList<Bitmap>();
        hueValue = 0.0f;
        shadowValue = 10;
        this.context = context;
        initFilters();
    }

    public TemplateViewFrame(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        bitmapCache = new HashMap<Bitmap, Bitmap>();
        addedBitmaps = new ArrayList<Bitmap>();
        hueValue = 0.0f;
        shadowValue = 10;
        this.context = context;
        initFilters();
    }

    /**
     * Fills the filter registry, inflates the template layout into this view, creates and wires
     * the nine cells, and connects the sticker canvas. Registry positions follow the add order:
     * "normal" is 0, "1977" is 1 and "Contrast" is 18, up to "Lookup (Amatorka)" at 58. The layout
     * ids found below must exist in that layout, or the casts and later calls fail.
     */
    public final void initFilters()
    {
        filterRegistry.add("normal", FilterType.NORMAL);
        filterRegistry.add("1977", FilterType.I_1977);
        filterRegistry.add("Amaro", FilterType.I_AMARO);
        filterRegistry.add("Brannan", FilterType.I_BRANNAN);
        filterRegistry.add("Earlybird", FilterType.I_EARLYBIRD);
        filterRegistry.add("Hefe", FilterType.I_HEFE);
        filterRegistry.add("Hudson", FilterType.I_HUDSON);
        filterRegistry.add("Inkwell", FilterType.I_INKWELL);
        filterRegistry.add("Lomo", FilterType.I_LOMO);
        filterRegistry.add("LordKelvin", FilterType.I_LORDKELVIN);
        filterRegistry.add("Nashville", FilterType.I_NASHVILLE);
        filterRegistry.add("Rise", FilterType.I_RISE);
        filterRegistry.add("Sierra", FilterType.I_SIERRA);
        filterRegistry.add("sutro", FilterType.I_SUTRO);
        filterRegistry.add("Toaster", FilterType.I_TOASTER);
        filterRegistry.add("Valencia", FilterType.I_VALENCIA);
        filterRegistry.add("Walden", FilterType.I_WALDEN);
        filterRegistry.add("Xproll", FilterType.I_XPROII);
        filterRegistry.add("Contrast", FilterType.CONTRAST);
        filterRegistry.add("Invert", FilterType.INVERT);
        filterRegistry.add("Pixelation", FilterType.PIXELATION);
        filterRegistry.add("Hue", FilterType.HUE);
        filterRegistry.add("Gamma", FilterType.GAMMA);
        filterRegistry.add("Sepia", FilterType.SEPIA);
        filterRegistry.add("Grayscale", FilterType.GRAYSCALE);
        filterRegistry.add("Sharpness", FilterType.SHARPEN);
        filterRegistry.add("Sobel Edge Detection", FilterType.SOBEL_EDGE_DETECTION);
        filterRegistry.add("Emboss", FilterType.EMBOSS);
        filterRegistry.add("Posterize", FilterType.POSTERIZE);
        filterRegistry.add("Grouped filters", FilterType.FILTER_GROUP);
        filterRegistry.add("Saturation", FilterType.SATURATION);
        filterRegistry.add("Exposure", FilterType.EXPOSURE);
        filterRegistry.add("Highlight Shadow", FilterType.HIGHLIGHT_SHADOW);
        filterRegistry.add("Monochrome", FilterType.MONOCHROME);
        filterRegistry.add("Vignette", FilterType.VIGNETTE);
        filterRegistry.add("ToneCurve", FilterType.TONE_CURVE);
        filterRegistry.add("Blend (Difference)", FilterType.BLEND_DIFFERENCE);
        filterRegistry.add("Blend (Color Burn)", FilterType.BLEND_COLOR_BURN);
        filterRegistry.add("Blend (Color Dodge)", FilterType.BLEND_COLOR_DODGE);
        filterRegistry.add("Blend (Darken)", FilterType.BLEND_DARKEN);
        filterRegistry.add("Blend (Dissolve)", FilterType.BLEND_DISSOLVE);
        filterRegistry.add("Blend (Exclusion)", FilterType.BLEND_EXCLUSION);
        filterRegistry.add("Blend (Hard Light)", FilterType.BLEND_HARD_LIGHT);
        filterRegistry.add("Blend (Lighten)", FilterType.BLEND_LIGHTEN);
        filterRegistry.add("Blend (Add)", FilterType.BLEND_ADD);
        filterRegistry.add("Blend (Divide)", FilterType.BLEND_DIVIDE);
        filterRegistry.add("Blend (Multiply)", FilterType.BLEND_MULTIPLY);
        filterRegistry.add("Blend (Overlay)", FilterType.BLEND_OVERLAY);
        filterRegistry.add("Blend (Screen)", FilterType.BLEND_SCREEN);
        filterRegistry.add("Blend (Alpha)", FilterType.BLEND_ALPHA);
        filterRegistry.add("Blend (Color)", FilterType.BLEND_COLOR);
        filterRegistry.add("Blend (Hue)", FilterType.BLEND_HUE);
        filterRegistry.add("Blend (Saturation)", FilterType.BLEND_SATURATION);
        filterRegistry.add("Blend (Luminosity)", FilterType.BLEND_LUMINOSITY);
        filterRegistry.add("Blend (Linear Burn)", FilterType.BLEND_LINEAR_BURN);
        filterRegistry.add("Blend (Soft Light)", FilterType.BLEND_SOFT_LIGHT);
        filterRegistry.add("Blend (Subtract)", FilterType.BLEND_SUBTRACT);
        filterRegistry.add("Blend (Chroma Key)", FilterType.BLEND_CHROMA_KEY);
        filterRegistry.add("Lookup (Amatorka)", FilterType.LOOKUP_AMATORKA);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(com.Royale.blazing.RPE.R.layout.template, this, true);
        // The layout was inflated with attachToRoot true just above, so its children now belong to
        // this view and findViewById can reach them.
        backgroundImage = (IgnoreRecycleImageView) findViewById(com.Royale.blazing.RPE.R.id.img_bg);
        backgroundImage.setBackgroundColor(backgroundColor);
        // Both the label and cell arrays take their length from frameCount, so changing the count
        // before this point changes the number of cells.
        frameLabels = new String[frameCount];
        frameContainer = (FrameLayout) findViewById(com.Royale.blazing.RPE.R.id.imgvwlayout);
        foregroundImage = (ImageView) findViewById(com.Royale.blazing.RPE.R.id.img_fg);
        frameList.clear();
        frameViews = new CollageImageView[frameCount];
        // Each cell starts invisible. It gets its index as both tag and index, plus a click
        // listener, a select callback and a long-click listener, and it is inserted at child
        // position i so that child order matches index order.
        for (int i = 0; i < frameCount; i++)
        {
            CollageImageView frameView = createFrameView();
            frameView.setTag(i);
            frameView.setOnClickListener(new FrameClickListener(i));
            frameViews[i] = frameView;
            frameViews[i].setIndex(i);
            frameView.frameEventCallback = new FrameSelectListener();
            frameView.setCustomeLongClickListener(new FrameLongClickListener());
            frameContainer.addView(frameView, i);
        }
        framesProcess = (FramesViewProcess) findViewById(com.Royale.blazing.RPE.R.id.frame_fv);
        stickerView = (StickerCanvasView) findViewById(com.Royale.blazing.RPE.R.id.img_facial);
        // The canvas is initialized and stickers enabled before this view registers as its
        // callback, so sticker events arrive through the StickerCallBack methods below.
        stickerView.initCanvas();
        stickerView.enableStickers();
        stickerView.setStickerCallBack(this);
        // The listener list is created last, so addListener only takes effect once initFilters has
        // finished.
        listeners = new ArrayList<StickerCallBack>();
    }

    /**
     * Keeps two parallel lists that add updates together, so names.get(i) labels types.get(i).
     * Lookups by index walk the LinkedList, which costs little for 59 entries.
     */
    private static class FilterRegistry
    {
        public List<String> names = new LinkedList<String>();
        public List<FilterType> types = new LinkedList<FilterType>();

        public void add(String name, FilterType type)
        {
            names.add(name);
            types.add(type);
        }
    }

    /**
     * Builds the entire layout with the given {@link List} of {@link Bitmap}
     *
     * @param bitmaps List of {@link Bitmap} that the builder will use to render the layout
     */
    public void setBitmaps(List<Bitmap> bitmaps, boolean isTitle)
    {
        this.bitmapList = bitmaps;
        // A lone visible cell has no partner to swap with, so its long click is switched off; with
        // two or more visible cells it is switched on.
        if (visibleCount == 1)
        {
            frameViews[0].setIsLongclick(false);
        }
        else
        {
            frameViews[0].setIsLongclick(true);
        }
        // Cells below visibleCount are shown and take bitmaps.get(i), so the list needs at least
        // visibleCount entries or get throws IndexOutOfBoundsException. Hidden cells keep whatever
        // they held, and only their labels are cleared.
        for (int i = 0; i < frameCount; i++)
        {
            frameViews[i].setVisibility((visibleCount > i) ? View.VISIBLE : View.INVISIBLE);
            frameViews[i].setTag(i);
            frameViews[i].setIndex(i);
            if (frameViews[i].getVisibility() == View.VISIBLE)
            {
                // The first visible cell receives bitmaps.get(0), and so on; 4.0f is the scale
                // passed with each picture.
                frameViews[i].setPicture(bitmaps.get(i), isTitle, null, 4.0f);
            }
            else
                frameLabels[i] = null;
        }
    }

    public void setFilterOnClickListener(PanelListener listener)
    {
        panelListener = listener;
    }

    public void setBitmapList(List<Bitmap> bitmaps)
    {
        this.bitmaps = bitmaps;
    }

    /**
     * Only stores the template and redraws; the cells keep their size and clip path until
     * setCollageTemplate or updateFrameLayout lays them out again.
     */
    public void setCollageStyle(Template template)
    {
        this.template = template;
        invalidate();
    }

    /**
     * Records the pixel size, takes the template's corner radius when a template is given, and
     * resizes this view, the cells and the border overlay to exactly that size. A null template
     * keeps the previous one, and layoutFrames then uses that. This view must already have layout
     * params, because getLayoutParams is written without a null check.
     */
    public void setCollageTemplate(Template template, int height, int width)
    {
        collageHeight = height;
        collageWidth = width;
        if (template != null)
        {
            this.template = template;
            this.radius = this.template.getRadius();
        }

        ViewGroup.LayoutParams p = getLayoutParams();
        p.height = height;
        p.width = width;
        setLayoutParams(p);

        layoutFrames(height, width);

        ViewGroup.LayoutParams pf = framesProcess.getLayoutParams();
        pf.height = height;
        pf.width = width;
        framesProcess.setLayoutParams(pf);
        framesProcess.invalidate();

        requestLayout();
    }

    /**
     * Width of the coordinate space the shape geometry uses; layoutFrames and updateFrameLayout
     * both divide pixel sizes by it.
     */
    private static final float BASE_SCALE = 3060f;

    /**
     * Builds a background as wide as the argument, with a height that keeps the collage's aspect
     * ratio, rounded. For 1024 and a 1080×1350 collage, 1024 × 1.25 = 1280. backgroundBitmap must
     * be non-null and collageWidth set. A SCALE style stretches the bitmap over the whole area;
     * any other style, or no item, tiles it.
     */
    public final Bitmap createBackgroundBitmap(int width)
    {
        Bitmap bitmap;
        int height = (int) (width * (collageHeight / (float) collageWidth) + 0.5f);
        int bw = backgroundBitmap.getWidth();
        int bh = backgroundBitmap.getHeight();
        // Ceiling division, so partial tiles still cover the edge: a 300-pixel tile over 1024×1280
        // gives (1024+299)/300 = 4 columns and (1280+299)/300 = 5 rows.
        int countX = (width + bw - 1) / bw;
        int countY = (height + bh - 1) / bh;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (imageItem != null && imageItem.getStyle() == BackgroundItem.BackgroundTitleType.SCALE)
        {
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), null);
        }
        else
        {
            // tile the background bitmap over the whole area
            for (int r = 0; r < countX; r++)
            {
                // The outer loop steps across columns and draws the top tile at y = 0; the inner
                // loop fills the rows below it, starting from the second row.
                float left = r * bw;
                canvas.drawBitmap(backgroundBitmap, left, 0, null);
                for (int c = 1; c < countY; c++)
                {
                    canvas.drawBitmap(backgroundBitmap, left, c * bh, null);
                }
            }
        }
        return bitmap;
    }

    /**
     * Cells start invisible; layoutFrames or setBitmaps makes them visible.
     */
    public final CollageImageView createFrameView()
    {
        CollageImageView civ = new CollageImageView(context);
        civ.setFitToScreen(true);
        civ.setVisibility(View.INVISIBLE);
        return civ;
    }

    /**
     * For each shape, gets its bounds in shape space for the current aspect ratio, converts them
     * to a pixel size and margins rounded to the nearest pixel, builds the clip path relative to
     * the bounds' origin, and applies mask, corner, frame and radius settings to the cell with the
     * same index. A 1530-unit-wide bound at sw = 1080/3060 becomes 540 pixels. Nothing happens
     * without a template; with one, it needs at least one shape and no more than frameCount. Cells
     * beyond the shape count keep their previous state.
     */
    public final void layoutFrames(int height, int width)
    {
        if (template != null)
        {
            // Shape coordinates live in a space 3060 units wide. sh reduces to width / 3060, so it
            // always equals sw and shapes scale uniformly. For a 1080×1350 view: sw = 0.3529,
            // ratio = 1.25, sh = 1350 / 3825 = 0.3529. The ratio itself is passed on to getBounds
            // and buildPath.
            float sw = width / BASE_SCALE;
            float ratio = height / (float) width;
            float sh = height / (BASE_SCALE * ratio);

            // The first shape's offsets are taken as the collage-wide inner and outer widths.
            int strokeW = template.getShapes().get(0).getOffset();
            innerWidth = strokeW;
            outerWidth = template.getShapes().get(0).getOffsetX();

            List<CurveShape> shapes = template.getShapes();
            for (int i = 0; i < shapes.size(); i++)
            {
                if (shapes.size() >= 1)
                {
                    CurveShape shape = template.getShapes().get(i);
                    Rect boundF = shape.getBounds(ratio);
                    int boundLeft = boundF.left;
                    int boundTop = boundF.top;
                    int bw = boundF.right - boundF.left;
                    int bh = boundF.bottom - boundF.top;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (bw * 1.0f * sw + 0.5f), (int) (bh * 1.0f * sh + 0.5f));
                    params.setMargins((int) (boundLeft * 1.0f * sw + 0.5f), (int) (boundTop * 1.0f * sh + 0.5f), 0, 0);
                    // The path is built from the same scale factors and bound origin as the
                    // margins, so the clip lines up with the cell's own top-left corner.
                    Path path = shape.buildPath(sw, sh, boundF.left, boundF.top, ratio);
                    Bitmap mask = null;
                    // A mask is loaded only for shapes with an asset path. Other cells get
                    // setMask(null), so a mask from an earlier template does not stay on them.
                    if (shape.getAssetPath() != null)
                        mask = shape.loadBitmap(getContext());
                    if (mask != null)
                        frameViews[i].setMask(mask);
                    else
                        frameViews[i].setMask(null);
                    frameViews[i].setIsCanCorner(shape.isCurved());
                    frameViews[i].setIsShowFrame(shape.isFlipped());
                    frameViews[i].setLayoutParams(params);
                    frameViews[i].setPath(path);
                    // The frame is refreshed after the new params and path are set, and before the
                    // radius is applied.
                    frameViews[i].refreshFrame();
                    frameViews[i].setRadius((int) radius);
                    frameViews[i].setFitToScreen(true);
                    frameViews[i].setVisibility(VISIBLE);
                    frameViews[i].invalidate();

                }
                else
                {
                    frameViews[i].setVisibility(INVISIBLE);
                }

            }
        }
    }

    /**
     * Remembers the sticker and forwards the event to every registered listener.
     */
    @Override
    public void onStickerBackgroundColourClick(BitmapFrame bf)
    {
        this.bitmapFrame = bf;

        if (this.listeners != null)
        {
            for (StickerCallBack listener : this.listeners)
            {
                listener.onStickerBackgroundColourClick(bf);
            }
        }
    }

    @Override
    public void onStickerSelected(BitmapFrame bf)
    {
        // Only remembers the sticker; unlike the other callbacks, it does not notify listeners.
        this.bitmapFrame = bf;
    }

    public void addListener(StickerCallBack listener)
    {
        if (this.listeners != null)
        {
            this.listeners.add(listener);
        }
    }

    /**
     * Removes the current sticker from the canvas. If its source bitmap is one that addSticker or
     * addStickerBitmap recorded, it takes it out of addedBitmaps and recycles it; bitmaps that
     * came from elsewhere are left alone. Listeners are notified in every case, even when no
     * sticker was selected.
     */
    @Override
    public void onEditStickerBitmap()
    {
        if (this.bitmapFrame != null)
        {
            stickerView.removeCurrentSticker();
            Bitmap sourceBitmap = bitmapFrame.getSourceBitmap();
            for (int i = 0; i < addedBitmaps.size(); i++)
            {
                if (sourceBitmap == addedBitmaps.get(i))
                {
                    addedBitmaps.remove(sourceBitmap);
                    sourceBitmap.recycle();
                    // Nulling the local means later iterations no longer match, so the bitmap is
                    // recycled at most once per call.
                    sourceBitmap = null;
                }
            }
            this.bitmapFrame = null;
        }
        if (this.listeners != null)
        {
            for (StickerCallBack listener : this.listeners)
            {
                listener.onEditStickerBitmap();
            }
        }
    }

    /**
     * Only forwards the event to the listeners.
     */
    @Override
    public void onButtonDown()
    {
        if (this.listeners != null)
        {
            for (StickerCallBack listener : this.listeners)
            {
                listener.onButtonDown();
            }
        }
    }

    @Override
    public void onButtonCancel()
    {
        // Drops the remembered sticker before telling the listeners that the action was cancelled.
        this.bitmapFrame = null;
        if (this.listeners != null)
        {
            for (StickerCallBack listener : this.listeners)
            {
                listener.onButtonCancel();
            }
        }
    }

    /**
     * Lays out the cells again with the same scaling as layoutFrames, and can also change the
     * offsets: -1 leaves an offset as it is, while any other value is written into every shape of
     * the template and recorded in innerWidth or outerWidth. Masks and corner flags are not
     * reloaded. A template must be set.
     */
    public void updateFrameLayout(int height, int width, float padding, int innerOffset, int outerOffset)
    {
        float sw = width / BASE_SCALE;
        float ratio = height / (float) width;
        float sh = height / (BASE_SCALE * ratio);
        for (int i = 0; i < template.getShapes().size(); i++)
        {
            if (template.getShapes().size() >= 1)
            {
                CurveShape shape = template.getShapes().get(i);
                if (innerOffset != -1)
                {
                    shape.setOffset(innerOffset);
                    innerWidth = innerOffset;
                }
                if (outerOffset != -1)
                {
                    shape.setOffsetX(outerOffset);
                    outerWidth = outerOffset;
                }

                Rect boundF = template.getShapes().get(i).getBounds(ratio);
                Path path = template.getShapes().get(i).buildPath(sw, sh, boundF.left, boundF.top, ratio);
                // The size comes from rounding both edges and subtracting, so a coordinate shared
                // by two shapes maps to the same pixel in both. At sw = 0.3529, bounds from 2 to 7
                // give pixels 1 and 2, a width of 1, where rounding the width directly as
                // layoutFrames does gives 2.
                int boundLeft = (int) (boundF.left * 1.0f * sw + 0.5f);
                int boundTop = (int) (boundF.top * 1.0f * sh + 0.5f);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (boundF.right * 1.0f * sw + 0.5f) - boundLeft, (int) (boundF.bottom * 1.0f * sh + 0.5f) - boundTop);
                params.setMargins(boundLeft, boundTop, 0, 0);

                frameViews[i].setLayoutParams(params);
                frameViews[i].setPath(path);
                frameViews[i].setRadius((int) getRadius());
                frameViews[i].invalidate();
                frameViews[i].setVisibility(VISIBLE);

            }
            else
            {
                frameViews[i].setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Uses the stored collage size, so setCollageTemplate must have run first.
     */
    public void updateFrameLayout(int padding, int innerSize, int outerSize)
    {
        updateFrameLayout(collageHeight, collageWidth, padding, innerSize, outerSize);
    }

    /**
     * Returns a bitmap the size of the first argument. It draws the background at the origin,
     * unscaled and cropped to that size, then draws the bitmap over it with the Porter-Duff XOR
     * mode, which keeps pixels where only one of the two is opaque. The paint's alpha of 240 also
     * fades both draws slightly.
     */
    public Bitmap createXorBitmap(Bitmap bitmap, Bitmap background)
    {
        final int widthA = bitmap.getWidth();
        final int heightA = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(widthA, heightA, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.argb(240, 255, 255, 255));
        paint.setDither(false);
        Canvas canvas = new Canvas(result);
        paint.setAntiAlias(true);
        canvas.drawBitmap(background, 0f, 0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return result;
    }

    /**
     * Only stores the value; nothing in this view reads it back.
     */
    public void setHueValue(float progress)
    {
        this.hueValue = progress;
    }

    /**
     * Pushes the value to every cell that has a shape as its padding, then redraws and shows it. A
     * template must be set.
     */
    public void setShadowValue(int i)
    {
        for (int j = 0; j < template.getShapes().size(); j++)
        {
            if (template.getShapes().size() >= 1)
            {
                shadowValue = i;
                frameViews[j].setChangePadding(i);
                frameViews[j].invalidate();
                frameViews[j].setVisibility(View.VISIBLE);
            }
            else
            {
                frameViews[j].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only cells whose shape reports isFilled get the requested shadow; all others are forced off.
     * With no template this does nothing.
     */
    public void setShadow(boolean isShadow)
    {
        if (template != null)
        {
            for (int j = 0; j < template.getShapes().size(); j++)
            {
                if (template.getShapes().size() >= 1)
                {
                    if (template.getShapes().get(j).isFilled())
                    {
                        frameViews[j].setIsUsingShadow(isShadow);

                    }

                    else
                    {
                        frameViews[j].setIsUsingShadow(false);

                    }
                    frameViews[j].invalidate();
                    frameViews[j].setVisibility(View.VISIBLE);
                }
                else
                {
                    frameViews[j].setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    public int getRotationDegree()
    {
        return rotationDegree;
    }


    /**
     * Applies the angle to each cell that has a shape and shows it. The stored field only changes
     * when the template has at least one shape.
     */
    public void setRotationDegree(int rotationDegree)
    {
        for (int j = 0; j < template.getShapes().size(); j++)
        {
            if (template.getShapes().size() >= 1)
            {
                this.rotationDegree = rotationDegree;
                frameViews[j].setRotationDegree(rotationDegree);
                frameViews[j].invalidate();
                frameViews[j].setVisibility(View.VISIBLE);
            }
            else
            {
                frameViews[j].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Applies the radius to all nine cells, hidden ones included, then stores it;
     * setSelectedBitmap calls this again with the stored value.
     */
    public void setRadius(int radius1)
    {
        for (int j = 0; j < frameCount; j++)
        {
            frameViews[j].applyCornerRadius(radius1);
        }
        this.radius = radius1;
    }

    /**
     * Clears any drawable background, recycling its bitmap if it is a BitmapDrawable, and any
     * background bitmap, then colors the backgroundImage child. The color of this view itself is
     * left unchanged because super is not called.
     */
    @Override
    public void setBackgroundColor(int color)
    {
        this.backgroundColor = -1;
        if (this.backgroundDrawable != null)
        {
            recycleDrawable(this.backgroundDrawable);
            this.backgroundDrawable = null;
        }

        if (this.backgroundBitmap != null)
        {
            backgroundImage.setImageBitmap(null);
            BitmapUtils.recycleBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        this.backgroundColor = color;
        this.backgroundImage.setBackgroundColor(color);
    }

    /**
     * Clears the previous background the same way as setBackgroundColor, then shows the gradient
     * as the background of backgroundImage. The bounds use this view's current size, which is 0×0
     * before layout. The drawable must be non-null, because setBounds is called on it.
     */
    @SuppressWarnings("deprecation")
    public void setViewGradientBackground(Drawable gradientDrawable)
    {
        this.backgroundColor = -1;
        if (this.backgroundDrawable != null)
        {
            recycleDrawable(backgroundDrawable);
            this.backgroundDrawable = null;
        }

        if (this.backgroundBitmap != null)
        {
            backgroundImage.setImageBitmap(null);
            BitmapUtils.recycleBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        this.backgroundColor = 0;
        this.backgroundDrawable = gradientDrawable;
        this.backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        setBackgroundViewDrawable(gradientDrawable);

    }

    /**
     * setBackground only exists from API 16 (JELLY_BEAN), so older versions go through the
     * deprecated setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    private void setBackgroundViewDrawable(Drawable newDrawable)
    {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < 16)
        {
            backgroundImage.setBackgroundDrawable(newDrawable);
        }
        else
        {
            setViewBackground(backgroundImage, newDrawable);
        }
    }

    /**
     * Kept in its own annotated method so the API-16 call to setBackground stays out of the
     * version check above.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void setViewBackground(View draw, Drawable newDrawable)
    {
        draw.setBackground(newDrawable);
    }

    /**
     * Replaces the background bitmap and shows it XOR-combined with a 1024-pixel-wide version of
     * itself from createBackgroundBitmap. A BitmapDrawable background has its bitmap recycled, but
     * the field still refers to the drawable. Passing null resets the background to white through
     * setBackgroundColor, which also clears the drawable.
     */
    public void setBackgroundImageBitmap(Bitmap bitmap)
    {
        if (this.backgroundBitmap != null)
        {
            this.backgroundImage.setImageBitmap(null);
            BitmapUtils.recycleBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        if (this.backgroundDrawable != null && this.backgroundDrawable instanceof BitmapDrawable)
        {
            recycleDrawable(this.backgroundDrawable);
        }
        if (bitmap != null)
        {
            hasBackgroundImage = true;

            // The field is assigned before createBackgroundBitmap runs, because that method tiles
            // or stretches backgroundBitmap. The XOR result takes the size of the bitmap, not of
            // the 1024-wide background.
            this.backgroundBitmap = bitmap;
            if (backgroundBitmap != null)
                this.backgroundImage.setImageBitmap(createXorBitmap(this.backgroundBitmap, this.createBackgroundBitmap(1024)));
        }
        else
        {
            this.hasBackgroundImage = false;
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Takes over the caller's bitmap: the next background change recycles it. An old drawable is
     * only detached here, not recycled. A recycled or null input clears the image. When tiled, the
     * bitmap repeats on both axes over fixed 1280×1280 bounds; otherwise it is shown as is.
     */
    @SuppressWarnings("deprecation")
    public void setBackgroundBitmap(Bitmap bitmap, boolean tiled)
    {
        this.backgroundColor = -1;
        if (this.backgroundDrawable != null)
        {
            backgroundImage.setImageDrawable(null);
            this.backgroundDrawable = null;
        }
        if (this.backgroundBitmap != null)
        {
            backgroundImage.setImageBitmap(null);
            BitmapUtils.recycleBitmap(this.backgroundBitmap, false);
            this.backgroundBitmap = null;
        }
        if (bitmap != null && !bitmap.isRecycled())
        {
            hasBackgroundImage = true;
            this.backgroundBitmap = bitmap;
            if (tiled)
            {
                BitmapDrawable drawable = new BitmapDrawable(this.backgroundBitmap);
                Shader.TileMode mode = Shader.TileMode.REPEAT;
                drawable.setTileModeXY(mode, mode);
                drawable.setDither(true);
                drawable.setBounds(0, 0, 1280, 1280);
                backgroundImage.setImageDrawable(drawable);
                return;
            }
            backgroundImage.setImageBitmap(this.backgroundBitmap);
            return;
        }
        hasBackgroundImage = false;
        backgroundImage.setImageBitmap(null);
    }

    /**
     * Only a BitmapDrawable's bitmap is recycled, and only if it has not been already; other
     * drawables are left untouched. The drawable must not be drawn afterwards.
     */
    public final void recycleDrawable(Drawable d)
    {
        if (d instanceof BitmapDrawable)
        {
            BitmapDrawable bd = (BitmapDrawable) d;
            Bitmap bitmap = bd.getBitmap();
            if (bitmap != null && !bitmap.isRecycled())
            {
                bitmap.recycle();
            }
        }
    }

    public StickerCanvasView getStickerView()
    {
        return stickerView;
    }

    public void setStickerView(StickerCanvasView stickerView)
    {
        this.stickerView = stickerView;
    }

    /**
     * Returns 0 when there is no sticker canvas.
     */
    public int getStickerCount()
    {
        if (stickerView != null)
        {
            return stickerView.getStickersCount();
        }
        return 0;
    }

    /**
     * Wraps the bitmap in a BitmapFrame and scales it to a third of this view's width, placed at
     * one third of the width and height. For a 1080-wide view and a frame reporting 720, the scale
     * is 1080 / 3 / 720 = 0.5. Before layout, getWidth() is 0, so both the scale and the offset
     * are 0. The first matrix passed on stays the identity.
     */
    public void addSticker(Bitmap bitmap)
    {
        BitmapFrame frame = new BitmapFrame(sourceSize);
        frame.setSourceBitmap(bitmap);
        float scale = getWidth() / 3.0F / frame.getWidth();
        Matrix matrix = new Matrix();
        Matrix translateMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        translateMatrix.postTranslate(getWidth() / 3.0F, getHeight() / 3.0F);
        // The bitmap is recorded so that onEditStickerBitmap recycles it only if it was added here.
        addedBitmaps.add(bitmap);
        stickerView.addSticker(frame, matrix, translateMatrix, scaleMatrix);
        stickerView.refreshStickers();
        stickerView.invalidate();
    }

    /**
     * Follows exactly the same steps as addSticker, including recording the bitmap in
     * addedBitmaps.
     */
    public void addStickerBitmap(Bitmap bitmap)
    {
        BitmapFrame frame = new BitmapFrame(sourceSize);
        frame.setSourceBitmap(bitmap);
        float scale = getWidth() / 3.0F / frame.getWidth();
        Matrix matrix = new Matrix();
        Matrix translateMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        translateMatrix.postTranslate(getWidth() / 3.0F, getHeight() / 3.0F);
        addedBitmaps.add(bitmap);
        stickerView.addSticker(frame, matrix, translateMatrix, scaleMatrix);
        stickerView.refreshStickers();
        stickerView.invalidate();
    }


    /**
     * Rotates the selected cell's bitmap a quarter turn.
     */
    public class RotateClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            rotateSelected(90);
        }

    }

    /**
     * Passes 180 degrees to flipAndRotate; together with its vertical flip, that mirrors the
     * picture left to right.
     */
    protected class Rotate180ClickListener implements View.OnClickListener
    {
        public Rotate180ClickListener()
        {
        }

        @Override
        public void onClick(View v)
        {
            flipAndRotate(180);
        }

    }

    /**
     * First commits any open blur, contrast, sharpness or blend adjustment by clicking its OK
     * button, and closes an open filter panel through its close button. It then restores the
     * sub-function bar and releases the panels. Finally it toggles the filter panel, opening a new
     * one on originalBitmap when none is open and releasing it otherwise. selectedFrame must be
     * non-null, because it is used without a check.
     */
    public class OverlayClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            if (CollageActivity.blurSeekbarContainer.isShown())
            {
                CollageActivity.ivOkBlur.performClick();
            }
            if (CollageActivity.seekbar_contrast_main.isShown())
            {
                CollageActivity.ivOkContrast.performClick();
            }
            if (CollageActivity.blur_sharpness_main.isShown())
            {
                CollageActivity.ivOkSharpness.performClick();
            }
            if (CollageActivity.rlListBlend.isShown())
            {
                CollageActivity.ivOkblend.performClick();
            }
            if (selectedOverlay != null)
            {
                LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            }
            CollageActivity.bottomBar.setVisibility(View.GONE);
            CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
            selectedFrame.setlongclickEnable(true);
            CollageActivity.swiplayout.setVisibility(View.VISIBLE);
            CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
            CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
            CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
            CollageActivity.rlListBlend.setVisibility(View.GONE);
            releasePanels();
            if (CollageActivity.templateSelectLayout != null)
            {
                CollageActivity.templateSelectLayout.clear();
                CollageActivity.templateSelectLayout = null;
            }

            // The panel is only toggled when a PanelListener is set; without one, the click ends
            // after the panels are released.
            if (panelListener != null)
            {
                if (selectedOverlay == null)
                {
                    selectedOverlay = new LibCollageViewSelectorFilterFrame(context, originalBitmap);
                    panelListener.onPanelOpened(selectedOverlay);
                }
                else
                {
                    selectedOverlay.release();
                    panelListener.onPanelClosed(selectedOverlay);
                    selectedOverlay = null;
                }
            }
        }

    }

    /**
     * onPanelOpened receives the newly built filter panel, and onPanelClosed the panel that was
     * just released.
     */
    public static interface PanelListener
    {
        public void onPanelClosed(RelativeLayout panel);

        public void onPanelOpened(RelativeLayout panel);
    }

    /**
     * The long-click handlers pass the constant 2 as index, together with the cell's label.
     */
    public static interface FrameEditCallback
    {
        /**
         * callback for a long-clicked frame
         */
        public void onEdit(View v, int index, String label);
    }

    public static interface FrameSelectCallback
    {
        /**
         * callback for a selected frame
         */
        public void onSelect(View v, String label);
    }

    /**
     * l and t are the cell's left and top margins, and w and h its layout width and height, all in
     * pixels as layoutFrames set them.
     */
    public static interface OnFrameItemClickListener
    {
        public void onFrameItemClick(View view, int index, int l, int t, int w, int h);
    }

    public void setItemOnClickListener(OnFrameItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    /**
     * Reports clickedIndex, not position, along with the clicked view's margins and size.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (itemClickListener != null)
        {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lp != null && itemClickListener != null)
            {
                int height = lp.height;
                itemClickListener.onFrameItemClick(view, clickedIndex, lp.leftMargin, lp.topMargin, lp.width, height);
            }
        }
    }

    /**
     * Marks the selected cell as the swap source and loads its bitmap into swapBitmap; swapFrames
     * finishes the exchange on the next selection.
     */
    public void pendingFrameAndSave()
    {
        pendingFrame = selectedFrame;
        setOriginalBitmap(pendingFrame);
        swapPending = true;
    }

    /**
     * Shows the bottom bar and hides the sub-functions and seek bars. If an edit callback is set,
     * the long-clicked cell becomes the selection, shows its rectangle, starts a pending swap and
     * its index is recorded. selectedFrame must already be non-null, because it is used before
     * being reassigned.
     */
    public void onFrameLongClick(int index)
    {
        CollageActivity.bottomBar.setVisibility(View.VISIBLE);
        CollageActivity.bottomSubFunctions.setVisibility(View.GONE);
        selectedFrame.setlongclickEnable(false);
        CollageActivity.swiplayout.setVisibility(View.GONE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        if (editCallback != null)
        {
            // frame for change shape
            selectedFrame = frameViews[index];
            selectedFrame.setDrowRectangle(true);
            pendingFrameAndSave();
            editCallback.onEdit(frameViews[index], 2, frameLabels[index]);
            Log.e("Long Clicked..........", index + "");
            longClickedIndex = index;
        }
    }

    /**
     * Runs only while a swap is pending, and clears the flag in every case, so selecting the
     * pending cell itself cancels the swap. Example: pending cell at index 1 holds A and cell 4,
     * holding B, is chosen. Cell 4 shows A and bitmaps[4] = A, then cell 1 shows B and bitmaps[1]
     * = B.
     */
    public final void swapFrames(View v)
    {
        if (swapPending)
        {
            swapPending = false;
            if (v != pendingFrame)
            {
                CollageImageView target = (CollageImageView) v;
                // Both bitmaps are read from the bitmaps list before either cell changes, so the
                // second read still sees the old value.
                swapBitmap = getBitmapOfView(pendingFrame);
                Bitmap oldBitmap = this.getBitmapOfView(v);
                //set new bitmap to LongClicked pendingFrame
                if (swapBitmap != null)
                {
                    target.setPicture(swapBitmap, true, null, frameScale);
                }
                this.setExchangeViewBitmap(v);
                target.setlongclickEnable(false);
                if (oldBitmap != null)
                {
                    //set old bitmap to selected frame
                    pendingFrame.setPicture(oldBitmap, true, null, frameScale);
                }
                swapBitmap = oldBitmap;
                // swapBitmap now holds the target's old bitmap, so this writes it into the pending
                // cell's slot.
                this.setExchangeViewBitmap(pendingFrame);
                swapPending = false;
                // The target's rectangle is drawn here; callers clear all rectangles before
                // calling, so it remains afterwards.
                target.setDrowRectangle(true);
            }
        }
    }

    /**
     * Finds the cell's index and loads that entry of bitmaps into swapBitmap, or null when the
     * list is shorter. If the view is not one of the cells, or bitmaps or frameViews is null,
     * swapBitmap keeps its old value.
     */
    private void setOriginalBitmap(View fr)
    {
        if (frameViews != null && this.bitmaps != null)
        {
            for (int i = 0; i < frameCount; i++)
            {
                if (fr != frameViews[i])
                    continue;
                if (i < this.bitmaps.size())
                {
                    swapBitmap = this.bitmaps.get(i);

                }
                else
                    swapBitmap = null;
                break;
            }
        }
    }

    /**
     * Writes swapBitmap into bitmaps at the cell's index and swaps entries of
     * CollageActivity.originalBitmaps to follow the exchange. bitmaps must have an entry at that
     * index.
     */
    private void setExchangeViewBitmap(View fr)
    {

        for (int i = 0; i < frameCount; i++)
        {
            if (fr == frameViews[i])
            {
                // The first cell written during a swap takes the free pendingIndex slot, which
                // becomes the second index of the originalBitmaps swap.
                if (pendingIndex == 555)
                {
                    pendingIndex = i;
                }
                bitmaps.set(i, swapBitmap);

                // When swapFrames calls this for the tapped frame, it swaps originalBitmaps entries
                // longClickedIndex and that frame's index. When it calls this for pendingFrame,
                // whose index is longClickedIndex, the entry is swapped with itself and the list
                // does not change.
                Collections.swap(CollageActivity.originalBitmaps, longClickedIndex, pendingIndex);

                pendingIndex = 555;
            }
        }


        try
        {
            Collections.swap(CollageActivity.originalBitmaps, longClickedIndex, pendingIndex);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
        pendingIndex = 555;
    }

    /**
     * Only indices below bitmaps.size() are searched, so a cell past the end of the list gives
     * null. The list must not be longer than frameCount, or an unmatched view would index past
     * frameViews.
     */
    public Bitmap getBitmapOfView(View fr)
    {
        if (frameViews != null && this.bitmaps != null)
        {
            for (int i = 0; i < bitmaps.size(); i++)
            {
                if (fr != frameViews[i])
                    continue;
                return this.bitmaps.get(i);
            }
        }
        return null;
    }

    /**
     * Repeats onFrameLongClick without the log line; each cell receives one of these from
     * initFilters.
     */
    class FrameLongClickListener implements CollageImageView.CustomLongClickListener
    {

        public FrameLongClickListener()
        {
        }

        @Override
        public void onFrameLongClick(int index)
        {
            CollageActivity.bottomBar.setVisibility(View.VISIBLE);
            CollageActivity.bottomSubFunctions.setVisibility(View.GONE);
            selectedFrame.setlongclickEnable(false);
            CollageActivity.swiplayout.setVisibility(View.GONE);
            CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
            CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
            CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
            CollageActivity.rlListBlend.setVisibility(View.GONE);
            if (editCallback != null)
            {
                // frame for change shape
                selectedFrame = frameViews[index];
                selectedFrame.setDrowRectangle(true);
                pendingFrameAndSave();
                editCallback.onEdit(frameViews[index], 2, frameLabels[index]);
                longClickedIndex = index;
            }
        }
    }

    /**
     * Receives the tap and select events from every cell.
     */
    class FrameSelectListener implements CollageImageView.FrameEventCallback
    {

        public FrameSelectListener()
        {
        }

        @Override
        public void onFrameTap(int index)
        {
            // A tap only acts when the current selection shows its rectangle and no swap is
            // pending; selectedFrame must be non-null here.
            if (!selectedFrame.getDrowRectangle() || swapPending)
            {
                return;
            }

            if (selectedOverlay != null)
            {
                selectedOverlay.release();
                // panelListener must be set whenever a filter panel is open, because it is called
                // here without a null check.
                panelListener.onPanelClosed(selectedOverlay);
                selectedOverlay = null;
            }

            selectedFrame.setDrowRectangle(true);

            // Inflates a fresh options view on every tap, so photoOptionsView is non-null by the
            // time of the check further down.
            showPhotoOptions();

            if (CollageActivity.blurSeekbarContainer.isShown())
            {
                CollageActivity.ivOkBlur.performClick();
            }
            if (CollageActivity.seekbar_contrast_main.isShown())
            {
                CollageActivity.ivOkContrast.performClick();
            }
            if (CollageActivity.blur_sharpness_main.isShown())
            {
                CollageActivity.ivOkSharpness.performClick();
            }
            if (CollageActivity.rlListBlend.isShown())
            {
                CollageActivity.ivOkblend.performClick();
            }
            if (selectedOverlay != null)
            {
                LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            }
            // While the activity is locked, the bars and the template selector are left as they
            // are.
            if (!CollageActivity.isLocked)
            {
                CollageActivity.bottomBar.setVisibility(View.GONE);
                CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);

                selectedFrame.setlongclickEnable(true);
                CollageActivity.swiplayout.setVisibility(View.VISIBLE);
                CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
                CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
                CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
                CollageActivity.rlListBlend.setVisibility(View.GONE);

                if (CollageActivity.templateSelectLayout != null)
                {
                    CollageActivity.templateSelectLayout.clear();
                    CollageActivity.templateSelectLayout = null;
                }

            }
            if (photoOptionsView != null)
            {
                originalBitmap = getSelBitmap();

                // Without a usable bitmap the buttons are not wired, so rotate, filter and flip
                // stay inactive.
                if (originalBitmap == null || originalBitmap.isRecycled())
                {
                    return;
                }

                rotateButton = (ImageView) photoOptionsView.findViewById(com.Royale.blazing.RPE.R.id.image_ad);
                rotateButton.setOnClickListener(new RotateClickListener());

                filterButton = (ImageView) photoOptionsView.findViewById(com.Royale.blazing.RPE.R.id.imageView2);
                filterButton.setOnClickListener(new OverlayClickListener());

                flipButton = (ImageView) photoOptionsView.findViewById(com.Royale.blazing.RPE.R.id.imageView3);
                flipButton.setOnClickListener(new Rotate180ClickListener());

            }
        }

        /**
         * Records the index in SharedState and commits any open adjustment. It then makes the cell
         * the selection, clears every rectangle and runs a pending swap. A cell that already
         * showed its rectangle ends without one, while any other cell gets one: tapping selected
         * cell 3 again deselects it, and tapping 5 selects 5. It then releases the panels, reloads
         * originalBitmap and notifies the select callback.
         */
        @Override
        public void onFrameSelect(int index)
        {
            SharedState.selectedFrameIndex = index;
            if (CollageActivity.blurSeekbarContainer.isShown())
            {
                CollageActivity.ivOkBlur.performClick();
            }
            if (CollageActivity.seekbar_contrast_main.isShown())
            {
                CollageActivity.ivOkContrast.performClick();
            }
            if (CollageActivity.blur_sharpness_main.isShown())
            {
                CollageActivity.ivOkSharpness.performClick();
            }
            if (CollageActivity.rlListBlend.isShown())
            {
                CollageActivity.ivOkblend.performClick();
            }
            if (selectedOverlay != null)
            {
                LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
            }

            selectedFrame = frameViews[index];

            Boolean isSelected = selectedFrame.getDrowRectangle();

            for (int k = 0; k < frameCount; k++)
            {
                frameViews[k].setDrowRectangle(false);
            }
            // The swap runs after all rectangles are cleared, so the rectangle it draws on the
            // target is kept.
            swapFrames(selectedFrame);

            if (!isSelected)
            {
                selectedFrame.setDrowRectangle(true);
            }
            CollageActivity.bottomBar.setVisibility(View.GONE);
            CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
            selectedFrame.setlongclickEnable(true);
            CollageActivity.swiplayout.setVisibility(View.VISIBLE);
            CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
            CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
            CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
            CollageActivity.rlListBlend.setVisibility(View.GONE);
            releasePanels();
            if (CollageActivity.templateSelectLayout != null)
            {
                CollageActivity.templateSelectLayout.clear();
                CollageActivity.templateSelectLayout = null;
            }
            originalBitmap = getSelBitmap();

            if (selectCallback != null)
            {
                selectCallback.onSelect(selectedFrame, frameLabels[index]);
            }
        }
    }

    /**
     * Inflated without a parent, so showing it is left to the code that reads photoOptionsView;
     * touches on it reach onTouched.
     */
    public void showPhotoOptions()
    {
        photoOptionsView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(com.Royale.blazing.RPE.R.layout.view_photo_options, null);
        photoOptionsView.setOnTouchListener(new TouchListener());
    }

    /**
     * Does the same work as FrameSelectListener.onFrameSelect for a given index from 0 to 8, so a
     * cell can be selected from code.
     */
    public void selectFrame(int index)
    {
        SharedState.selectedFrameIndex = index;
        if (CollageActivity.blurSeekbarContainer.isShown())
        {
            CollageActivity.ivOkBlur.performClick();
        }
        if (CollageActivity.seekbar_contrast_main.isShown())
        {
            CollageActivity.ivOkContrast.performClick();
        }
        if (CollageActivity.blur_sharpness_main.isShown())
        {
            CollageActivity.ivOkSharpness.performClick();
        }
        if (CollageActivity.rlListBlend.isShown())
        {
            CollageActivity.ivOkblend.performClick();
        }
        if (selectedOverlay != null)
        {
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
        }

        selectedFrame = frameViews[index];

        Boolean isSelected = selectedFrame.getDrowRectangle();

        for (int k = 0; k < frameCount; k++)
        {
            frameViews[k].setDrowRectangle(false);
        }
        swapFrames(selectedFrame);

        if (!isSelected)
        {
            selectedFrame.setDrowRectangle(true);
        }
        CollageActivity.bottomBar.setVisibility(View.GONE);
        CollageActivity.bottomSubFunctions.setVisibility(View.VISIBLE);
        selectedFrame.setlongclickEnable(true);
        CollageActivity.swiplayout.setVisibility(View.VISIBLE);
        CollageActivity.seekbar_contrast_main.setVisibility(View.GONE);
        CollageActivity.blurSeekbarContainer.setVisibility(View.GONE);
        CollageActivity.blur_sharpness_main.setVisibility(View.GONE);
        CollageActivity.rlListBlend.setVisibility(View.GONE);
        releasePanels();
        if (CollageActivity.templateSelectLayout != null)
        {
            CollageActivity.templateSelectLayout.clear();
            CollageActivity.templateSelectLayout = null;
        }
        originalBitmap = getSelBitmap();

        if (selectCallback != null)
        {
            selectCallback.onSelect(selectedFrame, frameLabels[index]);
        }

    }

    /**
     * Rotates the selected cell's base bitmap, or cell 0's if none is selected, and stores the
     * result through setSelectedBitmap, replacing its entry in bitmaps. If an effect result was
     * cached under the old base, that result is rotated too and shown, and it is cached again
     * under the new base so the effect survives the turn. An 800×600 bitmap turned 90 degrees
     * becomes 600×800.
     */
    public void rotateSelected(float degree)
    {
        if (selectedFrame == null)
        {
            selectedFrame = frameViews[0];
        }
        Bitmap bitmap = getBitmapOfView(selectedFrame);

        Bitmap afterBitmap = null;

        if (bitmap != null
                && bitmapCache.get(bitmap) != null) {
            afterBitmap = bitmapCache.get(bitmap);
        }

        if (bitmap != null)
        {
            Matrix matrix = new Matrix();
            // createBitmap moves the transformed bounds back to the origin, so the view-centre
            // pivot does not affect the output.
            matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            setSelectedBitmap(rotatedBitmap, "");

            // The cached entry for the old base is dropped, because the rotated base becomes the
            // key.
            if (afterBitmap != null) {
                bitmapCache.remove(bitmap);
            }

            if (afterBitmap != null) {
                Matrix afterMatrix = new Matrix();
                afterMatrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
                Bitmap afterRotatedBitmap = Bitmap.createBitmap(afterBitmap, 0, 0, afterBitmap.getWidth(),
                        afterBitmap.getHeight(), afterMatrix, true);
                setPictureImageBitmapNoReset(afterRotatedBitmap);
                bitmapCache.put(rotatedBitmap, afterRotatedBitmap);
            }

            // Effects after this point render from the rotated base.
            originalBitmap = getSelBitmap();
        }
    }

    /**
     * Flips the bitmap vertically and then rotates it, around the same pivot. With 180 degrees the
     * flip and turn together equal a left-right mirror: scale(1, −1) followed by scale(−1, −1)
     * gives scale(−1, 1). Any cached effect result gets the same transform and is cached again
     * under the new base, as in rotateSelected.
     */
    public void flipAndRotate(float degree)
    {
        if (selectedFrame == null)
        {
            selectedFrame = frameViews[0];
        }
        Bitmap bitmap = getBitmapOfView(selectedFrame);

        Bitmap afterBitmap = null;

        if (bitmap != null
                && bitmapCache.get(bitmap) != null) {
            afterBitmap = bitmapCache.get(bitmap);
        }

        if (bitmap != null)
        {
            Matrix matrix = new Matrix();
            matrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
            matrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            if (afterBitmap != null) {
                bitmapCache.remove(bitmap);
            }

            setSelectedBitmap(rotatedBitmap, "");

            if (afterBitmap != null) {
                Matrix afterMatrix = new Matrix();
                afterMatrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
                afterMatrix.postRotate(degree, getWidth() / 2, getHeight() / 2);
                Bitmap afterRotatedBitmap = Bitmap.createBitmap(afterBitmap, 0, 0, afterBitmap.getWidth(),
                        afterBitmap.getHeight(), afterMatrix, true);
                setPictureImageBitmapNoReset(afterRotatedBitmap);
                bitmapCache.put(rotatedBitmap, afterRotatedBitmap);
            }

            originalBitmap = getSelBitmap();
        }
    }

    /**
     * Does nothing without a selection. The bitmap must be non-null, because setFrameBitmap reads
     * its width. The stored radius is then applied to all cells again.
     */
    public void setSelectedBitmap(Bitmap bitmap, String label)
    {
        if (selectedFrame != null)
        {
            if (bitmap == null) {
                label = "";
            }
            setFrameBitmap(selectedFrame, bitmap, label);
            setRadius((int) radius);
        }
    }

    /**
     * Shows the bitmap on the matching cell, replaces that cell's entry in bitmaps and sets
     * sourceSize to half its width. A view that is not a cell changes nothing.
     */
    public final void setFrameBitmap(View view, Bitmap bitmap, String label)
    {
        for (int i = 0; i < frameCount; i++)
        {
            if (frameViews[i] == view)
            {
                frameViews[i].setImageBitmap(bitmap);
                bitmaps.set(i, bitmap);
                sourceSize = bitmap.getWidth() / 2;
                break;
            }
        }
    }

    /**
     * Selects cell 0 when nothing is selected, so calling this changes selectedFrame as a side
     * effect.
     */
    public Bitmap getSelBitmap()
    {
        if (selectedFrame == null)
        {
            selectedFrame = frameViews[0];
        }
        return getBitmapOfView(selectedFrame);
    }

    /**
     * imageItem is cleared first, so after a color choice createBackgroundBitmap finds no style
     * and tiles. A null item only clears imageItem and leaves the background unchanged.
     */
    public void applyItem(int category, ImageSourceItem item)
    {
        imageItem = null;
        if (item != null)
        {
            // Category 2 must carry a ColorItem. Every other category is cast to BackgroundItem, and a
            // TITLE style selects the tiled background.
            if (category == 2)
            {
                setBackgroundColor(((ColorItem) item).getColor());
            }
            else
            {
                imageItem = (BackgroundItem) item;
                if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.TITLE)
                    this.setBackgroundBitmap(imageItem.getBitmap(), true);
                else
                    this.setBackgroundBitmap(imageItem.getBitmap(), false);
            }
        }
    }

    /**
     * An item whose asset name is "ori" is treated like null: the overlay width is set to 0 and
     * its resource cleared. Any other item sizes the overlay to this view's current size before
     * the resource is set. The width and height arguments are not used in the computation.
     */
    public void applyBorderWithSize(BorderItem item, int width, int height)
    {
        if (item != null && item.getAssetName().compareTo("ori") != 0)
        {
            frameContainer.invalidate();
            framesProcess.frameWidth = this.getWidth();
            framesProcess.frameHeight = this.getHeight();
            framesProcess.setResource(item);
        }
        else
        {
            framesProcess.frameWidth = 0;
            framesProcess.setResource(null);
        }
        borderItem = framesProcess.getCurrentRes();
        framesProcess.invalidate();

    }

    /**
     * Does the same work as applyBorderWithSize without the size arguments; borderItem is read
     * back from the overlay afterwards in both cases.
     */
    public void applyBorder(BorderItem item)
    {

        if (item != null && item.getAssetName().compareTo("ori") != 0)
        {
            frameContainer.invalidate();
            framesProcess.frameWidth = this.getWidth();
            framesProcess.frameHeight = this.getHeight();
            framesProcess.setResource(item);
        }
        else
        {
            framesProcess.frameWidth = 0;
            framesProcess.setResource(null);
        }
        borderItem = framesProcess.getCurrentRes();
        framesProcess.invalidate();

    }

    /**
     * Shows the bitmap on the selected cell only. The bitmaps list keeps the base bitmap, so the
     * next effect still starts from the unfiltered picture.
     */
    public void setPictureImageBitmapNoReset(Bitmap bitmap)
    {
        selectedFrame.setImageBitmapWithStatKeep(null);
        selectedFrame.setPictureBitmap(bitmap, false);
        selectedFrame.invalidate();
    }

    public void applyBlur(Bitmap bitmap, int strength)
    {
        // Kept as the pending bitmap, which the blur OK button commits.
        tempBitmap = bitmap = BlurHelper.blur(bitmap, strength);
        // The blurred result is shown but not cached and not written into bitmaps.
        selectedFrame.setImageBitmapWithStatKeep(null);
        selectedFrame.setPictureBitmap(bitmap, false);
        selectedFrame.invalidate();

    }

    /**
     * x / 10 is integer division before the conversion to float, so 25 gives a sharpness of 2 and
     * anything below 10 gives 0. The result is rendered from originalBitmap, cached under it and
     * shown.
     */
    public final Bitmap applySharpenFilter(int x)
    {
        SharpenFilter filter;
        filter = new SharpenFilter();
        filter.setSharpness(x / 10);

        GlRenderHelper renderhelp = new GlRenderHelper(context);
        renderhelp.setFilter(filter);
        Bitmap bitmap = renderhelp.renderBitmap(originalBitmap);
        bitmapCache.put(originalBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    /**
     * Blends originalBitmap in soft-light mode with the decoded resource as the second texture,
     * then caches the result and shows it.
     */
    public final Bitmap applyTextureResource(int resource)
    {
        SecondTextureFilter blendFilter = new BlendSoftLightFilter();
        blendFilter.setBitmap(BitmapFactory.decodeResource(
                getContext().getResources(), resource));

        GlRenderHelper renderhelp = new GlRenderHelper(
                getContext());
        renderhelp.setFilter(blendFilter);
        Bitmap bitmap = renderhelp.renderBitmap(originalBitmap);
        bitmapCache.put(originalBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    /**
     * Renders originalBitmap with a contrast level given as an int and converted to float, then
     * caches the result and shows it.
     */
    public final Bitmap applyContrastFilter(int level)
    {
        ShaderProgram filter;
        filter = new ContrastFilter(level);
        GlRenderHelper renderhelp = new GlRenderHelper(context);
        renderhelp.setFilter(filter);
        Bitmap bitmap = renderhelp.renderBitmap(originalBitmap);
        bitmapCache.put(originalBitmap, bitmap);
        setPictureImageBitmapNoReset(bitmap);
        return bitmap;
    }

    public void setSelectedBitmapLevel(int level)
    {
        tempBitmap = null;
        // Levels up to 10 map to contrast 1; above that, integer division gives 35 → 3 and 19 → 1.
        if (level <= 10)
        {
            tempBitmap = applyContrastFilter(1);
        }
        else
        {
            tempBitmap = applyContrastFilter(level / 10);
        }
        bitmapCache.put(originalBitmap, tempBitmap);
        selectedFrame.setImageBitmapWithStatKeep(null);
        selectedFrame.setPictureBitmap(tempBitmap, false);
    }

    /**
     * The value goes to applySharpenFilter, which divides it by 10, so 25 gives a sharpness of 2.
     */
    public void setSelectedBitmapSized(int x)
    {
        tempBitmap = null;
        tempBitmap = applySharpenFilter(x);
        bitmapCache.put(originalBitmap, tempBitmap);
        selectedFrame.setImageBitmapWithStatKeep(null);
        selectedFrame.setPictureBitmap(tempBitmap, false);
        selectedFrame.invalidate();
    }

    /**
     * Index is a registry position, so 18 gives Contrast at 2.0. The method returns quietly when
     * there is no original or no selection. Any exception, such as an out-of-range index or a
     * failing filter, is swallowed, and the cell may then stay cleared.
     */
    public void applyFilterIndex(int index)
    {
        try
        {
            if (originalBitmap == null)
                return;
            if (selectedFrame == null)
                return;

            // The cell's image is cleared before the previous result is recycled, so the cell is
            // not left showing a recycled bitmap.
            selectedFrame.setImageBitmapWithStatKeep(null);
            if (bitmapCache.get(originalBitmap) != null && !bitmapCache.get(originalBitmap).isRecycled())
            {
                bitmapCache.get(originalBitmap).recycle();
            }
            // The old result is dropped from the cache and recycled, so switching filters keeps at
            // most one rendered result per base bitmap.
            bitmapCache.remove(originalBitmap);
            FilterType filterType = filterRegistry.types.get(index);

            filterProgram = createEffect(getContext(), filterType);
            GlRenderHelper render = new GlRenderHelper(getContext());
            render.setFilter(filterProgram);

            tempBitmap = null;

            tempBitmap = render.renderBitmap(originalBitmap);

            bitmapCache.put(originalBitmap, tempBitmap);
            setPictureImageBitmapNoReset(tempBitmap);
        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    /**
     * Renders through applyTextureResource, then stores and shows the result a second time on the
     * selected cell.
     */
    public void applyResourceFilter(int resId)
    {
        tempBitmap = null;
        tempBitmap = applyTextureResource(resId);
        bitmapCache.put(originalBitmap, tempBitmap);

        selectedFrame.setImageBitmapWithStatKeep(null);
        selectedFrame.setPictureBitmap(tempBitmap, false);
        selectedFrame.invalidate();
    }

}
