/*
 * Hosts a photo collage: a FrameLayout that stacks a background image view, up to nine shaped
 * CollageImageView frames, a border overlay (FramesViewProcess) and a sticker canvas.
 * layoutCollage sizes the view and places one frame per shape of the current Template. bitmapList
 * holds each frame's unfiltered bitmap at the frame's index. The filter, contrast, sharpen, blend
 * and blur tools render the selected frame's bitmap off-screen with GlRenderHelper and only
 * display the result; filtered copies are cached in the static processedBitmaps, keyed by their
 * source. Selection, the long-click swap and the editor panels are coordinated through static
 * fields here and in CollageEditorActivity.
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
import research.visulizations.collagemakerphotoeditor.data.sticker.StickerCanvasView;

import unnamed.BlendAddFilter;
import unnamed.BlendAlphaFilter;
import unnamed.AmaroFilter;
import unnamed.BackgroundItem;
import unnamed.ImageSourceItem;
import unnamed.BitmapFrame;
import unnamed.BitmapUtils;
import unnamed.BlurHelper;
import unnamed.BorderItem;
import unnamed.BlendChromaKeyFilter;
import unnamed.CollageEditorActivity;
import unnamed.CollageImageView;
import unnamed.BlendColorFilter;
import unnamed.BlendColorBurnFilter;
import unnamed.BlendColorDodgeFilter;
import unnamed.ColorItem;
import unnamed.ContrastFilter;
import unnamed.ToneCurveFilter;
import unnamed.CurveShape;
import unnamed.BlendDarkenFilter;
import unnamed.BlendDifferenceFilter;
import unnamed.BlendDissolveFilter;
import unnamed.BlendDivideFilter;
import unnamed.BlendExclusionFilter;
import unnamed.BlendHardLightFilter;
import unnamed.BlendLightenFilter;
import unnamed.EarlyBirdFilter;
import unnamed.EmbossFilter;
import unnamed.SharedState;
import unnamed.ExposureFilter;
import unnamed.BrannanFilter;
import unnamed.Filter1977;
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import unnamed.GammaFilter;
import unnamed.GlRenderHelper;
import unnamed.GrayscaleFilter;
import unnamed.DirectionalSobelEdgeFilter;
import unnamed.HefeFilter;
import unnamed.HighlightShadowFilter;
import unnamed.HudsonFilter;
import unnamed.BlendHueFilter;
import unnamed.HueFilter;
import unnamed.InkwellFilter;
import unnamed.InvertFilter;
import unnamed.BlendLinearBurnFilter;
import unnamed.LomoFilter;
import unnamed.LookupFilter;
import unnamed.LordKelvinFilter;
import unnamed.BlendLuminosityFilter;
import unnamed.MonochromeFilter;
import unnamed.MultiPassFilterRenderer;
import unnamed.BlendMultiplyFilter;
import unnamed.NashvilleFilter;
import unnamed.NormalFilter;
import unnamed.BlendOverlayFilter;
import unnamed.PixelationFilter;
import unnamed.PosterizeFilter;
import unnamed.RiseFilter;
import unnamed.BlendSaturationFilter;
import unnamed.SaturationFilter;
import unnamed.BlendScreenFilter;
import unnamed.SecondTextureFilter;
import unnamed.SepiaFilter;
import unnamed.ShaderProgram;
import unnamed.SharpenFilter;
import unnamed.SierraFilter;
import unnamed.SobelEdgeDetectionFilter;
import unnamed.BlendSoftLightFilter;
import unnamed.StickerCallBack;
import unnamed.BlendSubtractFilter;
import unnamed.SutroFilter;
import unnamed.Template;
import unnamed.ToasterFilter;
import unnamed.ValenciaFilter;
import unnamed.VignetteFilter;
import unnamed.WaldenFilter;
import unnamed.XproIIFilter;

/**
 * Sticker events from stickerView arrive through the StickerCallBack methods and are forwarded to
 * every registered listener; onItemClick reports a frame's placement to itemClickListener.
 */
public class TemplateView extends FrameLayout implements AdapterView.OnItemClickListener, StickerCallBack {

	/**
	 * Static slot for the latest tool output. The filter, contrast, sharpen, blend and blur paths
	 * overwrite it on every call, so it only ever holds the most recent result.
	 */
	public static Bitmap scratchBitmap;
	/**
	 * Frame index where a swap began, set by startFrameSwap and the long-click listener;
	 * setExchangeViewBitmap uses it as one side of the swap in
	 * CollageEditorActivity.templateBitmapCopies.
	 */
	public static int selectedIndex;
	// 555 marks that no target index is pending
	public static int pendingIndex = 555;
	/**
	 * Filter panel that is currently open, or null when closed; FilterApplyClickListener toggles
	 * it and onFrameTap releases it.
	 */
	public static LibCollageViewSelectorFilter currentEditor;
	/**
	 * Unfiltered bitmap of the selected frame, as read from bitmapList. It is the input to every
	 * filter method and the key under which that filter's result is cached; selection, rotate and
	 * flip refresh it.
	 */
	public static Bitmap currentBitmap;
	// maps a frame's source bitmap to its filtered version
	public static HashMap<Bitmap, Bitmap> processedBitmaps;
	/**
	 * Static. flipAndRotateSelected, rotateSelectedImage and getSelBitmap fall back to frame 0
	 * when it is null; the filter methods dereference it directly and need a selection first.
	 */
	public static CollageImageView selectedFrame;

	/**
	 * Drawable set by setViewGradientBackground; it is recycled only when it wraps a bitmap.
	 */
	public Drawable backgroundDrawable;
	/**
	 * Template whose shape i gives the bounds, path, mask and flags of frame i.
	 */
	public Template collageStyle;
	public BitmapFrame stickerSource;
	public FramesViewProcess framesProcessView;
	public int collageHeight;
	/**
	 * Chosen background item; a SCALE style makes renderCollage stretch one copy instead of
	 * tiling.
	 */
	public BackgroundItem backgroundItem;
	public ViewSelectionListener selectionListener;
	public FrameSelectionListener frameSelectionListener;
	public int collageWidth;
	/**
	 * During a swap, the bitmap that setExchangeViewBitmap writes into the matched frame's slot of
	 * bitmapList; swapFrameWith reassigns it before each of the two calls.
	 */
	public Bitmap originalBitmap;
	public CollageImageView originalFrame;
	/**
	 * Per-frame path strings passed on to the selection listeners; setPictures nulls the entries
	 * of hidden frames.
	 */
	public String[] framePaths;
	/**
	 * Created once in inflateViews with maxFrames entries; index i is also child i of
	 * frameContainer and slot i of bitmapList.
	 */
	public CollageImageView[] frameViews;
	/**
	 * Each IndexedItemClickListener constructor writes this, so after inflateViews it holds the
	 * last index, maxFrames - 1 (8); onItemClick reports this value.
	 */
	public int clickedIndex;
	public ImageView flipButton;
	public ImageView rotateButton;
	public StickerCanvasView stickerView;
	/**
	 * Receivers of forwarded sticker events; created at the end of inflateViews, so addListener is
	 * ignored before that point.
	 */
	public List<StickerCallBack> listeners;
	public BorderItem currentResource;
	public Bitmap backgroundBitmap;
	/**
	 * Per-frame source bitmaps, shared by reference with the caller. It must be set with
	 * setBitmapList before frame bitmaps are read or written, and setFrameBitmap and
	 * setExchangeViewBitmap call set(i), so its size must cover every index used.
	 */
	public List<Bitmap> bitmapList;
	public View photoOptionsView;
	public ShaderProgram filterEffect;
	public FilterListener filterListener;
	public ImageView filterButton;
	public IgnoreRecycleImageView backgroundImageView;
	public ImageView foregroundImageView;
	public FrameLayout frameContainer;
	public ItemClickCallback itemClickListener;
	public int baseSize = 612;
	public String logTag = "ImageCollageView";
	public int backgroundColor = 0xffffffff;
	public boolean hasBackgroundImage = false;
	/**
	 * Set by setPictures; frame i shows pictures.get(i) for every i below frameCount.
	 */
	public List<Bitmap> pictures = null;
	public FilterRegistry filterRegistry = new FilterRegistry();
	/**
	 * Number of frames setPictures shows; a value of 1 also turns off long click on frame 0, since
	 * a single frame has nothing to swap with.
	 */
	public int frameCount = 1;
	/**
	 * True from beginFrameSwap until the next swapFrameWith; onFrameTap ignores taps while it is
	 * set.
	 */
	public Boolean swapPending = false;
	public List<CollageImageView> frameList = new ArrayList<CollageImageView>();
	/**
	 * Scale limit passed to setPicture when swapped bitmaps are loaded into frames.
	 */
	public float maxScale = 2.5f;
	public float shadowStrength = .3f;
	public int rotationDegree = 0;
	/**
	 * Length of frameViews and framePaths; every loop over all frames is bounded by it.
	 */
	public int maxFrames = 9;
	public int innerWidth = 0;
	public int outerWidth = 0;
	public float radius = 0.0f;
	/**
	 * Size handed to BitmapFrame for new stickers. setFrameBitmap resets it to half the width of
	 * the last bitmap set, e.g. a 1440 px wide bitmap gives 720.
	 */
	public int sourceSize = 720;

	// These need to be recycled then set to null
	public List<Bitmap> ownedBitmaps;
	public float hueValue;
	/**
	 * Read back by getShadowValue; setShadowValue updates it only when the template has shapes.
	 */
	public int shadowValue;
	public Context context;

	/**
	 * All three constructors repeat the same field setup and then call initialize;
	 * processedBitmaps is static, so constructing a second view clears the cache for the first one
	 * as well.
	 */
	public TemplateView(Context context) {
		super(context);
		processedBitmaps = new HashMap<Bitmap, Bitmap>();
		ownedBitmaps = new ArrayList<Bitmap>();
		hueValue = 0.0f;
		shadowValue = 10;
		this.context = context;
		initialize();
	}

	public TemplateView(Context context, AttributeSet set) {
		super(context, set);
		processedBitmaps = new HashMap<Bitmap, Bitmap>();
		ownedBitmaps = new ArrayList<Bitmap>();
		hueValue = 0.0f;
		shadowValue = 10;
		this.context = context;
		initialize();
	}

	public TemplateView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		processedBitmaps = new HashMap<Bitmap, Bitmap>();
		ownedBitmaps = new ArrayList<Bitmap>();
		hueValue = 0.0f;
		shadowValue = 10;
		this.context = context;
		initialize();
	}

	/**
	 * Filters are registered before the views are inflated, so the strip positions used by
	 * reloadFilterAt exist from construction on.
	 */
	public final void initialize() {
		registerFilters(filterRegistry);
		inflateViews();
	}

	/**
	 * The filters of the strip, in the order its positions follow.
	 */
	private static void registerFilters(FilterRegistry filterRegistry) {
		// Registration order defines the strip positions: the 18 named looks take positions 0 to
		// 17, with 0 being normal.
		filterRegistry.addFilter("normal", FilterType.NORMAL);
		filterRegistry.addFilter("1977", FilterType.I_1977);
		filterRegistry.addFilter("Amaro", FilterType.I_AMARO);
		filterRegistry.addFilter("Brannan", FilterType.I_BRANNAN);
		filterRegistry.addFilter("Earlybird", FilterType.I_EARLYBIRD);
		filterRegistry.addFilter("Hefe", FilterType.I_HEFE);
		filterRegistry.addFilter("Hudson", FilterType.I_HUDSON);
		filterRegistry.addFilter("Inkwell", FilterType.I_INKWELL);
		filterRegistry.addFilter("Lomo", FilterType.I_LOMO);
		filterRegistry.addFilter("LordKelvin", FilterType.I_LORDKELVIN);
		filterRegistry.addFilter("Nashville", FilterType.I_NASHVILLE);
		filterRegistry.addFilter("Rise", FilterType.I_RISE);
		filterRegistry.addFilter("Sierra", FilterType.I_SIERRA);
		filterRegistry.addFilter("sutro", FilterType.I_SUTRO);
		filterRegistry.addFilter("Toaster", FilterType.I_TOASTER);
		filterRegistry.addFilter("Valencia", FilterType.I_VALENCIA);
		filterRegistry.addFilter("Walden", FilterType.I_WALDEN);
		filterRegistry.addFilter("Xproll", FilterType.I_XPROII);

		// The adjustment group starts at position 18 (Contrast) and ends at 35 (ToneCurve).
		filterRegistry.addFilter("Contrast", FilterType.CONTRAST);
		filterRegistry.addFilter("Invert", FilterType.INVERT);
		filterRegistry.addFilter("Pixelation", FilterType.PIXELATION);
		filterRegistry.addFilter("Hue", FilterType.HUE);
		filterRegistry.addFilter("Gamma", FilterType.GAMMA);
		filterRegistry.addFilter("Sepia", FilterType.SEPIA);
		filterRegistry.addFilter("Grayscale", FilterType.GRAYSCALE);
		filterRegistry.addFilter("Sharpness", FilterType.SHARPEN);
		filterRegistry.addFilter("Sobel Edge Detection",
				FilterType.SOBEL_EDGE_DETECTION);
		filterRegistry.addFilter("Emboss", FilterType.EMBOSS);
		filterRegistry.addFilter("Posterize", FilterType.POSTERIZE);
		filterRegistry.addFilter("Grouped filters", FilterType.FILTER_GROUP);
		filterRegistry.addFilter("Saturation", FilterType.SATURATION);
		filterRegistry.addFilter("Exposure", FilterType.EXPOSURE);
		filterRegistry.addFilter("Highlight Shadow",
				FilterType.HIGHLIGHT_SHADOW);
		filterRegistry.addFilter("Monochrome", FilterType.MONOCHROME);
		filterRegistry.addFilter("Vignette", FilterType.VIGNETTE);
		filterRegistry.addFilter("ToneCurve", FilterType.TONE_CURVE);
		// The blend group runs from position 36 (Difference) to 57 (Chroma Key).
		filterRegistry.addFilter("Blend (Difference)",
				FilterType.BLEND_DIFFERENCE);
		filterRegistry.addFilter("Blend (Color Burn)",
				FilterType.BLEND_COLOR_BURN);
		filterRegistry.addFilter("Blend (Color Dodge)",
				FilterType.BLEND_COLOR_DODGE);
		filterRegistry.addFilter("Blend (Darken)", FilterType.BLEND_DARKEN);
		filterRegistry.addFilter("Blend (Dissolve)",
				FilterType.BLEND_DISSOLVE);
		filterRegistry.addFilter("Blend (Exclusion)",
				FilterType.BLEND_EXCLUSION);
		filterRegistry.addFilter("Blend (Hard Light)",
				FilterType.BLEND_HARD_LIGHT);
		filterRegistry.addFilter("Blend (Lighten)",
				FilterType.BLEND_LIGHTEN);
		filterRegistry.addFilter("Blend (Add)", FilterType.BLEND_ADD);
		filterRegistry.addFilter("Blend (Divide)", FilterType.BLEND_DIVIDE);
		filterRegistry.addFilter("Blend (Multiply)",
				FilterType.BLEND_MULTIPLY);
		filterRegistry.addFilter("Blend (Overlay)", FilterType.BLEND_OVERLAY);
		filterRegistry.addFilter("Blend (Screen)", FilterType.BLEND_SCREEN);
		filterRegistry.addFilter("Blend (Alpha)", FilterType.BLEND_ALPHA);
		filterRegistry.addFilter("Blend (Color)", FilterType.BLEND_COLOR);
		filterRegistry.addFilter("Blend (Hue)", FilterType.BLEND_HUE);
		filterRegistry.addFilter("Blend (Saturation)",
				FilterType.BLEND_SATURATION);
		filterRegistry.addFilter("Blend (Luminosity)",
				FilterType.BLEND_LUMINOSITY);
		filterRegistry.addFilter("Blend (Linear Burn)",
				FilterType.BLEND_LINEAR_BURN);
		filterRegistry.addFilter("Blend (Soft Light)",
				FilterType.BLEND_SOFT_LIGHT);
		filterRegistry.addFilter("Blend (Subtract)",
				FilterType.BLEND_SUBTRACT);
		filterRegistry.addFilter("Blend (Chroma Key)",
				FilterType.BLEND_CHROMA_KEY);
		// Position 58, the last of 59 entries, so valid strip positions are 0 to 58.
		filterRegistry.addFilter("Lookup (Amatorka)",
				FilterType.LOOKUP_AMATORKA);
	}

	private void inflateViews() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates the layout and attaches it to this view; the lookups below expect the ids it
		// declares.
		inflater.inflate(com.Royale.blazing.RPE.R.layout.template, this, true);
		backgroundImageView = (IgnoreRecycleImageView) findViewById(com.Royale.blazing.RPE.R.id.img_bg);
		// Applies the initial white before any background is chosen.
		backgroundImageView.setBackgroundColor(backgroundColor);
		framePaths = new String[maxFrames];

		frameContainer = (FrameLayout) findViewById(com.Royale.blazing.RPE.R.id.imgvwlayout);

		foregroundImageView = (ImageView) findViewById(com.Royale.blazing.RPE.R.id.img_fg);

		frameList.clear();

		frameViews = new CollageImageView[maxFrames];
		// Each frame gets its index as both tag and index, a click listener, the select and tap
		// callback, and the long-click listener. It is added at child position i, so child order
		// matches frameViews.
		for (int i = 0; i < maxFrames; i++) {
			CollageImageView imageView = createFrameView();
			imageView.setTag(i);
			imageView.setOnClickListener(new IndexedItemClickListener(i));

			frameViews[i] = imageView;
			frameViews[i].setIndex(i);

			// CollageImageView reports select and tap events through this callback; they drive
			// onFrameSelect and onFrameTap below.
			imageView.frameEventCallback = new FrameEventListener();

			imageView.setCustomeLongClickListener(new FrameLongClickListener());
			frameContainer.addView(imageView, i);
		}

		framesProcessView = (FramesViewProcess) findViewById(com.Royale.blazing.RPE.R.id.frame_fv);

		stickerView = (StickerCanvasView) findViewById(com.Royale.blazing.RPE.R.id.img_facial);
		// The canvas is initialised and has stickers enabled before this view registers itself, so
		// sticker events reach the StickerCallBack methods here.
		stickerView.initCanvas();
		stickerView.enableStickers();
		stickerView.setStickerCallBack(this);
		listeners = new ArrayList<>();
	}

	public final CollageImageView createFrameView() {
		// Frames start invisible; layoutFrames, setPictures and the shadow and rotation setters
		// make them visible.
		CollageImageView imageView = new CollageImageView(context);
		imageView.setFitToScreen(true);
		imageView.setVisibility(View.INVISIBLE);
		return imageView;

	}

	public int getCollageHeight() {
		return collageHeight;
	}

	public int getCollageWidth() {
		return collageWidth;
	}

	/**
	 * Vertical mirror followed by a rotation. With 180 degrees the net result is a horizontal
	 * mirror: (x, y) becomes (x, -y), then (-x, y). Bitmap.createBitmap fits the transformed image
	 * to its new bounds, so the pivot does not shift the output.
	 */
	public void flipAndRotateSelected(float mRotation) {

		if (selectedFrame == null) {
			selectedFrame = frameViews[0];
		}

		Bitmap selectedBitmap = getFrameBitmap(selectedFrame);
		Matrix matrix = new Matrix();
		Bitmap filteredBitmap = null;
		Bitmap b = null;

		// A filtered copy, if one exists, is found under the unflipped source bitmap.
		if ((selectedBitmap != null)
				&& (processedBitmaps.get(selectedBitmap) != null)) {
			filteredBitmap = processedBitmaps.get(selectedBitmap);
		} else {
			filteredBitmap = null;
		}

		if (selectedBitmap != null) {

			matrix.postScale(1, -1, getWidth() / 2, getHeight() / 2);
			matrix.postRotate(mRotation, getWidth() / 2, getHeight() / 2);
			b = Bitmap.createBitmap(selectedBitmap, 0, 0,
					selectedBitmap.getWidth(), selectedBitmap.getHeight(),
					matrix, true);

			// The old key is dropped because the source is about to be replaced in bitmapList, and
			// a stale key would never match again.
			if (filteredBitmap != null) {
				processedBitmaps.remove(selectedBitmap);
			}

			// Writes the flipped source into the frame and bitmapList; bitmapList keeps holding
			// unfiltered images.
			setSelectedBitmap(b, "");

			// The filtered copy gets the same transform, is shown on top, and is re-keyed under
			// the new source so later filters and rotations still find it.
			if (filteredBitmap != null) {
				Matrix matrix2 = new Matrix();
				matrix2.postScale(1, -1, this.getWidth() / 2,
						this.getHeight() / 2);
				matrix2.postRotate(mRotation, getWidth() / 2, getHeight() / 2);

				Bitmap b2 = Bitmap.createBitmap(filteredBitmap, 0, 0, filteredBitmap.getWidth(),
						filteredBitmap.getHeight(), matrix2, true);

				setPictureImageBitmapNoReset(b2);
				processedBitmaps.put(b, b2);

			}

			// Now the new flipped source, because setSelectedBitmap stored it in bitmapList.
			currentBitmap = getSelBitmap();

		}
	}

	public int getFrameWidth() {
		// Delegates to the template, so a Template must already be set.
		return collageStyle.getFrameWidth();
	}

	public float getInnerWidth() {
		return innerWidth;
	}

	public float getOuterWidth() {
		return outerWidth;
	}

	public float getRadius() {
		return radius;
	}

	public int getRotationDegree() {
		return rotationDegree;
	}

	/**
	 * Has a side effect: selects frame 0 when nothing is selected yet.
	 */
	public Bitmap getSelBitmap() {

		if (selectedFrame == null) {
			selectedFrame = frameViews[0];
		}

		return getFrameBitmap(selectedFrame);
	}

	public StickerCanvasView getStickerView() {
		return stickerView;
	}

	public int getStickerCount() {
		if (stickerView != null) {
			return stickerView.getStickersCount();
		} else {
			return 0;
		}
	}

	/**
	 * Arguments come height first. Shape coordinates are scaled by f1 = width/3060 horizontally
	 * and by f2 = height/(3060*sF) vertically; because sF = height/width, f2 works out to the same
	 * value as f1. The aspect ratio reaches the shapes only through getBounds(sF) and
	 * buildPath(sF).
	 */
	public final void layoutFrames(int collageHeight, int collageWidth) {
		Rect bounds;
		FrameLayout.LayoutParams lParams;
		Path path;
		int viewWidth, viewHeight, originX, originY;
		if (collageStyle != null) {

			float f2, sF, f1 = collageWidth / 3060f;
			sF = ((float) collageHeight) / collageWidth;
			f2 = collageHeight / (3060f * sF);
			// Reads shape 0, so the template needs at least one shape or this line throws before
			// the loop runs.
			innerWidth = collageStyle.getShapes().get(0).getOffset();
			outerWidth = collageStyle.getShapes().get(0).getOffsetX();
			List<CurveShape> shapeList = collageStyle.getShapes();

			// Shape i drives frame i, so a template may have at most maxFrames shapes.
			for (int i = 0; i < shapeList.size(); i++) {
				if (shapeList.size() >= 1) {
					CurveShape shape = this.collageStyle.getShapes().get(i);
					bounds = shape.getBounds(sF);

					originX = bounds.left;
					originY = bounds.top;
					viewWidth = bounds.right - bounds.left;
					viewHeight = bounds.bottom - bounds.top;
					// Adding 0.5 rounds to the nearest pixel. Example: bounds (200,100)-(800,700)
					// with f1 = f2 = 0.5 give a 300x300 frame at margin (100,50).
					lParams = new FrameLayout.LayoutParams((int) ((viewWidth * 1.0f * f1)
							+ 0.5f), (int) ((viewHeight * 1.0f * f2) + 0.5f));
					lParams
							.setMargins((int) ((originX * 1.0f * f1) + 0.5f),
									(int) ((originY * 1.0f * f2) + 0.5f), 0, 0);
					path = shape.buildPath(f1, f2, bounds.left, bounds.top, sF);

					// A frame without a mask asset has its mask cleared, so a mask from an earlier
					// template does not stay on it.
					if (shape.getAssetPath() != null) {
						frameViews[i].setMask(shape.loadBitmap(getContext()));
					} else {
						frameViews[i].setMask(null);
					}
					frameViews[i].setIsCanCorner(shape.isCurved());
					frameViews[i].setIsShowFrame(shape.isFlipped());
					frameViews[i].setLayoutParams(lParams);
					frameViews[i].setPath(path);
					frameViews[i].refreshFrame();
					// Radius is the value that layoutCollage took from the template.
					frameViews[i].setRadius((int) radius);
					frameViews[i].setFitToScreen(true);
					frameViews[i].setVisibility(View.VISIBLE);

					frameViews[i].invalidate();
				} else {
					frameViews[i].setVisibility(View.INVISIBLE);
				}

			}

		}

	}

	/**
	 * Recycles any earlier filtered result for the current source, builds the effect at strip
	 * position selectedPos, renders currentBitmap through it, caches the result and shows it.
	 * Every filter starts from the unfiltered source, so applying a second filter replaces the
	 * first instead of stacking on it. Any exception after the start of the try is caught and
	 * ignored, and the frame keeps whatever state it had reached.
	 */
	public void reloadFilterAt(int selectedPos) {
		Bitmap b = null;

		try {
			Log.e("Position:", "" + selectedPos);

			if ((currentBitmap != null) && (selectedFrame != null)) {

				// The frame's image is cleared before the cached result is recycled, so the view
				// never draws a recycled bitmap.
				selectedFrame.setImageBitmapWithStatKeep(null);

				if (processedBitmaps.get(currentBitmap) != null) {
					if (!processedBitmaps.get(currentBitmap).isRecycled()) {
						processedBitmaps.get(currentBitmap).recycle();
					}
				}
				processedBitmaps.remove(currentBitmap);

				// selectedPos follows the order of the addFilter calls in registerFilters; 0 is
				// "normal".
				this.filterEffect = createEffect(
						getContext(),
						filterRegistry.filterTypes
								.get(selectedPos));

				// A new renderer is created for each call and renders off-screen into a new
				// bitmap.
				GlRenderHelper gpuImage = new GlRenderHelper(getContext());
				gpuImage.setFilter(filterEffect);

				scratchBitmap = null;
				b = gpuImage.renderBitmap(currentBitmap);
				scratchBitmap = b;
				processedBitmaps.put(currentBitmap, scratchBitmap);

				setPictureImageBitmapNoReset(scratchBitmap);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Same steps as flipAndRotateSelected, but with rotation only; a 90 degree turn makes a w x h
	 * bitmap h x w.
	 */
	public void rotateSelectedImage(float mRotation) {

		Bitmap b = null, b2 = null;
		Bitmap filteredBitmap = null, selectedBitmap = null;
		Matrix matrix, matrix2;

		if (selectedFrame == null) {
			selectedFrame = frameViews[0];
		}

		// getting bitmap to rotate

		selectedBitmap = getFrameBitmap(selectedFrame);

		// determing if the bitmap is the one with the effect filter applied
		// that was saved

		if ((selectedBitmap != null)
				&& (processedBitmaps.get(selectedBitmap) != null)) {
			filteredBitmap = processedBitmaps.get(selectedBitmap);
		} else {
			filteredBitmap = null;
		}

		// rotating bitmap according to specified value

		if (selectedBitmap != null) {

			matrix = new Matrix();

			matrix.postRotate(mRotation, getWidth() / 2, getHeight() / 2);
			b = Bitmap.createBitmap(selectedBitmap, 0, 0,
					selectedBitmap.getWidth(), selectedBitmap.getHeight(),
					matrix, true);

			setSelectedBitmap(b, "");

			if (filteredBitmap != null) {
				// Removes the entry keyed by the old source; setSelectedBitmap has already put the
				// rotated bitmap in its place.
				processedBitmaps.remove(selectedBitmap);
			}

			if (filteredBitmap != null) {

				matrix2 = new Matrix();
				matrix2.postRotate(mRotation, getWidth() / 2, getHeight() / 2);
				b2 = Bitmap.createBitmap(filteredBitmap, 0, 0,
						filteredBitmap.getWidth(),
						filteredBitmap.getHeight(), matrix2, true);

				setPictureImageBitmapNoReset(b2);

				// Keyed by the rotated source so the filtered copy stays linked to what bitmapList
				// now holds.
				processedBitmaps.put(b, b2);

			}

			currentBitmap = getSelBitmap();

		}

	}

	/**
	 * Releases the previous background bitmap, then builds the displayed image from the new one. A
	 * null argument falls back to a white color background.
	 */
	public void setBackgroundImageBitmap(Bitmap b) {

		if (backgroundBitmap != null) {
			backgroundImageView.setImageBitmap(null);
			BitmapUtils.recycleBitmap(backgroundBitmap, false);
			backgroundBitmap = null;
		}

		if (backgroundDrawable instanceof BitmapDrawable) {
			recycleDrawable(backgroundDrawable);
		}

		if (b != null) {
			hasBackgroundImage = true;
			this.backgroundBitmap = b;
			if (this.backgroundBitmap != null) {
				// renderCollage fills a 1024 px wide area at the collage's aspect ratio with the
				// new bitmap. blendWithMask sizes its result like backgroundBitmap, so only the
				// top-left part of that area, matching the bitmap's size, appears. collageWidth
				// must already be set by layoutCollage.
				backgroundImageView.setImageBitmap(blendWithMask(this.backgroundBitmap, renderCollage(1024)));
			}
		} else {
			hasBackgroundImage = false;
			setBackgroundColor(0xffffffff);
		}
	}

	/**
	 * Recycles only bitmap-backed drawables and skips bitmaps that are already recycled; other
	 * drawable types are left alone.
	 */
	public final void recycleDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable)
					.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}

	}

	/**
	 * View.setBackground exists only from API 16, which is why setBackgroundViewDrawable guards
	 * the call.
	 */
	@TargetApi(16)
	public final void setViewBackground(View view,
			Drawable drawable) {
		view.setBackground(drawable);
	}

	/**
	 * The result has the size of bitmap. mask is drawn first at paint alpha 240, then bitmap is
	 * drawn with XOR at the same alpha. XOR gives alpha Sa*(1-Da) + Da*(1-Sa), so two opaque
	 * pixels leave about 2 x 0.941 x 0.059 ≈ 0.11 (roughly 28/255), and pixels where only one side
	 * is opaque stay about 94% opaque.
	 */
	public Bitmap blendWithMask(Bitmap bitmap, Bitmap mask) {
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.argb(240, 255, 255, 255));
		paint.setDither(false);
		Canvas canvas = new Canvas(result);
		paint.setAntiAlias(true);
		canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		return result;
	}

	public void setBitmapList(List<Bitmap> bitmapList) {
		// Kept by reference: set() calls in setFrameBitmap and setExchangeViewBitmap write into
		// the caller's list.
		this.bitmapList = bitmapList;
	}

	/**
	 * Only stores the template; frames are not moved until layoutCollage or layoutFrames runs.
	 */
	public void setCollageStyle(Template style) {
		this.collageStyle = style;
		this.invalidate();

	}

	/**
	 * Finds the slot of imageView, writes originalBitmap there and swaps the entries at
	 * selectedIndex and that slot in templateBitmapCopies. Example, swapping frame 2 with frame 5:
	 * the first call (frame 5) sets bitmapList[5] and swaps copies 2 and 5; the second call (frame
	 * 2) sets bitmapList[2] and swaps 2 with 2, which changes nothing. Any exception from the swap
	 * after the loop is caught.
	 */
	private void setExchangeViewBitmap(View imageView) {

		for (int i = 0; i < maxFrames; i++) {
			if (imageView == frameViews[i]) {

				if (pendingIndex == 555) {
					pendingIndex = i;
				}

				bitmapList.set(i, originalBitmap);

				Collections.swap(CollageEditorActivity.templateBitmapCopies,
						selectedIndex, pendingIndex);
				pendingIndex = 555;

			}
		}

		try {
			Collections.swap(CollageEditorActivity.templateBitmapCopies,
					selectedIndex, pendingIndex);
		} catch (Exception e) {
			e.getMessage();
		}

		pendingIndex = 555;

	}

	public void setFilterOnClickListener(FilterListener listener) {
		filterListener = listener;
	}

	public void setHueValue(float hueValue) {
		this.hueValue = hueValue;
	}

	public void setItemOnClickListener(ItemClickCallback itemListener) {
		this.itemClickListener = itemListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (itemClickListener != null) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			if (params != null && itemClickListener != null) {
				int height = params.height;
				itemClickListener.onItemSelected(view, clickedIndex,
						params.leftMargin, params.topMargin, params.width,
						height);
			}
		}
	}

	/**
	 * Overrides View's setter: the color goes onto backgroundImageView, not onto this layout. Any
	 * gradient drawable or background bitmap is released first so that it no longer covers the
	 * color.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = 0xffffffff;
		if (backgroundDrawable != null) {
			recycleDrawable(backgroundDrawable);
			backgroundDrawable = null;
		}

		if (backgroundBitmap != null) {
			backgroundImageView.setImageBitmap(null);

			BitmapUtils.recycleBitmap(backgroundBitmap, false);
			backgroundBitmap = null;
		}

		this.backgroundColor = backgroundColor;
		backgroundImageView.setBackgroundColor(backgroundColor);
	}

	/**
	 * Displays b without touching bitmapList, so the shown filtered image and the stored
	 * unfiltered source stay separate. selectedFrame must not be null.
	 */
	public void setPictureImageBitmapNoReset(Bitmap b) {

		selectedFrame.setImageBitmapWithStatKeep(null);

		selectedFrame.setPictureBitmap(b, false);

		selectedFrame.invalidate();
	}

	/**
	 * Applies the rotation to the frame of each template shape and makes it visible; collageStyle
	 * must be set.
	 */
	public void setRotationDegree(int i) {

		for (int j = 0; j < this.collageStyle.getShapes().size(); j++) {
			if ((this.collageStyle.getShapes().size()) >= 1) {
				rotationDegree = i;
				this.frameViews[j].setRotationDegree(i);
				this.frameViews[j].invalidate();
				this.frameViews[j].setVisibility(View.VISIBLE);
			} else {
				this.frameViews[j].setVisibility(View.INVISIBLE);
			}
		}

	}

	public void setStickerView(StickerCanvasView stickerView) {
		this.stickerView = stickerView;
	}

	/**
	 * Only filled shapes can cast a shadow; every other frame has it forced off whatever isShadow
	 * says.
	 */
	public void setShadow(boolean isShadow) {
		if (collageStyle == null)
			return;
		for (int i = 0; i < this.collageStyle.getShapes().size(); i++) {
			if (collageStyle.getShapes().size() >= 1) {
				if (collageStyle.getShapes().get(i).isFilled()) {
					this.frameViews[i].setIsUsingShadow(isShadow);
				} else {
					this.frameViews[i].setIsUsingShadow(false);
				}
				this.frameViews[i].invalidate();
				this.frameViews[i].setVisibility(View.VISIBLE);
			} else {
				this.frameViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The value is passed to each frame as padding and stored for getShadowValue; collageStyle
	 * must be set.
	 */
	public void setShadowValue(int i) {

		for (int j = 0; j < this.collageStyle.getShapes().size(); j++) {

			if ((this.collageStyle.getShapes().size()) >= 1) {
				shadowValue = i;
				this.frameViews[j].setChangePadding(i);
				this.frameViews[j].invalidate();
				this.frameViews[j].setVisibility(View.VISIBLE);

			} else {
				this.frameViews[j].setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * Releases any bitmap background and installs drawable sized to this view's current
	 * dimensions, which are 0x0 before layout. drawable must be non-null; backgroundColor becomes
	 * 0 while a drawable is shown.
	 */
	public void setViewGradientBackground(Drawable drawable) {

		this.backgroundColor = 0xffffffff;
		if (backgroundDrawable != null) {
			recycleDrawable(backgroundDrawable);
			backgroundDrawable = null;
		}
		if (backgroundBitmap != null) {
			backgroundImageView.setImageBitmap(null);
			BitmapUtils.recycleBitmap(backgroundBitmap, false);
			backgroundBitmap = null;
		}

		this.backgroundColor = 0;
		this.backgroundDrawable = drawable;
		backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
		setBackgroundViewDrawable(drawable);

	}

	@SuppressWarnings("deprecation")
	private void setBackgroundViewDrawable(Drawable drawable) {
		// Before API 16 only the deprecated setter exists.
		if (Build.VERSION.SDK_INT < 16) {
			this.backgroundImageView.setBackgroundDrawable(drawable);
		} else {
			setViewBackground(this.backgroundImageView, drawable);
		}

	}

	/**
	 * Releases the previous background bitmap and drops the previous drawable reference without
	 * recycling it. The new bitmap is then shown either stretched by the ImageView or, when b is
	 * true, tiled.
	 */
	public void setBackgroundBitmap(Bitmap bmp, boolean b) {

		backgroundColor = 0xffffffff;
		if (backgroundDrawable != null) {
			backgroundImageView.setImageDrawable(null);
			backgroundDrawable = null;
		}
		if (backgroundBitmap != null) {
			backgroundImageView.setImageBitmap(null);

			BitmapUtils.recycleBitmap(backgroundBitmap, false);
			backgroundBitmap = null;
		}

		// A null or already recycled bitmap leaves the image empty, so only backgroundImageView's
		// color shows.
		if ((bmp == null) || (bmp.isRecycled())) {
			hasBackgroundImage = false;
			backgroundImageView.setImageBitmap(null);

		} else {
			hasBackgroundImage = true;
			backgroundBitmap = bmp;
			if (b) {
				// tile the bitmap over a fixed area
				BitmapDrawable bd = new BitmapDrawable(backgroundBitmap);
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bd.setDither(true);
				// The tiled drawable covers a fixed 1280x1280 area whatever the view size.
				bd.setBounds(0, 0, 1280, 1280);
				backgroundImageView.setImageDrawable(bd);
			} else {

				backgroundImageView.setImageBitmap(backgroundBitmap);
			}
		}

	}

	/**
	 * Builds a maxSize-wide bitmap at the collage's aspect ratio, filled with backgroundBitmap,
	 * which must be set. Tile counts use ceiling division. Example: maxSize 1024 with a 1000x1500
	 * collage gives 1024x1536; a 300x400 tile gives (1024+299)/300 = 4 columns and (1536+399)/400
	 * = 4 rows.
	 */
	public final Bitmap renderCollage(int maxSize) {
		int backgroundWidth, backgroundHeight, width, height, horizontalCount, verticalCount, xPos, ySize;
		Canvas canvas;

		float scaleY = ((float) collageHeight) / collageWidth;

		width = maxSize;
		height = (int) ((maxSize * scaleY) + 0.5f);

		backgroundWidth = backgroundBitmap.getWidth();
		backgroundHeight = backgroundBitmap.getHeight();

		horizontalCount = (width + backgroundWidth - 1) / backgroundWidth;
		verticalCount = (height + backgroundHeight - 1) / backgroundHeight;

		// create composite bitmap

		Bitmap compositeBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		// initialize canvas

		canvas = new Canvas(compositeBitmap);

		// SCALE stretches one copy over the whole area; every other type, including a null
		// backgroundItem, tiles from the top-left corner and the canvas clips tiles past the edge.
		if ((backgroundItem != null)
				&& (backgroundItem.getStyle() == BackgroundItem.BackgroundTitleType.SCALE)) {

			canvas.drawBitmap(backgroundBitmap, null,
					new Rect(0, 0, width, height), null);

		} else {

			for (int i = 0; i < horizontalCount; i++) {
				xPos = i * backgroundWidth;

				canvas.drawBitmap(backgroundBitmap, xPos, 0, null);

				// Starts at row 1 because row 0 of this column was drawn just above.
				for (int j = 1; j < verticalCount; j++) {
					ySize = j * backgroundHeight;
					canvas.drawBitmap(backgroundBitmap, xPos, ySize, null);
				}

			}
		}

		return compositeBitmap;
	}

	/**
	 * value / 10 is integer division: 0 to 9 give sharpness 0, and 25 gives 2. The filter reads
	 * currentBitmap, caches the result under it and shows it.
	 */
	public final Bitmap applySharpenFilter(int value) {

		SharpenFilter sharpenFilter = new SharpenFilter();

		sharpenFilter.setSharpness(value / 10);

		GlRenderHelper gpuImage = new GlRenderHelper(getContext());
		gpuImage.setFilter(sharpenFilter);

		Bitmap newBitmap = gpuImage.renderBitmap(currentBitmap);

		processedBitmaps.put(currentBitmap, newBitmap);

		setPictureImageBitmapNoReset(newBitmap);

		return newBitmap;

	}

	/**
	 * Decodes the resource on every call and blends it over currentBitmap with a soft-light
	 * second-texture filter; the result is cached and shown the same way as the other tools.
	 */
	public final Bitmap createBlendBitmap(int resId) {
		SecondTextureFilter blendFilter = new BlendSoftLightFilter();
		blendFilter.setBitmap(BitmapFactory.decodeResource(getContext().getResources(), resId));

		GlRenderHelper gpuImage = new GlRenderHelper(getContext());
		gpuImage.setFilter(blendFilter);

		Bitmap newBitmap = gpuImage.renderBitmap(currentBitmap);

		processedBitmaps.put(currentBitmap, newBitmap);

		setPictureImageBitmapNoReset(newBitmap);

		return newBitmap;
	}

	public final Bitmap applyContrastFilter(int value) {
		ContrastFilter contrastFilter = new ContrastFilter(value);

		GlRenderHelper gpuImage = new GlRenderHelper(getContext());
		gpuImage.setFilter(contrastFilter);

		Bitmap newBitmap = gpuImage.renderBitmap(currentBitmap);

		processedBitmaps.put(currentBitmap, newBitmap);

		setPictureImageBitmapNoReset(newBitmap);

		return newBitmap;
	}

	/**
	 * Maps the slider to an integer contrast: values up to 10 give 1, otherwise value / 10, so 35
	 * gives 3 and 100 gives 10. The result is then stored and shown again on the selected frame.
	 */
	public void applyStrengthFilter(int value) {

		scratchBitmap = null;
		if (value <= 10) {
			scratchBitmap = applyContrastFilter(1);
		} else {
			scratchBitmap = applyContrastFilter(value / 10);
		}

		processedBitmaps.put(currentBitmap, scratchBitmap);

		selectedFrame.setImageBitmapWithStatKeep(null);
		selectedFrame.setPictureBitmap(scratchBitmap, false);
	}


	/**
	 * id is a drawable resource passed to createBlendBitmap.
	 */
	public void applyBitmapFilter(int id) {

		scratchBitmap = null;

		scratchBitmap = createBlendBitmap(id);
		processedBitmaps.put(currentBitmap, scratchBitmap);

		selectedFrame.setImageBitmapWithStatKeep(null);
		selectedFrame.setPictureBitmap(scratchBitmap, false);

		selectedFrame.invalidate();
	}

	/**
	 * Blurs whatever bitmap is passed and shows it without touching processedBitmaps or
	 * bitmapList; like the other tools it leaves the result in scratchBitmap for OK to keep.
	 */
	public void applyEffectToSelected(Bitmap bm, int radius) {

		Bitmap blurredBitmap = BlurHelper.blur(bm, radius);
		scratchBitmap = blurredBitmap;

		// Cleared first, as in the other tools, before the new bitmap is set with the keep-state
		// flag false.
		selectedFrame.setImageBitmapWithStatKeep(null);

		selectedFrame.setPictureBitmap(blurredBitmap, false);

		selectedFrame.invalidate();
	}

	public int getShadowValue() {
		return shadowValue;
	}

	/**
	 * pictures must hold at least frameCount bitmaps. Frames from frameCount up are hidden and
	 * their paths nulled. The 4 is passed in the place where swapFrameWith passes maxScale.
	 */
	public void setPictures(List<Bitmap> pictures, boolean isCollage) {
		this.pictures = pictures;
		if (frameCount == 1) {
			frameViews[0].setIsLongclick(false);
		} else {
			frameViews[0].setIsLongclick(true);
		}
		for (int i = 0; i < maxFrames; i++) {
			frameViews[i].setVisibility(frameCount > i ? View.VISIBLE
					: View.INVISIBLE);
			frameViews[i].setTag(i);
			frameViews[i].setIndex(i);
			if (frameViews[i].getVisibility() == View.VISIBLE) {
				frameViews[i].setPicture(pictures.get(i), isCollage, null, 4);
			} else {
				framePaths[i] = null;
			}
		}
	}

	/**
	 * Sizes this view and the border overlay to height x width, places the frames, then requests
	 * layout. This view must already have LayoutParams. A null style keeps the previous template
	 * and radius.
	 */
	public void layoutCollage(Template style, int height, int width) {
		collageHeight = height;
		collageWidth = width;
		if (style != null) {
			this.collageStyle = style;
			this.radius = collageStyle.getRadius();
		}

		ViewGroup.LayoutParams lParams = this.getLayoutParams();
		lParams.height = height;
		lParams.width = width;
		this.setLayoutParams(lParams);

		// Laying out frame views :
		layoutFrames(height, width);

		// Laying out frame process view
		lParams = this.framesProcessView.getLayoutParams();
		lParams.height = height;
		lParams.width = width;
		this.framesProcessView.setLayoutParams(lParams);
		framesProcessView.invalidate();

		this.requestLayout();
	}

	/**
	 * Recomputes frame bounds at the given size. An offset of -1 leaves that offset as it is. New
	 * offsets are written into the template's CurveShape objects, so they persist for later
	 * layouts. The radius applied comes from getRadius().
	 */
	public void updateFrames(int height, int width, float radius,
			int innerOffset, int outerOffset) {
		Rect bounds;
		Path path;
		FrameLayout.LayoutParams lParams;
		int originX, originY, viewWidth, viewHeight;
		float xscale, yScale, scaleAspect;

		xscale = (float) width / 3060f;
		scaleAspect = (float) height / (float) width;
		yScale = height / (3060f * scaleAspect);

		for (int i = 0; i < collageStyle.getShapes().size(); i++) {
			if ((collageStyle.getShapes().size()) >= 1) {
				CurveShape s = collageStyle.getShapes().get(i);
				// -1 keeps the current offset
				if (innerOffset != -1) {
					s.setOffset(innerOffset);
					innerWidth = innerOffset;
				}
				if (outerOffset != -1) {
					s.setOffsetX(outerOffset);
					outerWidth = outerOffset;
				}
				bounds = collageStyle.getShapes().get(i).getBounds(scaleAspect);
				path = collageStyle.getShapes().get(i).buildPath(xscale, yScale,
						bounds.left, bounds.top, scaleAspect);

				// Each edge is rounded on its own and the size is their difference, so frames
				// sharing an edge meet on the same pixel. Example: left 101 and right 302 at scale
				// 0.5 give edges 51 and 151, so the width is 100.
				originX = (int) ((bounds.left * xscale * 1) + 0.5f);
				originY = (int) ((bounds.top * yScale * 1) + 0.5f);
				viewWidth = (int) ((bounds.right * xscale * 1) + 0.5f)
						- originX;
				viewHeight = (int) ((bounds.bottom * yScale * 1) + 0.5f)
						- originY;

				lParams = new FrameLayout.LayoutParams(viewWidth,
						viewHeight);
				lParams.setMargins(originX, originY, 0, 0);

				this.frameViews[i].setLayoutParams(lParams);
				this.frameViews[i].setPath(path);
				this.frameViews[i].setRadius((int) this.getRadius());
				this.frameViews[i].invalidate();
				this.frameViews[i].setVisibility(View.VISIBLE);

			} else {
				this.frameViews[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	public void resizeFrames(int radius, int innerOffset, int outerOffset) {
		// Reuses the size stored by layoutCollage.
		updateFrames(this.collageHeight, this.collageWidth, radius, innerOffset, outerOffset);
	}

	/**
	 * Scales the sticker so its width is a third of this view's width and places it at one third
	 * of the width and height. Example: a 1080 px wide view and a 720 px frame give scale 0.5. The
	 * bitmap is recorded in ownedBitmaps so onEditStickerBitmap can recycle it when the sticker is
	 * removed.
	 */
	public void addSticker(Bitmap bitmap) {
		BitmapFrame frame = new BitmapFrame(sourceSize);
		frame.setSourceBitmap(bitmap);
		float scale = getWidth() / 3.0f / frame.getWidth();
		Matrix matrix = new Matrix();
		Matrix translateMatrix = new Matrix();
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scale, scale);
		translateMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
		ownedBitmaps.add(bitmap);
		stickerView.addSticker(frame, matrix, translateMatrix, scaleMatrix);
		stickerView.refreshStickers();
		stickerView.invalidate();
	}

	/**
	 * Same steps as addSticker.
	 */
	public void addStickerBitmap(Bitmap bitmap) {
		BitmapFrame frame = new BitmapFrame(sourceSize);
		frame.setSourceBitmap(bitmap);
		float scale = getWidth() / 3.0f / frame.getWidth();
		Matrix matrix = new Matrix();
		Matrix translateMatrix = new Matrix();
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.postScale(scale, scale);
		translateMatrix.postTranslate(getWidth() / 3.0f, getHeight() / 3.0f);
		ownedBitmaps.add(bitmap);
		stickerView.addSticker(frame, matrix, translateMatrix, scaleMatrix);
		stickerView.refreshStickers();
		stickerView.invalidate();
	}

	public void addListener(StickerCallBack listener) {
		if (listeners != null) {
			listeners.add(listener);
		}
	}

	@Override
	public void onButtonDown() {
		if (listeners != null) {
			for (StickerCallBack listener : listeners) {
				listener.onButtonDown();
			}
		}
	}

	/**
	 * Forgets the chosen sticker before forwarding, so a later edit callback removes nothing.
	 */
	@Override
	public void onButtonCancel() {
		stickerSource = null;
		if (listeners != null) {
			for (StickerCallBack listener : listeners) {
				listener.onButtonCancel();
			}
		}

	}

	/**
	 * When a sticker was chosen, removes it from the canvas and recycles its source bitmap only if
	 * this view added that bitmap; bitmaps supplied by others are left alone. The event is then
	 * forwarded.
	 */
	@Override
	public void onEditStickerBitmap() {
		if (stickerSource != null) {
			stickerView.removeCurrentSticker();

			Bitmap bmp = stickerSource.getSourceBitmap();

			for (int i = 0; i < ownedBitmaps.size(); i++) {
				if (bmp == ownedBitmaps.get(i)) {
					ownedBitmaps.remove(bmp);
					bmp.recycle();
					bmp = null;
				}
			}
			stickerSource = null;

		}

		if (listeners != null) {
			for (StickerCallBack listener : listeners) {
				listener.onEditStickerBitmap();
			}
		}

	}

	@Override
	public void onStickerBackgroundColourClick(BitmapFrame sBitmap) {

		// Remembered so onEditStickerBitmap knows which sticker to remove.
		stickerSource = sBitmap;

		if (listeners != null) {
			for (StickerCallBack listener : listeners) {
				listener.onStickerBackgroundColourClick(sBitmap);
			}
		}

	}

	@Override
	public void onStickerSelected(BitmapFrame sBitmap) {
		stickerSource = sBitmap;
	}

	/**
	 * The filter at the given position of the filter strip.
	 */
	public static ShaderProgram createEffect(Context context, int position) {
		// Builds a fresh registry, so positions match those of every instance's filterRegistry.
		FilterRegistry registry = new FilterRegistry();
		registerFilters(registry);
		return createEffect(context, registry.filterTypes.get(position));
	}

	/**
	 * Builds a fresh shader on every call; nothing is cached. Types with no case (none of them
	 * registered) reach the default and throw.
	 */
	public static ShaderProgram createEffect(Context context, FilterType type) {
		ShaderProgram resEffect = null;

		switch (type) {

		// Every case builds a new instance; parameters such as contrast 2 or hue 140 are fixed
		// here.
		case NORMAL:
			resEffect = new NormalFilter(1.0f);
			break;
		case CONTRAST:
			resEffect = new ContrastFilter(2.f);
			break;
		case GAMMA:
			resEffect = new GammaFilter(1.f);
			break;
		case INVERT:
			resEffect = new InvertFilter();
			break;
		case PIXELATION:
			resEffect = new PixelationFilter();
			break;
		case HUE:
			resEffect = new HueFilter(140.f);
			break;
		case GRAYSCALE:
			resEffect = new GrayscaleFilter();
			break;
		case SEPIA:
			resEffect = new SepiaFilter();
			break;
		case SHARPEN:
			SharpenFilter sharpenFilter = new SharpenFilter();
			sharpenFilter.setSharpness(2.0f);
			resEffect = sharpenFilter;
			break;
		case SOBEL_EDGE_DETECTION:
			resEffect = new SobelEdgeDetectionFilter();
			break;
		case EMBOSS:
			resEffect = new EmbossFilter();
			break;
		case POSTERIZE:
			resEffect = new PosterizeFilter();
			break;
		case FILTER_GROUP:
			List<ShaderProgram> filters = new LinkedList<ShaderProgram>();
			filters.add(new ContrastFilter());
			filters.add(new DirectionalSobelEdgeFilter());
			filters.add(new GrayscaleFilter());
			resEffect = new MultiPassFilterRenderer(filters);
			break;
		case SATURATION:
			resEffect = new SaturationFilter(1.0f);
			break;
		case EXPOSURE:
			resEffect = new ExposureFilter(0.0f);
			break;
		case HIGHLIGHT_SHADOW:
			resEffect = new HighlightShadowFilter(0.0f, 1.0f);
			break;
		case MONOCHROME:
			resEffect = new MonochromeFilter(1.0f, new float[] { 0.6f, 0.45f, 0.3f, 1.0f });
			break;
		case VIGNETTE:
			PointF centerPoint = new PointF();
			centerPoint.x = 0.5f;
			centerPoint.y = 0.5f;
			resEffect = new VignetteFilter(centerPoint, new float[] { 0.0f, 0.0f,
					0.0f }, 0.3f, 0.75f);
			break;
		case TONE_CURVE:
			ToneCurveFilter toneCurveFilter = new ToneCurveFilter();
			// Opens the curve resource stream on every call.
			toneCurveFilter.setFromCurveFileInputStream(context.getResources().openRawResource(com.Royale.blazing.RPE.R.raw.tone_cuver_sample));
			resEffect = toneCurveFilter;
			break;
		case BLEND_DIFFERENCE:
			resEffect = createLookupEffect(context, BlendDifferenceFilter.class);
			break;
		case BLEND_COLOR_BURN:
			resEffect = createLookupEffect(context, BlendColorBurnFilter.class);
			break;
		case BLEND_COLOR_DODGE:
			resEffect = createLookupEffect(context, BlendColorDodgeFilter.class);
			break;
		case BLEND_DARKEN:
			resEffect = createLookupEffect(context, BlendDarkenFilter.class);
			break;
		case BLEND_DISSOLVE:
			resEffect = createLookupEffect(context, BlendDissolveFilter.class);
			break;
		case BLEND_EXCLUSION:
			resEffect = createLookupEffect(context, BlendExclusionFilter.class);
			break;
		case BLEND_HARD_LIGHT:
			resEffect = createLookupEffect(context, BlendHardLightFilter.class);
			break;
		case BLEND_LIGHTEN:
			resEffect = createLookupEffect(context, BlendLightenFilter.class);
			break;
		case BLEND_ADD:
			resEffect = createLookupEffect(context, BlendAddFilter.class);
			break;
		case BLEND_DIVIDE:
			resEffect = createLookupEffect(context, BlendDivideFilter.class);
			break;
		case BLEND_MULTIPLY:
			resEffect = createLookupEffect(context, BlendMultiplyFilter.class);
			break;
		case BLEND_OVERLAY:
			resEffect = createLookupEffect(context, BlendOverlayFilter.class);
			break;
		case BLEND_SCREEN:
			resEffect = createLookupEffect(context, BlendScreenFilter.class);
			break;
		case BLEND_ALPHA:
			resEffect = createLookupEffect(context, BlendAlphaFilter.class);
			break;
		case BLEND_COLOR:
			resEffect = createLookupEffect(context, BlendColorFilter.class);
			break;
		case BLEND_HUE:
			resEffect = createLookupEffect(context, BlendHueFilter.class);
			break;
		case BLEND_SATURATION:
			resEffect = createLookupEffect(context, BlendSaturationFilter.class);
			break;
		case BLEND_LUMINOSITY:
			resEffect = createLookupEffect(context, BlendLuminosityFilter.class);
			break;
		case BLEND_LINEAR_BURN:
			resEffect = createLookupEffect(context, BlendLinearBurnFilter.class);
			break;
		case BLEND_SOFT_LIGHT:
			resEffect = createLookupEffect(context, BlendSoftLightFilter.class);
			break;
		case BLEND_SUBTRACT:
			resEffect = createLookupEffect(context, BlendSubtractFilter.class);
			break;
		case BLEND_CHROMA_KEY:
			resEffect = createLookupEffect(context, BlendChromaKeyFilter.class);
			break;
		case LOOKUP_AMATORKA:
			SecondTextureFilter lookupFilter = new LookupFilter();
			lookupFilter.setBitmap(BitmapFactory.decodeResource(
					context.getResources(), com.Royale.blazing.RPE.R.drawable.lookup_amatorka));
			resEffect = lookupFilter;
			break;
		case I_1977:
			resEffect = new Filter1977(context);
			break;
		case I_AMARO:
			resEffect = new AmaroFilter(context);
			break;
		case I_BRANNAN:
			resEffect = new BrannanFilter(context);
			break;
		case I_EARLYBIRD:
			resEffect = new EarlyBirdFilter(context);
			break;
		case I_HEFE:
			resEffect = new HefeFilter(context);
			break;
		case I_HUDSON:
			resEffect = new HudsonFilter(context);
			break;
		case I_INKWELL:
			resEffect = new InkwellFilter(context);
			break;
		case I_LOMO:
			resEffect = new LomoFilter(context);
			break;
		case I_LORDKELVIN:
			resEffect = new LordKelvinFilter(context);
			break;
		case I_NASHVILLE:
			resEffect = new NashvilleFilter(context);
			break;
		case I_RISE:
			resEffect = new RiseFilter(context);
			break;
		case I_SIERRA:
			resEffect = new SierraFilter(context);
			break;
		case I_SUTRO:
			resEffect = new SutroFilter(context);
			break;
		case I_TOASTER:
			resEffect = new ToasterFilter(context);
			break;
		case I_VALENCIA:
			resEffect = new ValenciaFilter(context);
			break;
		case I_WALDEN:
			resEffect = new WaldenFilter(context);
			break;
		case I_XPROII:
			resEffect = new XproIIFilter(context);
			break;
		default:
			throw new IllegalStateException("No filter of that type!");

		}
		return resEffect;
	}

	/**
	 * Instantiates the class reflectively, so it needs an accessible no-argument constructor.
	 * Every blend type gets the same drawable as its second texture; any failure is printed and
	 * null is returned.
	 */
	public static ShaderProgram createLookupEffect(Context context,
			Class<? extends SecondTextureFilter> lookupClass) {
		ShaderProgram resEffect;
		SecondTextureFilter lookupFilter;

		try {
			lookupFilter = lookupClass.newInstance();
			lookupFilter.setBitmap(BitmapFactory.decodeResource(
					context.getResources(), com.Royale.blazing.RPE.R.drawable.xml_bgselector));

			resEffect = lookupFilter;
		} catch (Exception e) {
			e.printStackTrace();
			resEffect = null;
		}
		return resEffect;
	}

	/**
	 * The sharpen result is cached and shown once more on the selected frame.
	 */
	public void applyIntensityToSelected(int value) {
		scratchBitmap = null;
		scratchBitmap = applySharpenFilter(value);
		processedBitmaps.put(currentBitmap, scratchBitmap);

		selectedFrame.setImageBitmapWithStatKeep(null);

		selectedFrame.setPictureBitmap(scratchBitmap, false);

		selectedFrame.invalidate();
	}

	/**
	 * A null resource or the asset name "ori" removes the overlay by setting its width to 0; any
	 * other resource is drawn over the current view size. res must have a non-null asset name.
	 * currentResource is read back from the overlay afterwards.
	 */
	public void setFrameResource(BorderItem res) {
		if ((res != null)
				&& (res.getAssetName()
						.compareTo("ori") != 0)) {
			frameContainer.invalidate();
			framesProcessView.frameWidth = getWidth();
			framesProcessView.frameHeight = getHeight();
			framesProcessView.setResource(res);
		} else {
			framesProcessView.frameWidth = 0;
			framesProcessView.setResource(null);
		}
		currentResource = framesProcessView.getCurrentRes();

		framesProcessView.invalidate();

	}

	/**
	 * Runs the same steps as setFrameResource.
	 */
	public void setFrameResourceSized(BorderItem res, int h, int w) {

		if ((res != null)
				&& (res.getAssetName()
						.compareTo("ori") != 0)) {
			frameContainer.invalidate();
			framesProcessView.frameWidth = this.getWidth();
			framesProcessView.frameHeight = this.getHeight();
			framesProcessView.setResource(res);
		} else {
			framesProcessView.frameWidth = 0;
			framesProcessView.setResource(null);
		}
		currentResource = framesProcessView.getCurrentRes();

		framesProcessView.invalidate();

	}

	/**
	 * Stores b in the selected frame and its bitmapList slot, then applies the current radius to
	 * all frames again.
	 */
	public void setSelectedBitmap(Bitmap b, String inputDrawingPath) {

		if (selectedFrame != null) {

			if (b == null) {
				inputDrawingPath = "";
			}

			setFrameBitmap(selectedFrame, b, inputDrawingPath);
			setFrameRadius((int) radius);

		}

	}


	/**
	 * Applies to all maxFrames frames, hidden ones included, and stores the value.
	 */
	public void setFrameRadius(int value) {

		for (int i = 0; i < maxFrames; i++) {
			frameViews[i].applyCornerRadius(value);
		}
		radius = value;

	}

	/**
	 * Matches frames by identity and stops at the first match; a view that is not a frame changes
	 * nothing. bitmap must be non-null because its width sets sourceSize.
	 */
	public final void setFrameBitmap(View imageView, Bitmap bitmap, String k) {

		for (int i = 0; i < maxFrames; i++) {
			if (frameViews[i] == imageView) {
				frameViews[i].setImageBitmap(bitmap);

				bitmapList.set(i, bitmap);
				sourceSize = bitmap.getWidth() / 2;

				return;

			}
		}
	}

	/**
	 * Shows the main bottom bar and hides every tool panel. When a selection listener is set, it
	 * highlights the frame, records it as the swap origin and notifies the listener with action 2.
	 */
	public void startFrameSwap(int frameIndex) {
		CollageEditorActivity.bottomBar.setVisibility(View.VISIBLE);
		CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.GONE);
		CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(false);
		CollageEditorActivity.swipeLayout.setVisibility(View.GONE);

		CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.blendLayout.setVisibility(View.GONE);

		if (selectionListener != null) {
			selectedFrame = frameViews[frameIndex];
			selectedFrame.setDrowRectangle(true);
			beginFrameSwap();
			selectionListener.onFrameSelected(
					frameViews[frameIndex], 2,
					framePaths[frameIndex]);
			selectedIndex = frameIndex;
		}
	}

	/**
	 * Selects a frame from code with the same steps as a frame's own select event.
	 */
	public void selectFrame(int frameIndex) {

		SharedState.selectedFrameIndex = frameIndex;

		// confirm any open adjustment panel first
		if (CollageEditorActivity.blurSeekBarLayout.isShown()) {

			// Open adjustment panels are confirmed while the previous frame is still selected,
			// before selectedFrame changes below.
			CollageEditorActivity.blurOkButton.performClick();
		}

		if (CollageEditorActivity.contrastSeekBarLayout.isShown()) {

			CollageEditorActivity.contrastOkButton.performClick();
		}

		if (CollageEditorActivity.sharpnessSeekBarLayout.isShown()) {

			CollageEditorActivity.sharpnessOkButton.performClick();
		}

		if (CollageEditorActivity.blendLayout.isShown()) {

			CollageEditorActivity.blendOkButton.performClick();
		}


		selectedFrame = frameViews[frameIndex];

		// The highlight is read before all are cleared, so selecting an already highlighted frame
		// leaves it unhighlighted, and selecting any other frame highlights it.
		Boolean toggle = selectedFrame.getDrowRectangle();

		for (int i = 0; i < maxFrames; i++) {
			frameViews[i].setDrowRectangle(false);
		}

		// Does nothing unless a swap is pending; with a pending swap, this frame becomes its
		// target.
		swapFrameWith(selectedFrame);

		if (!toggle) {
			selectedFrame.setDrowRectangle(true);
		}

		CollageEditorActivity.bottomBar.setVisibility(View.GONE);
		CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
		CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(true);
		CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);

		CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
		CollageEditorActivity.blendLayout.setVisibility(View.GONE);

		clearEditorViews();
		if (CollageEditorActivity.templateSelectorView != null) {
			CollageEditorActivity.templateSelectorView.clear();
			CollageEditorActivity.templateSelectorView = null;
		}
		// Refreshed after any swap so it is the bitmap now in this frame.
		currentBitmap = getSelBitmap();

		if (frameSelectionListener != null) {
			frameSelectionListener.onFrameBitmapChanged(selectedFrame,
					framePaths[frameIndex]);
		}
	}

	/**
	 * Its constructor also writes the outer clickedIndex, which onItemClick reads.
	 */
	class IndexedItemClickListener implements View.OnClickListener {

		public int itemIndex;

		public IndexedItemClickListener(int index) {
			clickedIndex = index;
			this.itemIndex = index;
		}

		@Override
		public void onClick(View v) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v
					.getLayoutParams();

			if (params != null && itemClickListener != null) {

				int height = params.height;
				itemClickListener.onItemSelected(v, itemIndex,
						params.leftMargin, params.topMargin, params.width,
						height);
			}

		}

	}

	/**
	 * Option 2 treats item as a ColorItem and sets a color; any other option treats it as a
	 * BackgroundItem, tiled when its style is TITLE. backgroundItem is cleared first, so after a
	 * color choice renderCollage tiles.
	 */
	public void setClickedIndexOption(int option, ImageSourceItem item) {

		backgroundItem = null;
		if (item != null) {
			if (option == 2) {

				this.setBackgroundColor(((ColorItem) item).getColor());
				return;

			}
			backgroundItem = (BackgroundItem) item;
			if (backgroundItem.getStyle() == BackgroundItem.BackgroundTitleType.TITLE) {
				this.setBackgroundBitmap((backgroundItem.getBitmap()), true);
			} else {
				this.setBackgroundBitmap((backgroundItem.getBitmap()), false);
			}

		}
	}

	/**
	 * Hook called on touches of the photo options view and from clearEditorViews; it has no body.
	 */
	public void onTouchBlank() {
	}

	protected class RotateOneEightyClickListener implements View.OnClickListener {

		public RotateOneEightyClickListener() {
		}

		@Override
		public void onClick(View v) {
			// A flip then a 180 degree turn, which together mirror the image horizontally.
			flipAndRotateSelected(180f);
		}

	}

	public class RotateNinetyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			rotateSelectedImage(90f);
		}

	}


	/**
	 * Receives select and tap events from each CollageImageView; onFrameSelect repeats the steps
	 * of selectFrame.
	 */
	class FrameEventListener implements CollageImageView.FrameEventCallback {

		public FrameEventListener() {
		}

		@Override
		public void onFrameSelect(int frameIndex) {

			SharedState.selectedFrameIndex = frameIndex;

			if (CollageEditorActivity.blurSeekBarLayout.isShown()) {

				CollageEditorActivity.blurOkButton.performClick();
			}

			if (CollageEditorActivity.contrastSeekBarLayout.isShown()) {

				CollageEditorActivity.contrastOkButton.performClick();
			}

			if (CollageEditorActivity.sharpnessSeekBarLayout.isShown()) {

				CollageEditorActivity.sharpnessOkButton.performClick();
			}

			if (CollageEditorActivity.blendLayout.isShown()) {

				CollageEditorActivity.blendOkButton.performClick();
			}
			Boolean toggle;


			selectedFrame = frameViews[frameIndex];

			toggle = selectedFrame.getDrowRectangle();

			// clear the highlight on all frames
			for (int i = 0; i < maxFrames; i++) {
				frameViews[i].setDrowRectangle(false);
			}

			swapFrameWith(selectedFrame);

			if (!toggle) {
				selectedFrame.setDrowRectangle(true);
			}

			CollageEditorActivity.bottomBar.setVisibility(View.GONE);
			CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
			CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(true);
			CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);

			CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.blendLayout.setVisibility(View.GONE);

			clearEditorViews();
			if (CollageEditorActivity.templateSelectorView != null) {
				CollageEditorActivity.templateSelectorView.clear();
				CollageEditorActivity.templateSelectorView = null;
			}
			currentBitmap = getSelBitmap();

			if (frameSelectionListener != null) {

				frameSelectionListener.onFrameBitmapChanged(selectedFrame,
						framePaths[frameIndex]);
			}

		}

		@Override
		public void onFrameTap(int frameIndex) {

			// Acts only on a highlighted frame while no swap is pending. It closes an open filter
			// panel, inflates fresh photo options, confirms open adjustment panels and, unless the
			// editor is locked, switches to the sub-function bar.
			if (selectedFrame.getDrowRectangle() && !swapPending) {

				LibCollageViewSelectorFilter editor = TemplateView.currentEditor;

				if (editor != null) {
					editor.release();
					// Reached only when a panel is open, so filterListener is set whenever
					// FilterApplyClickListener created that panel.
					filterListener.onFilterApplied(currentEditor);
					currentEditor = null;
				}
				// set the draw rect here to true
				selectedFrame.setDrowRectangle(true);
				showPhotoOptions();

				if (CollageEditorActivity.blurSeekBarLayout.isShown()) {

					CollageEditorActivity.blurOkButton.performClick();
				}

				if (CollageEditorActivity.contrastSeekBarLayout.isShown()) {

					CollageEditorActivity.contrastOkButton.performClick();
				}

				if (CollageEditorActivity.sharpnessSeekBarLayout.isShown()) {

					CollageEditorActivity.sharpnessOkButton.performClick();
				}

				if (CollageEditorActivity.blendLayout.isShown()) {

					CollageEditorActivity.blendOkButton.performClick();
				}


				if (!CollageEditorActivity.isLocked) {
					CollageEditorActivity.bottomBar.setVisibility(View.GONE);
					CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
					CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(true);
					CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);

					CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
					CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
					CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
					CollageEditorActivity.blendLayout.setVisibility(View.GONE);

					if (CollageEditorActivity.templateSelectorView != null) {
						CollageEditorActivity.templateSelectorView.clear();
						CollageEditorActivity.templateSelectorView = null;
					}
				}

				if (photoOptionsView != null) {

					currentBitmap = getSelBitmap();

					Bitmap selBmp = currentBitmap;
					// The buttons are wired only when the selected frame has a usable bitmap to
					// rotate, filter or flip.
					if (selBmp != null && !selBmp.isRecycled()) {
						rotateButton = (ImageView) photoOptionsView
								.findViewById(com.Royale.blazing.RPE.R.id.image_ad);
						rotateButton.setOnClickListener(
								new RotateNinetyClickListener());

						filterButton = (ImageView) photoOptionsView
								.findViewById(com.Royale.blazing.RPE.R.id.imageView2);
						filterButton.setOnClickListener(
								new FilterApplyClickListener());

						flipButton = (ImageView) photoOptionsView
								.findViewById(com.Royale.blazing.RPE.R.id.imageView3);
						flipButton.setOnClickListener(
								new RotateOneEightyClickListener());
					}
				}
			}

		}
	}

	/**
	 * Two parallel lists: entry i of each belongs to strip position i.
	 */
	private static class FilterRegistry {
		public List<String> filterNames = new LinkedList<String>();
		public List<FilterType> filterTypes = new LinkedList<FilterType>();

		public void addFilter(String name, FilterType type) {
			filterNames.add(name);
			filterTypes.add(type);
		}
	}

	/**
	 * Declaration order plays no part in the strip; positions come only from registerFilters.
	 */
	private enum FilterType {
		NORMAL, CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT, HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR, BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN, I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
	}

	/**
	 * The open editor is passed as a RelativeLayout. FilterApplyClickListener calls
	 * onFilterCancelled when it opens a panel and onFilterApplied when it closes one.
	 */
	public interface FilterListener {
		public void onFilterApplied(RelativeLayout contentLayout);

		public void onFilterCancelled(RelativeLayout contentLayout);
	}

	/**
	 * Confirms any open adjustment panel and clears the other tool panels before toggling the
	 * filter panel.
	 */
	public class FilterApplyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (CollageEditorActivity.blurSeekBarLayout.isShown()) {

				CollageEditorActivity.blurOkButton.performClick();
			}

			if (CollageEditorActivity.contrastSeekBarLayout.isShown()) {

				CollageEditorActivity.contrastOkButton.performClick();
			}

			if (CollageEditorActivity.sharpnessSeekBarLayout.isShown()) {

				CollageEditorActivity.sharpnessOkButton.performClick();
			}

			if (CollageEditorActivity.blendLayout.isShown()) {

				CollageEditorActivity.blendOkButton.performClick();
			}

			CollageEditorActivity.bottomBar.setVisibility(View.GONE);
			CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.VISIBLE);
			CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(true);
			CollageEditorActivity.swipeLayout.setVisibility(View.VISIBLE);

			CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.blendLayout.setVisibility(View.GONE);

			clearEditorViews();
			if (CollageEditorActivity.templateSelectorView != null) {
				CollageEditorActivity.templateSelectorView.clear();
				CollageEditorActivity.templateSelectorView = null;
			}
			// opens the filter panel, or applies and closes it when already open
			if (filterListener != null) {
				if (currentEditor == null) {
					// Opens on the current unfiltered source of the selected frame.
					currentEditor = new LibCollageViewSelectorFilter(context, currentBitmap);
					filterListener.onFilterCancelled(currentEditor);
				} else {
					currentEditor.release();

					filterListener.onFilterApplied(currentEditor);
					currentEditor = null;
				}
			}

		}

	}

	public interface ItemClickCallback {
		/**
		 * x and y are the frame's left and top margins, w and h its layout size.
		 */
		public void onItemSelected(View item, int position, int x, int y,
				int w, int h);
	}

	/**
	 * Same steps as startFrameSwap, triggered by a long press on a frame.
	 */
	class FrameLongClickListener implements CollageImageView.CustomLongClickListener {

		public FrameLongClickListener() {
		}

		@Override
		public void onFrameLongClick(int frameIndex) {
			CollageEditorActivity.bottomBar.setVisibility(View.VISIBLE);
			CollageEditorActivity.bottomSubFunctionsLayout.setVisibility(View.GONE);
			CollageEditorActivity.templateView.selectedFrame.setlongclickEnable(false);
			CollageEditorActivity.swipeLayout.setVisibility(View.GONE);

			CollageEditorActivity.contrastSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.blurSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.sharpnessSeekBarLayout.setVisibility(View.GONE);
			CollageEditorActivity.blendLayout.setVisibility(View.GONE);

			if (selectionListener != null) {
				selectedFrame = frameViews[frameIndex];
				selectedFrame.setDrowRectangle(true);
				beginFrameSwap();
				selectionListener.onFrameSelected(
						frameViews[frameIndex], 2,
						framePaths[frameIndex]);
				selectedIndex = frameIndex;
			}

		}
	}

	public interface ViewSelectionListener {

		/**
		 * Both callers here pass action type 2.
		 */
		public void onFrameSelected(View v, int actiontype,
				String path);

	}

	public interface FrameSelectionListener {

		public void onFrameBitmapChanged(View v, String path);

	}

	class TemplateTouchListener implements View.OnTouchListener {

		public TemplateTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			onTouchBlank();
			// Returns false so the touch still reaches the options view.
			return false;
		}

	}


	/**
	 * Records the selected frame and its bitmap as the origin of the swap; the next swapFrameWith
	 * completes it.
	 */
	public void beginFrameSwap() {
		originalFrame = selectedFrame;
		setOriginalBitmap(originalFrame);

		swapPending = true;

	}

	/**
	 * Leaves originalBitmap null when the frame's index lies beyond bitmapList.
	 */
	private void setOriginalBitmap(View imageView) {
		if (frameViews != null && bitmapList != null) {
			for (int i = 0; i < maxFrames; i++) {
				if (imageView == frameViews[i]) {
					if (i < bitmapList.size()) {
						originalBitmap = bitmapList.get(i);
					} else {
						originalBitmap = null;
					}
					return;
				}
			}
		}
	}

	/**
	 * Completes a pending swap. Selecting the origin frame itself just clears the flag and
	 * exchanges nothing. Otherwise each frame receives the other's bitmap and bitmapList is
	 * updated through setExchangeViewBitmap. originalBitmap is reassigned before each call because
	 * that method writes whatever originalBitmap holds into the matched slot.
	 */
	public final void swapFrameWith(View imageView) {

		Bitmap selBitmap, tempBmp;

		// only acts while a swap started by a long click is pending

		if (swapPending) {

			swapPending = false;

			CollageImageView sourceFrame = originalFrame;

			if (imageView != sourceFrame) {

				CollageImageView currentImageView = (CollageImageView) imageView;

				originalBitmap = getFrameBitmap(originalFrame);
				selBitmap = getFrameBitmap(imageView);

				tempBmp = originalBitmap;

				// put the original bitmap into the target frame
				if (tempBmp != null) {
					currentImageView.setPicture(tempBmp,
							true, null, maxScale);
				}

				setExchangeViewBitmap(imageView);
				// Long click is turned off on the target frame once it has received the bitmap.
				currentImageView.setlongclickEnable(false);

				// put the target bitmap into the original frame
				if (selBitmap != null) {
					sourceFrame.setPicture(selBitmap,
							true, null, maxScale);
				}
				originalBitmap = selBitmap;

				setExchangeViewBitmap(originalFrame);

				swapPending = false;

				currentImageView.setDrowRectangle(true);

			}

		}

	}

	/**
	 * Searches only the first bitmapList.size() frames; a frame with no slot, or a view that is
	 * not a frame, gives null.
	 */
	public Bitmap getFrameBitmap(View imageView) {
		if (frameViews != null && bitmapList != null) {
			for (int i = 0; i < bitmapList.size(); i++) {
				if (imageView == frameViews[i]) {
					return bitmapList.get(i);
				}
			}
		}
		return null;
	}

	public void showPhotoOptions() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent on every call, replacing the previous options view.
		photoOptionsView = inflater.inflate(com.Royale.blazing.RPE.R.layout.view_photo_options, null);
		photoOptionsView.setOnTouchListener(new TemplateTouchListener());

	}

	/**
	 * Tears down every tool panel held in CollageEditorActivity's static fields: it empties the
	 * two containers, releases the panels that support release, nulls every reference and resets
	 * the cached bitmap, the panel-open flag and the back-key handler. Callers run it before
	 * switching to another tool.
	 */
	public void clearEditorViews() {

		CollageEditorActivity.templateView.onTouchBlank();

		CollageEditorActivity.subFunctionLayout.removeAllViews();
		CollageEditorActivity.seekBarContainer.removeAllViews();

		CollageEditorActivity.overlayView = null;

		if (CollageEditorActivity.shapeEditorView != null) {
			CollageEditorActivity.shapeEditorView = null;
		}

		// Errors from clearing the template selector are logged or discarded so teardown continues
		// with the remaining panels.
		if (CollageEditorActivity.templateSelectorView != null) {
			try {
				CollageEditorActivity.templateSelectorView.clear();
				CollageEditorActivity.templateSelectorView = null;
			} catch (Exception e) {
				Log.e("Erorrr..", e.toString());
			} catch (Throwable a) {
				a.toString();
			}

		}
		if (CollageEditorActivity.effectView != null) {
			CollageEditorActivity.effectView.release();

			CollageEditorActivity.effectView = null;
		}
		if (CollageEditorActivity.frameSelectorView != null) {
			CollageEditorActivity.frameSelectorView.release();

			CollageEditorActivity.frameSelectorView = null;
		}

		if (CollageEditorActivity.stickerView != null) {
			CollageEditorActivity.stickerView.release();
			CollageEditorActivity.stickerView = null;
		}

		if (CollageEditorActivity.backgroundChooserView != null) {
			CollageEditorActivity.backgroundChooserView.releaseAdapters();

			CollageEditorActivity.backgroundChooserView = null;
		}
		if (CollageEditorActivity.commonPanel != null) {
			CollageEditorActivity.commonPanel = null;
		}
		if (CollageEditorActivity.photoProcessor != null) {
			CollageEditorActivity.photoProcessor.release();
			CollageEditorActivity.photoProcessor = null;
		}
		if (CollageEditorActivity.gradientBgView != null) {
			CollageEditorActivity.gradientBgView = null;
		}

		CollageEditorActivity.cachedBitmap = null;
		CollageEditorActivity.panelOpen = false;

		CollageEditorActivity.backKeyHandler = null;
	}

}
