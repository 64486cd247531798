/*
 * Runs a photo collage editor. It reads the image URIs passed in the "uris" intent extra, loads
 * each one at a size picked by getCellSize, and lays the images out in a TemplateView. The bottom
 * bar opens one sub-panel at a time (templates, adjust, background, frame, sticker, common) into
 * subFunctionLayout. Every show method first calls clearEditors, which tears down whatever panel
 * is open. Much of the state is held in static fields so the separate listener classes can reach
 * the views and bitmaps. Saving draws the collage container into a bitmap and passes it to
 * GallerySaver. Call order: onCreate, then loadEditorData, then initViews, then the image loader,
 * whose callback applies the first template and opens the template chooser.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;

import research.visulizations.collagemakerphotoeditor.data.lib.InstaTextView;
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateTopBar;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;
import research.visulizations.collagemakerphotoeditor.data.view.ViewTemplateBottomBar;

/**
 * Serves as the callback target for three sources: CommonBar clicks arrive in onItemClicked,
 * TemplateView filter results in onFilterApplied and onFilterCancelled, and template picks in
 * onTemplateChanged. The static view fields hold the views found by the most recent initViews, so
 * a new instance reassigns them when it starts.
 */
@SuppressLint("WrongConstant")
public class CollageEditorActivity extends BaseActivity implements
		CommonBar.OnCommonClickListener, TemplateView.FilterListener, TemplateSelectorView.OnTemplateChangedListener
{
	/**
	 * Drawable ids in a fixed order: 31 bokeh masks at indexes 0 to 30, 17 artistic masks at 31 to
	 * 47, then the lights masks from 48 on. The lights numbers skip some suffixes, so an index
	 * does not match the number in a name. For example, index 48 is lights_1 and index 49 is
	 * lights_3.
	 */
	public static final Integer[] maskResIds = new Integer[] { R.drawable.i_mask_bokeh_1, R.drawable.i_mask_bokeh_2,
			R.drawable.i_mask_bokeh_3, R.drawable.i_mask_bokeh_4, R.drawable.i_mask_bokeh_5, R.drawable.i_mask_bokeh_6,
			R.drawable.i_mask_bokeh_7, R.drawable.i_mask_bokeh_8, R.drawable.i_mask_bokeh_9, R.drawable.i_mask_bokeh_10,
			R.drawable.i_mask_bokeh_11, R.drawable.i_mask_bokeh_12, R.drawable.i_mask_bokeh_13, R.drawable.i_mask_bokeh_14,
			R.drawable.i_mask_bokeh_15, R.drawable.i_mask_bokeh_16, R.drawable.i_mask_bokeh_17, R.drawable.i_mask_bokeh_18,
			R.drawable.i_mask_bokeh_19, R.drawable.i_mask_bokeh_20, R.drawable.i_mask_bokeh_21, R.drawable.i_mask_bokeh_22,
			R.drawable.i_mask_bokeh_23, R.drawable.i_mask_bokeh_24, R.drawable.i_mask_bokeh_25, R.drawable.i_mask_bokeh_26,
			R.drawable.i_mask_bokeh_27, R.drawable.i_mask_bokeh_28, R.drawable.i_mask_bokeh_29, R.drawable.i_mask_bokeh_30,
			R.drawable.i_mask_bokeh_31,

			R.drawable.i_mask_artistic_1, R.drawable.i_mask_artistic_2, R.drawable.i_mask_artistic_3, R.drawable.i_mask_artistic_4,
			R.drawable.i_mask_artistic_5, R.drawable.i_mask_artistic_6, R.drawable.i_mask_artistic_7, R.drawable.i_mask_artistic_8,
			R.drawable.i_mask_artistic_9, R.drawable.i_mask_artistic_10, R.drawable.i_mask_artistic_11, R.drawable.i_mask_artistic_12,
			R.drawable.i_mask_artistic_13, R.drawable.i_mask_artistic_14, R.drawable.i_mask_artistic_15, R.drawable.i_mask_artistic_16,
			R.drawable.i_mask_artistic_17,

			R.drawable.i_mask_lights_1,
			R.drawable.i_mask_lights_3, R.drawable.i_mask_lights_4, R.drawable.i_mask_lights_5, R.drawable.i_mask_lights_6,
			R.drawable.i_mask_lights_7, R.drawable.i_mask_lights_8, R.drawable.i_mask_lights_9, R.drawable.i_mask_lights_10,
			R.drawable.i_mask_lights_11, R.drawable.i_mask_lights_12, R.drawable.i_mask_lights_13, R.drawable.i_mask_lights_14,
			R.drawable.i_mask_lights_15, R.drawable.i_mask_lights_16, R.drawable.i_mask_lights_17, R.drawable.i_mask_lights_18,
			R.drawable.i_mask_lights_20, R.drawable.i_mask_lights_21, R.drawable.i_mask_lights_22, R.drawable.i_mask_lights_23,
			R.drawable.i_mask_lights_24, R.drawable.i_mask_lights_25,
			R.drawable.i_mask_lights_27, R.drawable.i_mask_lights_28, R.drawable.i_mask_lights_29, R.drawable.i_mask_lights_30,
			R.drawable.i_mask_lights_31, R.drawable.i_mask_lights_32, R.drawable.i_mask_lights_33, R.drawable.i_mask_lights_34,
			R.drawable.i_mask_lights_35, R.drawable.i_mask_lights_36, R.drawable.i_mask_lights_37, R.drawable.i_mask_lights_38 };

	public static int sessionCount = 0;
	public static int sessionIndex = 0;
	public AlertDialog textDialog;
	public static boolean isLocked = false;
	/**
	 * Built lazily by showGradientBackground and set back to null by clearEditors. While it is
	 * non-null, a repeat call adds nothing.
	 */
	public static GradientBarView gradientBgView;
	public static boolean isSaving = false;
	/**
	 * When set, it lives in seekBarContainer. onItemClicked removes it there, and clearEditors
	 * drops the reference.
	 */
	public static ShadowControlLayout overlayView;

	public TemplateManager templateManager;
	/**
	 * The collage canvas. It is assigned in initViews and read by saveCollage, onActivityResult,
	 * the panels and the listener classes, so none of them may run before initViews.
	 */
	public static TemplateView templateView;
	public InstaTextView instaTextView;
	public FrameLayout mainLayout;
	/**
	 * Non-null exactly while the common panel is shown. toggleCommonPanel uses this as its
	 * open/closed state.
	 */
	public static CommonBar commonPanel;

	public EditText textInput;
	public ImageView colorButton;
	public TextView textNameView;
	public ImageView doneButton;
	public ImageView cancelButton;
	public ImageView fontIcon;
	public GridView backgroundGrid;
	public GridView fontGrid;
	public ImageView textToolIcon;

	public BaseAdapter blendAdapter;
	public static HorizontalListView blendListView;
	public static SeekBar sharpnessSeekBar;
	public static RelativeLayout sharpnessSeekBarLayout;
	public static SeekBar blurSeekBar;
	public static ImageView blurCancelButton;
	public static ImageView contrastCancelButton;
	public static ImageView sharpnessCancelButton;
	public static ImageView blendOkButton;
	public static ImageView blendCloseButton;
	public static ImageView blurOkButton;
	public static ImageView contrastOkButton;
	public static ImageView sharpnessOkButton;
	public ImageView blendCloseImage;

	public static RelativeLayout subFunctionLayout;
	public static RelativeLayout swipeLayout;
	public static RelativeLayout blendLayout;
	public static RelativeLayout blurSeekBarLayout;
	public static RelativeLayout contrastSeekBarLayout;
	public static SeekBar contrastSeekBar;
	public static FrameLayout seekBarContainer;
	public static LinearLayout bottomSubFunctionsLayout;
	public LinearLayout dismissButton;
	public LinearLayout contrastButton;
	public LinearLayout resetButton;
	public LinearLayout swipeButton;
	public LinearLayout rotateButton;
	public LinearLayout mirrorButton;
	public LinearLayout effectButton;
	public LinearLayout changePhotoButton;
	public LinearLayout blurButton;
	public LinearLayout sharpenButton;
	public LinearLayout blendButton;

	public android.support.v7.app.AlertDialog adDialog;

	public TemplateTopBar topBar;
	public static ViewTemplateBottomBar bottomBar;

	public TextView messageView;
	public static View imageContainer;
	public View backButton;
	/**
	 * True while a panel opened by one of the show methods or toggleCommonPanel is on screen.
	 * onKeyDown reads it to choose between closing that panel and asking to exit.
	 */
	public static boolean panelOpen = false;
	/**
	 * Parsed from the "uris" extra in loadEditorData. Its size sets the number of collage cells
	 * and whether the swap hint may be shown.
	 */
	public List<Uri> imageUris;

	/**
	 * The panel fields below are each non-null only while their panel is attached. The show
	 * methods test for non-null to decide between closing the panel and opening it.
	 */
	public static BackgroundPicker effectView;

	public static LibCollageViewSelectorFilter photoProcessor;
	/**
	 * Gets the back key before the open-panel check in onKeyDown. clearEditors resets it to null.
	 */
	public static OnKeyEventListener backKeyHandler;
	public static TemplateFrameView frameSelectorView;
	public static StickerChooserView stickerView;
	public static TemplateSelectorView templateSelectorView;
	public static RotationPanel shapeEditorView;
	public static BackgroundPickerView backgroundChooserView;

	/**
	 * The canvas sizes below are in pixels. initViews sets them first, and setScale recomputes
	 * them whenever the aspect ratio changes.
	 */
	public int canvasMaxHeight;
	public int screenWidth;
	public int canvasWidth;
	public int canvasHeight;
	public int currentMode;

	/**
	 * clearEditors recycles this bitmap unless it is already recycled, then sets the field to
	 * null.
	 */
	public static Bitmap cachedBitmap;
	/**
	 * Holds the loaded images in URI order, assigned in ImagesLoadListener.onLoaded.
	 * onActivityResult swaps an entry in place when the user picks a replacement photo.
	 */
	public static List<Bitmap> templateBitmaps;
	/**
	 * Holds one mutable copy per loaded image at load time. A replaced slot holds the same object
	 * as templateBitmaps.
	 */
	public static List<Bitmap> templateBitmapCopies;

	/**
	 * Points to the same bitmap as SharedState.exportBitmap after the last save.
	 */
	public Bitmap lastBitmap;
	/**
	 * Both flags below are cleared on every onActivityResult call and then set from the result
	 * code alone.
	 */
	public boolean hasCameraResult;
	public boolean hasGalleryResult;

	public static BorderItem currentEditor;
	/**
	 * Canvas height divided by width. onItemClicked position 1 cycles it 1 → 4/3 → 0.75 → 1.
	 */
	public float scale;
	public int minSize;
	public boolean isDirty;
	public InterstitialAd interstitialAd;
	public AdView bannerAd;
	/**
	 * Starts at 50 and is raised to 80 by adjustBottomBarHeight on a tablet layout.
	 */
	public int bottomBarHeight;
	public int bottomOffset;
	/**
	 * The shadow-strength seek bar, created on demand by onItemClicked position 4. The next
	 * onItemClicked call removes it from seekBarContainer before handling its position.
	 */
	public SeekBar extraSeekBar;
	/**
	 * Only ever set to true in the code here, by loadEditorData and openStickerChooser.
	 */
	public boolean initialized;
	/**
	 * Created in the constructor, so posted tasks run on the looper of the thread that built the
	 * activity.
	 */
	public Handler handler;

	public int selectedIndex = 0;
	/**
	 * Background thumbnails for the text dialog's background grid: index 0 is ic_none and indexes
	 * 1 to 20 are ground_1 to ground_20. BackgroundAdapter uses the array length as its count, so
	 * grid position p shows groundResIds[p].
	 */
	public int[] groundResIds = new int[] { R.drawable.ic_none, R.drawable.ground_1, R.drawable.ground_2, R.drawable.ground_3,
			R.drawable.ground_4, R.drawable.ground_5, R.drawable.ground_6, R.drawable.ground_7, R.drawable.ground_8, R.drawable.ground_9,
			R.drawable.ground_10, R.drawable.ground_11, R.drawable.ground_12, R.drawable.ground_13, R.drawable.ground_14,
			R.drawable.ground_15, R.drawable.ground_16, R.drawable.ground_17, R.drawable.ground_18, R.drawable.ground_19,
			R.drawable.ground_20 };

	/**
	 * resetBackground clears it and onItemClicked position 4 sets it. applyTemplate re-applies it,
	 * so a template change keeps the shadow state.
	 */
	public boolean shadowEnabled = false;
	public int contrastDefault;
	public int blurProgress;
	/**
	 * Starting progress for the shadow seek bar, whose range is 0 to 25.
	 */
	public int shadowProgress;
	public String[] fontFiles;
	public LinearLayout bannerBottomLayout;
	/**
	 * Set by applyTemplate to "template_" followed by the template's asset name.
	 */
	public String templateName = "";
	/**
	 * Passed as the first argument to getCellSize in loadEditorData.
	 */
	public int maxImageSize = 960;
	public int maxTemplateSize = 291;

	/**
	 * Runs before onCreate. Along with the instance defaults, it resets the static panelOpen and
	 * currentEditor so a new editor does not start with the open-panel state left by an earlier
	 * instance.
	 */
	public CollageEditorActivity()
	{
		// Built before any views exist. initViews attaches it to blendListView.
		this.blendAdapter = new BlendAdapter(this);
		// Asset file names indexed by SharedState.fontIndex and by FontAdapter position. A mix of
		// .otf and .ttf, 29 in total.
		this.fontFiles = new String[] { "1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf",
				"12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf",
				"24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf" };
		panelOpen = false;
		currentMode = 0;
		this.lastBitmap = null;
		currentEditor = null;
		this.canvasHeight = 0;
		this.scale = 1f;
		this.minSize = 300;
		this.isDirty = false;
		this.bottomBarHeight = 50;
		this.bottomOffset = 0;
		this.handler = new Handler();

		this.contrastDefault = 20;
		this.blurProgress = 0;
		this.shadowProgress = 10;
	}

	// Static entry points used by the separate listener classes
	public static void openExitDialog(CollageEditorActivity activity)
	{
		activity.showExitDialog();
	}

	public static void runApplyTemplates(CollageEditorActivity activity)
	{
		activity.applyTemplates();
	}

	public static void runCommonToggle(CollageEditorActivity activity)
	{
		activity.handleCommonToggle();
	}

	public static void runSaveCollage(CollageEditorActivity activity)
	{
		activity.saveCollage();
	}

	public static TextView getMessageView(CollageEditorActivity activity)
	{
		return activity.messageView;
	}

	public static InterstitialAd getInterstitialAd(CollageEditorActivity activity)
	{
		return activity.interstitialAd;
	}

	public static int getCanvasWidth(CollageEditorActivity activity)
	{
		return activity.canvasWidth;
	}

	public static void openColorPicker(CollageEditorActivity activity)
	{
		activity.showColorPicker();
	}

	/**
	 * Renders view into a new ARGB_8888 bitmap of the given size. view.draw paints at the view's
	 * own origin, so a size smaller than the view crops from its top-left corner. A zero width or
	 * height makes Bitmap.createBitmap throw IllegalArgumentException.
	 */
	public static Bitmap captureView(View view, int width, int height)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Selection is cleared and the view is invalidated before capture, so neither the sticker
	 * selection nor a cell's highlight is drawn into the saved image.
	 */
	public final void saveCollage()
	{
		templateView.stickerView.clearSelection();
		templateView.stickerView.invalidate();
		// Turns off the highlight rectangle on every cell before the capture below.
		for (CollageImageView cell : templateView.frameViews) cell.setDrowRectangle(false);

		// Captures imageContainer at its current laid-out size. The result goes to
		// SharedState.exportBitmap and, as the same object, to lastBitmap.
		SharedState.exportBitmap = captureView(imageContainer, imageContainer.getWidth(), imageContainer.getHeight());
		lastBitmap = SharedState.exportBitmap;
		// Writes the capture as JPEG to the app's pictures directory. The outcome is reported to
		// CollageEditorSaveCallback, which holds this activity.
		GallerySaver.save(this, SharedState.exportBitmap, SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG,
				new CollageEditorSaveCallback(this));
	}

	/**
	 * setContentView must come first because every lookup that follows depends on it. The banner
	 * is loaded and shown only when a network is connected or connecting; otherwise its bottom
	 * strip is hidden. The interstitial is always requested. loadEditorData runs last and builds
	 * the whole editor.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_collage_editor);
		// Looks up the bottom strip that holds the banner, which is shown or hidden below
		// depending on connectivity.
		bannerBottomLayout = (LinearLayout) findViewById(R.id.baannnerbottom);
		if (isNetworkAvailable())
		{
			loadBannerAd();
			bannerBottomLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			bannerBottomLayout.setVisibility(View.GONE);
		}
		loadInterstitialAd();
		loadEditorData();
	}

	@Override
	public void onDestroy()
	{
		// Each ad is destroyed only if it was created; the banner is skipped when onCreate found
		// no network. This happens before super.onDestroy.
		if (bannerAd != null)
		{
			bannerAd.destroy();
		}
		if (interstitialAd != null)
		{
			interstitialAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Creates a 50dp-high banner with the application context and the placement id from
	 * R.string.banner_fb. It is attached to banner_container before loading, and load results go
	 * to CollageEditorBannerAdListener.
	 */
	public final void loadBannerAd()
	{
		bannerAd = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
		((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
		bannerAd.setAdListener(new CollageEditorBannerAdListener(this));
		bannerAd.loadAd();
	}

	/**
	 * Creates the interstitial with the R.string.interstitial_fb placement and starts loading it.
	 * getInterstitialAd exposes it to the listener classes.
	 */
	public final void loadInterstitialAd()
	{
		interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
		interstitialAd.setAdListener(new CollageEditorInterstitialListener(this));
		interstitialAd.loadAd();
	}

	/**
	 * Tears down any open panel: clears the canvas selection, empties subFunctionLayout and
	 * seekBarContainer, releases each panel that has a release method, and nulls every panel
	 * field. Nulling is what lets the next show call open a fresh panel instead of closing one.
	 */
	public void clearEditors()
	{
		templateView.onTouchBlank();
		subFunctionLayout.removeAllViews();
		// This also detaches extraSeekBar, but the field keeps its reference. onItemClicked
		// re-adds it only when indexOfChild reports it missing.
		seekBarContainer.removeAllViews();
		if (overlayView != null)
		{
			overlayView = null;
		}
		if (shapeEditorView != null)
		{
			shapeEditorView = null;
		}
		if (templateSelectorView != null)
		{
			// Any Exception or other Throwable from clear() is logged and swallowed. The reference
			// is nulled only when clear() returns normally.
			try
			{
				templateSelectorView.clear();
				templateSelectorView = null;
			}
			catch (Exception e)
			{
				Log.e("Erorrr..", e.toString());
			}
			catch (Throwable e)
			{
				Log.e("Erorrrrr:fitforPad()", "" + e.toString());
			}
		}
		if (effectView != null)
		{
			effectView.release();
			effectView = null;
		}
		if (frameSelectorView != null)
		{
			frameSelectorView.release();
			frameSelectorView = null;
		}
		if (stickerView != null)
		{
			stickerView.release();
			stickerView = null;
		}
		if (backgroundChooserView != null)
		{
			backgroundChooserView.releaseAdapters();
			backgroundChooserView = null;
		}
		if (commonPanel != null)
		{
			commonPanel = null;
		}
		if (photoProcessor != null)
		{
			photoProcessor.release();
			photoProcessor = null;
		}
		if (gradientBgView != null)
		{
			gradientBgView = null;
		}
		if (cachedBitmap != null)
		{
			// Recycles only a live bitmap. The field is nulled below either way, so repeated calls
			// are harmless.
			if (!cachedBitmap.isRecycled())
			{
				cachedBitmap.recycle();
			}
		}
		cachedBitmap = null;
		panelOpen = false;
		// Once the panels are gone, the back key goes back to the normal onKeyDown path.
		backKeyHandler = null;
	}

	/**
	 * Handles common-panel position 0: turns the shadow off and restores a white background.
	 */
	public final void resetBackground()
	{
		this.shadowEnabled = false;
		templateView.setShadow(this.shadowEnabled);
		templateView.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Opens a full-screen text dialog, sizes its control area, and wires its fonts, backgrounds,
	 * color button and text input. The font comes from SharedState.fontIndex and the color from
	 * SharedState.textColor. Dialog views are looked up only after show(), once the dialog content
	 * exists.
	 */
	public void showTextEditor()
	{
		textDialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
		View dialog = this.getLayoutInflater().inflate(R.layout.layout_text, null);
		textDialog.setView(dialog);
		textDialog.show();
		RelativeLayout textcontrol = (RelativeLayout) textDialog.findViewById(R.id.fg_editor_text_control_rl);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// The control area is half the screen height and the full width. For example, a 1920×1080
		// pixel display gives a 960 px high, 1080 px wide area.
		textcontrol.getLayoutParams().height = metrics.heightPixels / 2;
		textcontrol.getLayoutParams().width = metrics.widthPixels;
		textDialog.show();
		this.textNameView = (TextView) textDialog.findViewById(R.id.TextviewName);
		this.colorButton = (ImageView) textDialog.findViewById(R.id.tvcolor);
		this.textToolIcon = (ImageView) textDialog.findViewById(R.id.ivtext);
		this.fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);
		this.backgroundGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);
		this.textInput = (EditText) textDialog.findViewById(R.id.edittext);
		this.textInput.setHintTextColor(Color.WHITE);

		// SharedState.fontIndex must be a valid index into fontFiles, 0..28.
		Typeface tf = Typeface.createFromAsset(this.getAssets(), this.fontFiles[SharedState.fontIndex]);
		this.textNameView.setTypeface(tf);
		// Starts with the text input container visible and the font grid hidden. fontIcon and
		// textToolIcon both get this container so their listeners can switch between the two.
		final LinearLayout container = (LinearLayout) textDialog.findViewById(R.id.edittextlayout);
		container.setVisibility(View.VISIBLE);
		this.fontGrid.setVisibility(View.GONE);

		this.textNameView = (TextView) textDialog.findViewById(R.id.TextviewName);
		this.textNameView.setHintTextColor(Color.WHITE);
		this.doneButton = (ImageView) textDialog.findViewById(R.id.action_done);
		this.cancelButton = (ImageView) textDialog.findViewById(R.id.action_cancel);
		this.fontIcon = (ImageView) textDialog.findViewById(R.id.ivfont);
		this.fontGrid = (GridView) textDialog.findViewById(R.id.gridViewFont);
		this.backgroundGrid = (GridView) textDialog.findViewById(R.id.gridViewBackground);
		this.backgroundGrid.setVisibility(View.VISIBLE);
		// Uses the same shared color that showColorPicker offers as its starting color.
		this.textNameView.setTextColor(SharedState.textColor);
		FontAdapter fontAdapter = new FontAdapter();
		BackgroundAdapter backgroundAdapter = new BackgroundAdapter();
		this.fontGrid.setAdapter(fontAdapter);
		this.backgroundGrid.setAdapter(backgroundAdapter);

		this.fontIcon.setOnClickListener(new KeyboardDismissClickListener(this, container));
		this.doneButton.setOnClickListener(new DoneClickListener(this));
		this.cancelButton.setOnClickListener(new CancelTextClickListener(textDialog));
		this.colorButton.setOnClickListener(new EditorTextColorClickListener(this));
		// The watcher gets textNameView, the label whose typeface and color are set above.
		this.textInput.addTextChangedListener(new TextInputWatcher(this.textNameView));
		this.textToolIcon.setOnClickListener(new VisibilityClickListener(this, container));
	}

	/**
	 * Shows a non-cancelable dialog with a transparent window and the ad_loading animation. The
	 * back key cannot dismiss it, so it stays up until adDialog is dismissed in code.
	 */
	public void showAdDialog()
	{
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		View adView = this.getLayoutInflater().inflate(R.layout.dialog_ad, null);
		builder.setView(adView);
		builder.setCancelable(false);
		GifView gifView = (GifView) adView.findViewById(R.id.gifView);
		gifView.setImageResource(R.drawable.ad_loading);
		adDialog = builder.create();
		adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		adDialog.show();

	}

	/**
	 * Static setter used from ImagesLoadListener. It returns the manager it was given.
	 */
	public static TemplateManager setTemplateManager(CollageEditorActivity collageEditorActivity, TemplateManager templateManager)
	{
		collageEditorActivity.templateManager = templateManager;
		return templateManager;
	}

	/**
	 * Adds the gradient bar to subFunctionLayout on the first call. Later calls do nothing until
	 * clearEditors nulls gradientBgView. Exceptions are printed and ignored.
	 */
	public void showGradientBackground()
	{
		try
		{
			if (gradientBgView == null)
			{
				gradientBgView = new GradientBarView(this, null);
				gradientBgView.setOnGradientBgChangedListener(new EditorCallbacks(this));
				subFunctionLayout.addView(gradientBgView);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFilterApplied(RelativeLayout frameLayout)
	{
		// Removes the layout the filter was shown in, which returns the panel area to what it held
		// before.
		subFunctionLayout.removeView(frameLayout);
	}

	/**
	 * clearEditors empties subFunctionLayout first, so after this call the returned layout is its
	 * only child.
	 */
	@Override
	public void onFilterCancelled(RelativeLayout frameLayout)
	{
		try
		{
			clearEditors();
			subFunctionLayout.addView(frameLayout);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lays out the loaded bitmaps in the manager's first template. templateBitmaps must already
	 * have been set by ImagesLoadListener.onLoaded. When templateManager is still null it is
	 * created for that many images.
	 */
	public final void applyTemplates()
	{
		if (templateManager == null)
		{
			templateManager = new TemplateManager(this, templateBitmaps.size());
		}
		Template currentTemplate = templateManager.getTemplate(0);

		if (currentTemplate == null)
		{
			HashMap<String, String> params = new HashMap<>();
			params.put("TemplateResIsNull", "TemplateResIsNull" + "_" + templateBitmaps.size());
		}
		// Lays out only when template 0 exists and at least one bitmap was loaded. frameCount is
		// set before layoutCollage, and the bitmaps are passed in after the cells exist. Height is
		// passed before width.
		if (currentTemplate != null && templateBitmaps.size() > 0)
		{
			templateView.frameCount = templateBitmaps.size();
			templateView.layoutCollage(currentTemplate, canvasHeight, canvasWidth);
			templateView.setBitmapList(templateBitmaps);
			templateView.setPictures(templateBitmaps, true);
		}
	}

	/**
	 * Builds the editor state in a required order. The URIs are parsed first because initViews
	 * reads imageUris. The cell size is then computed from the image count, and the loader is
	 * started; results come back through ImagesLoadListener.
	 */
	public final void loadEditorData()
	{
		if (!this.initialized)
		{
			this.initialized = true;
		}

		// The launching intent must carry the "uris" string-list extra. Without it this returns
		// null and the size() call below throws.
		List<String> stringUris = getIntent().getStringArrayListExtra("uris");
		this.imageUris = new ArrayList<Uri>();

		for (int i = 0; i < stringUris.size(); i++)
		{
			imageUris.add(Uri.parse(stringUris.get(i)));
		}

		List<Typeface> typefaceList = new LinkedList<Typeface>();
		FontList fontList = new FontList();
		int count = fontList.getCount();

		// Creates one Typeface per FontList entry for InstaTextView's list, in FontList order.
		for (int i = 0; i < count; i++)
		{
			typefaceList.add(fontList.getFont(i).getTypeface(this));
		}

		InstaTextView.setTfList(typefaceList);
		initViews();

		// For example, 3 URIs without a premium unlock gives 800 px, and 6 URIs gives the 612 px
		// default.
		int size = getCellSize(maxImageSize, this.imageUris.size());
		ImageUriLoader.startLoad(this, this.imageUris, size, new ImagesLoadListener());

		this.instaTextView = (InstaTextView) findViewById(R.id.instaTextView);
		// Links the text overlay to the canvas's sticker view and registers it as a TemplateView
		// listener. Both need templateView, so this runs after initViews.
		this.instaTextView.getShowTextView().setStickerCanvasView(templateView.getStickerView());
		templateView.addListener(this.instaTextView.getShowTextView());
		adjustLayoutMargins();
		updateUnShownItems();
		adjustBottomBarHeight();
	}

	/**
	 * Sets fixed bottom margins in dp: 120 under the collage container, 50 under the sub-function
	 * area, 110 under the seek bar area, and 0 under the bottom bar. Each cast must match the
	 * parent's layout type. If one cast fails, the margins already set stay, and the error is
	 * printed.
	 */
	public void adjustLayoutMargins()
	{
		RelativeLayout.LayoutParams param1;
		try
		{
			FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams) imageContainer.getLayoutParams();

			if (parm != null)
			{
				parm.bottomMargin = ScreenUtil.dpToPx(this, 120);
			}

			param1 = (RelativeLayout.LayoutParams) findViewById(R.id.ly_sub_function).getLayoutParams();

			if (param1 != null)
			{
				param1.bottomMargin = ScreenUtil.dpToPx(this, 50);
			}

			View seekBarLayout = findViewById(R.id.seekbarlayout);
			FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) seekBarLayout.getLayoutParams();

			if (param2 != null)
			{
				param2.bottomMargin = ScreenUtil.dpToPx(this, 110);
			}

			// Only the seek bar area gets setLayoutParams, which asks for a new layout pass. The
			// other margins are written directly on their existing params objects.
			seekBarLayout.setLayoutParams(param2);

			View barLayout = findViewById(R.id.viewTemplateBottomBar1);
			LinearLayout.LayoutParams param3 = (LinearLayout.LayoutParams) barLayout.getLayoutParams();

			if (param3 != null)
			{
				param3.bottomMargin = ScreenUtil.dpToPx(this, 0);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Finds and wires every editor view and sizes the canvas. It reads imageUris, so
	 * loadEditorData must fill it first.
	 */
	public final void initViews()
	{
		this.mainLayout = (FrameLayout) findViewById(R.id.main);
		subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
		seekBarContainer = (FrameLayout) findViewById(R.id.seekbarlayout);

		// With two or more images the manager is built here from the count alone. For one image,
		// ImagesLoadListener builds it later from the bitmap's own width and height.
		if (this.imageUris.size() > 1)
		{
			this.templateManager = new TemplateManager(this, this.imageUris.size());
		}

		bottomBar = (ViewTemplateBottomBar) findViewById(R.id.viewTemplateBottomBar1);

		bottomSubFunctionsLayout = (LinearLayout) findViewById(R.id.bottomSubFunctions);
		swipeLayout = (RelativeLayout) findViewById(R.id.swiplayout);
		this.effectButton = (LinearLayout) findViewById(R.id.effect);
		this.rotateButton = (LinearLayout) findViewById(R.id.rorate);
		this.mirrorButton = (LinearLayout) findViewById(R.id.mirror);
		this.dismissButton = (LinearLayout) findViewById(R.id.dismis);
		this.contrastButton = (LinearLayout) findViewById(R.id.contrast);
		this.blendButton = (LinearLayout) findViewById(R.id.blend);
		this.resetButton = (LinearLayout) findViewById(R.id.reset);
		this.changePhotoButton = (LinearLayout) findViewById(R.id.changePhoto);
		this.swipeButton = (LinearLayout) findViewById(R.id.swip);
		this.blurButton = (LinearLayout) findViewById(R.id.blur);
		this.sharpenButton = (LinearLayout) findViewById(R.id.sharpen);
		blendLayout = (RelativeLayout) findViewById(R.id.blend_horizontalListView);
		blendListView = (HorizontalListView) findViewById(R.id.blend_scrollView);
		this.blendCloseImage = (ImageView) findViewById(R.id.ivCloseBlend);
		blendListView.setAdapter(this.blendAdapter);

		contrastSeekBarLayout = (RelativeLayout) findViewById(R.id.contrast_seekbar);
		contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seekbar1);

		blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar1);
		// Blur progress runs from 0 to 400.
		blurSeekBar.setMax(400);

		sharpnessSeekBar = (SeekBar) findViewById(R.id.Sharpness_seekbar1);
		sharpnessSeekBarLayout = (RelativeLayout) findViewById(R.id.Sharpness_seekbar);

		blurSeekBarLayout = (RelativeLayout) findViewById(R.id.blur_seekbar);

		blurOkButton = (ImageView) findViewById(R.id.ivOkBlur);
		contrastOkButton = (ImageView) findViewById(R.id.ivOkcontrast);
		blurCancelButton = (ImageView) findViewById(R.id.ivCancelBlur);
		contrastCancelButton = (ImageView) findViewById(R.id.ivCancelcontrast);
		sharpnessOkButton = (ImageView) findViewById(R.id.ivOkSharpness);
		sharpnessCancelButton = (ImageView) findViewById(R.id.ivCancelSharpness);
		blendOkButton = (ImageView) findViewById(R.id.ivOkBlend);
		blendCloseButton = (ImageView) findViewById(R.id.ivCloseBlend);

		this.mainLayout.setOnClickListener(new EditorRefreshClickListener(this));
		this.swipeButton.setOnClickListener(new EditorSwapClickListener(this));
		this.changePhotoButton.setOnClickListener(new CollageEditorPickImageClickListener(this));
		this.resetButton.setOnClickListener(new ResetBitmapClickListener(this));
		this.rotateButton.setOnClickListener(new EditorRotateClickListener(this));
		this.effectButton.setOnClickListener(new EffectsApplyClickListener(this));
		this.dismissButton.setOnClickListener(new EffectOkClickListener(this));
		this.mirrorButton.setOnClickListener(new ResetClickListener2(this));
		this.contrastButton.setOnClickListener(new EditorContrastClickListener(this));
		this.blurButton.setOnClickListener(new EditorBlurClickListener(this));
		this.blendButton.setOnClickListener(new EditorBlendClickListener(this));
		this.sharpenButton.setOnClickListener(new EditorSharpnessClickListener(this));

		contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));
		blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
		sharpnessSeekBar.setOnSeekBarChangeListener(new SharpnessSeekListener(this));

		// All four OK buttons share EditorConfirmClickListener. Blur, contrast and blend cancel
		// use CancelClickListener, while sharpness cancel has its own listener.
		blurOkButton.setOnClickListener(new EditorConfirmClickListener(this));
		blurCancelButton.setOnClickListener(new CancelClickListener(this));
		contrastOkButton.setOnClickListener(new EditorConfirmClickListener(this));
		contrastCancelButton.setOnClickListener(new CancelClickListener(this));
		sharpnessOkButton.setOnClickListener(new EditorConfirmClickListener(this));
		sharpnessCancelButton.setOnClickListener(new SharpnessCancelClickListener(this));
		blendOkButton.setOnClickListener(new EditorConfirmClickListener(this));
		blendCloseButton.setOnClickListener(new CancelClickListener(this));

		bottomBar.setOnTemplateBottomBarItemClickListener(new BottomBarListener());

		this.topBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
		this.topBar.setOnTemplateTopBarListener(new TopBarListener());

		this.backButton = findViewById(R.id.btBack);
		this.backButton.setOnClickListener(new BackClickListener());

		templateView = (TemplateView) findViewById(R.id.templateView);
		templateView.setDrawingCacheEnabled(true);
		templateView.setFilterOnClickListener(this);

		this.messageView = (TextView) findViewById(R.id.txtmessage);

		// With a single image the swap hint starts hidden, and ExchangeHintListener will not show
		// it later.
		if (this.imageUris != null && this.imageUris.size() == 1)
		{
			this.messageView.setVisibility(View.INVISIBLE);
		}

		templateView.frameSelectionListener = new TextClearListener();
		templateView.selectionListener = new ExchangeHintListener();
		imageContainer = findViewById(R.id.collage_image_container);

		// Vertical space taken out of the screen height: 269 on a large screen, otherwise 175.
		// canvasMaxHeight is that difference converted by dpToPx.
		int h;
		if (ImageSizeHelper.isLargeScreen(this))
		{
			h = 269;
		}
		else
		{
			h = 175;
		}

		this.canvasMaxHeight = ScreenUtil.dpToPx(this, ScreenUtil.getScreenHeight(this) - h);
		this.screenWidth = ScreenUtil.getScreenWidth(this);
		int maxSize = this.canvasMaxHeight;

		// The starting canvas is square either way. For example, with screenWidth 1080 and
		// canvasMaxHeight 1500 it is 1080×1080; with canvasMaxHeight 900 it is 900×900, bounded by
		// height.
		if (maxSize > (int) (0.5F + this.screenWidth))
		{
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
			params.width = this.screenWidth;
			params.height = (int) (0.5F + this.screenWidth);
			this.scale = 1f;
			this.canvasWidth = params.width;
			this.canvasHeight = params.height;
		}
		else
		{
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
			params.width = (int) (0.5F + this.canvasMaxHeight);
			params.height = this.canvasMaxHeight;
			this.scale = 1f;
			this.canvasWidth = params.width;
			this.canvasHeight = params.height;
		}
	}

	/**
	 * Passes hidden bottom-bar items on only when the list is non-null. getUnShowItems as written
	 * returns null, so the bar is left as it is.
	 */
	public final void updateUnShownItems()
	{
		List<ViewTemplateBottomBar.TemplateBarItem> unShows = getUnShowItems();

		if (unShows != null)
		{
			bottomBar.setUnShowItems(unShows);
		}
	}

	/**
	 * On a tablet layout the top and bottom bars become 80dp high and the seek bar area sits 135dp
	 * up, with bottomBarHeight matching. Any exception is printed and the sizes stay unchanged.
	 */
	public final void adjustBottomBarHeight()
	{
		try
		{
			if (this.isTabletLayout())
			{
				RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) this.topBar.getLayoutParams();
				topParam.height = ScreenUtil.dpToPx(this, 80);
				RelativeLayout.LayoutParams bottomParam = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
				bottomParam.height = ScreenUtil.dpToPx(this, 80);
				RelativeLayout.LayoutParams seekBarParam = (RelativeLayout.LayoutParams) seekBarContainer.getLayoutParams();
				seekBarParam.bottomMargin = ScreenUtil.dpToPx(this, 135);
				this.bottomBarHeight = 80;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public boolean isTabletLayout()
	{
		throw null;
	}

	public List<ViewTemplateBottomBar.TemplateBarItem> getUnShowItems()
	{
		return null;
	}

	// Pixel size each image is loaded at, by number of images
	public int getCellSize(int maxImageSize, int srcSize)
	{
		boolean blockRatio = !AppState.isPremiumUnlocked();
		switch (srcSize)
		{
			case 1:
				return blockRatio ? 960 : 800;
			case 2:
				return blockRatio ? 700 : 500;
			case 3:
				return blockRatio ? 800 : 600;
			case 4:
				return blockRatio ? 600 : 400;
			case 5:
				return blockRatio ? 520 : 340;
			case 7:
				return blockRatio ? 450 : 300;
			case 8:
				return blockRatio ? 430 : 280;
			case 9:
				return blockRatio ? 400 : 260;
			case 11:
				return blockRatio ? 460 : 300;
			default:
				return 612;
		}
	}

	/**
	 * A connecting network counts as available. A null active network, as in airplane mode,
	 * returns false.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
		return isConnected;
	}

	/**
	 * Both result flags are reset on every call and set from the raw result codes. A photo is
	 * swapped in only when the result is RESULT_OK for request 12345. In that case data must be
	 * non-null, because only IOException is caught around the load.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		this.hasCameraResult = false;
		this.hasGalleryResult = false;

		if (resultCode == 256)
		{
			this.hasCameraResult = true;
		}
		if (resultCode == 257)
		{
			this.hasGalleryResult = true;
		}

		if (resultCode == RESULT_OK && requestCode == 12345)
		{
			try
			{
				// getting bitmap object from uri
				Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());

				// Finds the selected cell's image by identity and replaces it in both lists with
				// the new bitmap. Every slot holding that same object is replaced.
				for (int i = 0; i < templateBitmaps.size(); i++)
				{
					if (CollageEditorActivity.templateBitmaps.get(i) == templateView.getSelBitmap())
					{
						CollageEditorActivity.templateBitmaps.set(i, bitmap);
						CollageEditorActivity.templateBitmapCopies.set(i, bitmap);
					}
				}

				TemplateView.currentBitmap = templateView.getSelBitmap();
				// Clears the selected frame's current image before assigning the new bitmap, then
				// invalidates the frame to redraw it.
				TemplateView.selectedFrame.setImageBitmapWithStatKeep(null);
				TemplateView.selectedFrame.setPictureBitmap(bitmap, false);
				TemplateView.selectedFrame.invalidate();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * On frame selection, sets the "exchange image" hint and shows it unless exactly one image was
	 * loaded.
	 */
	class ExchangeHintListener implements TemplateView.ViewSelectionListener
	{
		ExchangeHintListener()
		{
		}

		@Override
		public void onFrameSelected(View v, int actiontype, String path)
		{
			messageView.setText(getString(R.string.exchangeimage));

			if (imageUris != null && imageUris.size() != 1)
			{
				messageView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides the hint once a frame's bitmap has changed, which ends the swap the hint asked for.
	 */
	class TextClearListener implements TemplateView.FrameSelectionListener
	{
		TextClearListener()
		{
		}

		@Override
		public void onFrameBitmapChanged(View v, String path)
		{
			messageView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Acts as a toggle. If the frame panel is already open, the call only closes it. Otherwise any
	 * other panel is closed and a new frame panel is attached. The background and template
	 * choosers follow the same pattern.
	 */
	public void showFrameSelector()
	{
		if (frameSelectorView != null)
		{
			clearEditors();
			return;
		}

		clearEditors();
		panelOpen = true;
		frameSelectorView = new TemplateFrameView(this, null);
		subFunctionLayout.addView(frameSelectorView);
		frameSelectorView.setOnTemplateFrameSeletorListener(new FrameSelectorListener(this));
	}

	public void showBackgroundChooser()
	{
		if (backgroundChooserView != null)
		{
			clearEditors();
			return;
		}

		try
		{
			clearEditors();
			panelOpen = true;
			backgroundChooserView = new BackgroundPickerView(this, null);
			subFunctionLayout.addView(backgroundChooserView);
			backgroundChooserView.setOnNewBgItemClickListener(new BackgroundItemClickListener());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The manager is handed over after the view is attached. An exception from setManager is
	 * printed, and the empty panel stays on screen.
	 */
	public void showTemplateChooser()
	{
		if (templateSelectorView != null)
		{
			clearEditors();
			return;
		}

		clearEditors();
		panelOpen = true;
		templateSelectorView = new TemplateSelectorView(this, null);
		subFunctionLayout.addView(templateSelectorView);

		try
		{
			templateSelectorView.setManager(this.templateManager);
			templateSelectorView.setOnTemplateChangedListener(this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Resizes the canvas for a new height/width ratio. Width stays at screenWidth when the
	 * resulting height fits under canvasMaxHeight; otherwise height is pinned and width shrinks.
	 * For example, with screenWidth 1080, canvasMaxHeight 1200 and scale 4/3, 1440 does not fit,
	 * so the canvas becomes 900×1200.
	 */
	public void setScale(float newScale)
	{
		try
		{
			this.scale = newScale;
			if (this.canvasMaxHeight > (int) (this.screenWidth * this.scale + 0.5F))
			{
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
				params.width = this.screenWidth;
				params.height = (int) (this.screenWidth * this.scale + 0.5F);
				this.canvasWidth = params.width;
				this.canvasHeight = params.height;
			}
			else
			{
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
				params.width = (int) (this.canvasMaxHeight / this.scale + 0.5F);
				params.height = this.canvasMaxHeight;
				this.canvasWidth = params.width;
				this.canvasHeight = params.height;
			}
			// Re-lays out the cells for the new size with no template given, re-applies the
			// current rotation, and posts RotationResetTask 10 ms later.
			templateView.layoutCollage((Template) null, canvasHeight, canvasWidth);
			templateView.setRotationDegree(templateView.getRotationDegree());
			this.handler.postDelayed(new RotationResetTask(this), 10L);
		}
		catch (Exception e)
		{
			Log.e("changeScale", e.toString());
		}
	}

	/**
	 * Handles a common-panel tap. Any shadow seek bar or overlay is removed first. Position 0
	 * resets the background, 1 cycles the aspect ratio, 3 adds the gradient bar and 4 enables the
	 * shadow with its seek bar. Other positions only do the removal.
	 */
	@Override
	public void onItemClicked(int position)
	{
		try
		{
			if (this.extraSeekBar != null)
			{
				this.extraSeekBar.destroyDrawingCache();
				seekBarContainer.removeView(this.extraSeekBar);
				this.extraSeekBar = null;
			}

			if (overlayView != null)
			{
				overlayView.destroyDrawingCache();
				seekBarContainer.removeView(overlayView);
				overlayView = null;
			}

			if (position == 0)
			{
				resetBackground();
			}
			if (position == 1)
			{
				// The comparisons are exact, but they work because scale is only ever set to these
				// same literals. Any value other than 1 or 4/3 goes back to 1.
				if (this.scale == 1f)
				{
					setScale(1.3333334F);
				}
				else if (this.scale == 1.3333334F)
				{
					this.setScale(0.75F);
				}
				else
				{
					this.setScale(1F);
				}

			}
			else if (position == 3)
			{
				showGradientBackground();
			}
			else if (position == 4)
			{
				this.shadowEnabled = true;

				if (this.extraSeekBar == null)
				{
					this.extraSeekBar = new SeekBar(this);
					this.extraSeekBar.setMax(25);
					this.extraSeekBar.setProgress(this.shadowProgress);
					this.extraSeekBar.setOnSeekBarChangeListener(new ShadowSeekListener(this));
				}

				// A bar that has never been added has no params, so MATCH_PARENT width and
				// WRAP_CONTENT height are used. A bar re-added after removal keeps the params it
				// had.
				RelativeLayout.LayoutParams sparams = (RelativeLayout.LayoutParams) this.extraSeekBar.getLayoutParams();

				if (sparams == null)
				{
					sparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				}

				if (seekBarContainer.indexOfChild(this.extraSeekBar) < 0)
				{
					seekBarContainer.addView(this.extraSeekBar, sparams);
				}

				templateView.setShadow(this.shadowEnabled);
			}
		}
		catch (Exception e)
		{
			Log.e("CommonClicked", e.toString());
		}
	}

	/**
	 * Turns RotationPanel changes into canvas edits. Type 1 and type 2 resize the frames, passing
	 * value and twice value in different argument positions. Type 3 sets the corner radius in dp.
	 * Any other type is rotation, where slider value 15 means 0 degrees.
	 */
	class RotationListener implements RotationPanel.ShapeChangeListener
	{
		RotationListener()
		{
		}

		@Override
		public void onRotationChanged(int type, int value)
		{
			templateView.onTouchBlank();
			if (type == 1)
			{
				templateView.resizeFrames(value, -1, value * 2);
				templateView.setRotationDegree(templateView.getRotationDegree());
			}
			else
			{
				if (type == 2)
				{
					templateView.resizeFrames(value, value * 2, -1);
					templateView.setRotationDegree(templateView.getRotationDegree());
				}
				else
				{
					if (type == 3)
					{
						templateView.setFrameRadius(ScreenUtil.dpToPx(CollageEditorActivity.this, value));
					}
					else
					{
						// Slider values 13 to 17 snap to 15, which gives a 0-degree dead zone. For
						// example, 14 gives 0 degrees and 20 gives 5 degrees. showShapeEditor uses
						// the inverse mapping, 15 plus the degree.
						if (value >= 13 && value <= 17)
						{
							value = 15;
						}
						templateView.setRotationDegree(value - 15);
					}
				}
			}
		}
	}

	/**
	 * Opens the adjust panel as a toggle and seeds its sliders from the canvas's current outer
	 * width, inner width, radius and rotation. Each value is truncated to int.
	 */
	public final void showShapeEditor()
	{
		if (shapeEditorView != null)
		{
			clearEditors();
			return;
		}

		clearEditors();
		panelOpen = true;
		shapeEditorView = new RotationPanel(this);

		try
		{
			subFunctionLayout.addView(shapeEditorView);
			shapeEditorView.setOuterValue((int) templateView.getOuterWidth());
			shapeEditorView.setInnerValue((int) templateView.getInnerWidth());
			shapeEditorView.setCornerValue((int) templateView.getRadius());
			shapeEditorView.setRotationValue(15 + templateView.getRotationDegree());
			shapeEditorView.shapeChangeListener = new RotationListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Closes any panel and opens the text dialog when the text overlay exists. It does not set
	 * panelOpen. The keyboard task is posted 500 ms later whether or not the dialog opened.
	 */
	public void showLabelEditor()
	{
		clearEditors();

		if (this.instaTextView != null)
		{
			showTextEditor();
		}

		new Handler().postDelayed(new ShowKeyboardRunnable(this), 500L);
	}

	/**
	 * Unlike the other choosers it has no toggle check, so each call rebuilds the sticker panel.
	 */
	public void showStickerChooser()
	{
		try
		{
			clearEditors();
			panelOpen = true;
			stickerView = new StickerChooserView(this, null);
			subFunctionLayout.addView(stickerView);
			stickerView.setOnStickerChooseListener(new StickerListener());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Opens a color dialog that starts from SharedState.textColor, uses the FLOWER renderer with
	 * density 12, and allows hex input. Color changes go to ColorPickerListener and OK to
	 * ColorPickListener.
	 */
	public final void showColorPicker()
	{
		ColorPickerBuilder builder = ColorPickerBuilder.newBuilder(this);
		builder.setTitle("Choose color");
		builder.setInitialColor(SharedState.textColor);
		builder.setRenderer(ColorPickerView.ShapeType.FLOWER);
		builder.setDensity(12);
		builder.setColorChangedListener(new ColorPickerListener(this));
		builder.setPositiveButton("ok", new ColorPickListener(this));
		builder.setNegativeButton("cancel", new NoOpDialogClickListener(this));
		builder.setShowHexEdit(true);
		builder.setEditTextColor(this.getResources().getColor(android.R.color.holo_blue_bright));
		final Dialog dialog = builder.create();
		dialog.show();
	}

	class ImagesLoadListener implements ImageUriLoader.LoadCallback
	{
		ImagesLoadListener()
		{
		}

		@Override
		public void onLoaded(List<Bitmap> templateBitmaps)
		{
			// The parameter has the same name as the static field, so the field is assigned
			// explicitly through the class name.
			CollageEditorActivity.templateBitmaps = templateBitmaps;
			CollageEditorActivity.templateBitmapCopies = new ArrayList<Bitmap>();

			for (int i = 0; i < CollageEditorActivity.templateBitmaps.size(); i++)
			{
				// Makes one mutable copy of each loaded bitmap with the same config, kept in URI
				// order.
				CollageEditorActivity.templateBitmapCopies.add(CollageEditorActivity.templateBitmaps.get(i).copy(
						CollageEditorActivity.templateBitmaps.get(i).getConfig(), true));
			}

			if (CollageEditorActivity.templateBitmaps != null && CollageEditorActivity.templateBitmaps.size() >= 1)
			{
				// With a single image the manager is built from that bitmap's width and height
				// when the width is positive, otherwise from the count alone. With more images the
				// manager from initViews is kept.
				if (CollageEditorActivity.templateBitmaps.size() == 1)
				{
					if (templateBitmaps.get(0) != null && templateBitmaps.get(0).getWidth() > 0)
					{
						CollageEditorActivity.setTemplateManager(
								CollageEditorActivity.this,
								new TemplateManager(CollageEditorActivity.this, CollageEditorActivity.templateBitmaps.size(), templateBitmaps
										.get(0).getWidth(), templateBitmaps.get(0).getHeight()));
					}
					else
					{
						CollageEditorActivity.setTemplateManager(
								CollageEditorActivity.this,
								new TemplateManager(CollageEditorActivity.this, CollageEditorActivity.templateBitmaps.size()));
					}
				}

				try
				{
					// Lays out the images, opens the template chooser and dismisses the loading
					// indicator, in that order. An exception is printed and stops the remaining
					// steps.
					applyTemplates();
					showTemplateChooser();
					dismissLoading();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(CollageEditorActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onStart()
		{
			showLoading();
		}

		@Override
		public void onError()
		{
			dismissLoading();
		}
	}

	/**
	 * Both branches call applyTemplate with the same item, so type does not change the result and
	 * the bitmap argument is not read.
	 */
	@Override
	public void onTemplateChanged(Bitmap bitmap, ImageSourceItem listitem, int type)
	{
		int mod = type % 3;
		if (mod == 0)
		{
			applyTemplate(listitem);
		}
		else
		{
			applyTemplate(listitem);
		}
	}

	/**
	 * src must be a Template, or the cast throws ClassCastException. The new layout resets
	 * rotation to 0 and keeps the current shadow setting.
	 */
	public final void applyTemplate(ImageSourceItem src)
	{
		templateView.onTouchBlank();
		Template template = (Template) src;
		String assertName = src.getAssetName();
		this.templateName = "template_" + assertName;
		templateView.layoutCollage(template, canvasHeight, canvasWidth);
		templateView.setRotationDegree(0);
		templateView.setShadow(this.shadowEnabled);
	}

	/**
	 * Only TOP_SHARE is handled; it saves the collage. Other top-bar items do nothing.
	 */
	class TopBarListener implements TemplateTopBar.OnTemplateTopBarListener
	{

		@Override
		public void onTopBarItemClick(TemplateTopBar.TopBarItem idxEm)
		{
			if (idxEm == TemplateTopBar.TopBarItem.TOP_SHARE)
			{
				saveCollage();
			}
		}

	}

	class BackClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			showExitDialog();
		}

	}

	/**
	 * The positive button is labelled with the com_back_canel string and only dismisses. The
	 * negative button, labelled yes, goes to ExitDialogListener, so confirming the exit is the
	 * negative action.
	 */
	public final void showExitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.com_back_title));
		builder.setMessage(getResources().getString(R.string.com_back_message));
		builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new DismissDialogListener(this));
		builder.setNegativeButton(getResources().getString(R.string.com_back_yes), new ExitDialogListener(this));
		builder.create().show();

	}

	/**
	 * Sends each bottom-bar item to its panel; Adjust opens the shape editor through openAdjust.
	 * Items not matched here are ignored.
	 */
	class BottomBarListener implements ViewTemplateBottomBar.TemplateBottomBarListener
	{

		@Override
		public void onBarItemClick(ViewTemplateBottomBar.TemplateBarItem idxBar)
		{
			if (idxBar == ViewTemplateBottomBar.TemplateBarItem.Template)
			{
				showTemplateChooser();
			}
			else
			{
				if (idxBar == ViewTemplateBottomBar.TemplateBarItem.Adjust)
				{
					openAdjust();
				}
				else
				{
					if (idxBar == ViewTemplateBottomBar.TemplateBarItem.Background)
					{
						showBackgroundChooser();
					}
					else
					{
						if (idxBar == ViewTemplateBottomBar.TemplateBarItem.label)
						{
							showLabelEditor();
						}
						else
						{
							if (idxBar == ViewTemplateBottomBar.TemplateBarItem.Frame)
							{
								showFrameSelector();
							}
							else
							{
								if (idxBar == ViewTemplateBottomBar.TemplateBarItem.Sticker)
								{
									showStickerChooser();
								}
								else if (idxBar == ViewTemplateBottomBar.TemplateBarItem.Common)
								{
									handleCommonToggle();
								}
							}
						}
					}
				}
			}
		}

	}

	public void openAdjust()
	{
		showShapeEditor();
	}

	class StickerListener implements StickerChooserView.StickerChooseListener
	{
		StickerListener()
		{
		}

		@Override
		public void onStickerChosen(ImageSourceItem listItem)
		{
			openStickerChooser(listItem);
		}

		/**
		 * The chosen item must be a BackgroundItem. Its bitmap is loaded with this activity as
		 * context and handed to StickerLoadCallback.
		 */
		public final void openStickerChooser(final ImageSourceItem stickerItem)
		{
			if (!initialized)
			{
				initialized = true;
			}

			((BackgroundItem) stickerItem).load(CollageEditorActivity.this, new StickerLoadCallback());
		}

		@Override
		public void onClose()
		{
			if (stickerView != null)
			{
				subFunctionLayout.removeView(stickerView);
				stickerView.release();
			}
			stickerView = null;
		}

		class StickerLoadCallback implements BackgroundItem.LoadCallback
		{
			StickerLoadCallback()
			{
			}

			@Override
			public void onLoaded(Bitmap stickerBitmap)
			{
				// The canvas takes at most 8 stickers. At 8 or more a toast is shown and the
				// chooser stays open; otherwise the sticker is added and the chooser closes.
				if (templateView.getStickerCount() >= 8)
				{
					Toast.makeText(CollageEditorActivity.this, getResources().getString(R.string.max_sticker_toast), Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					Log.e("Sticker choose...", "...");
					new StringBuilder().append("");
					templateView.addSticker(stickerBitmap);
					if (stickerView != null)
					{
						subFunctionLayout.removeView(stickerView);
						stickerView.release();
					}
					stickerView = null;
				}
			}

			/**
			 * A failed load closes the chooser and shows a toast.
			 */
			@Override
			public void onFailure()
			{
				if (stickerView != null)
				{
					subFunctionLayout.removeView(stickerView);
					stickerView.release();
				}
				stickerView = null;
				Toast.makeText(CollageEditorActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
			}

		}

	}

	class BackgroundItemClickListener implements BackgroundPickerView.OnNewBgItemClickListener
	{
		public BackgroundItemClickListener()
		{
		}

		@Override
		public void onBackgroundSelected(ImageSourceItem item, int position)
		{
			applyBackgroundItem(item);
		}

		/**
		 * Applies a background by item type. A color or gradient goes straight to the canvas. An
		 * image item is copied into a new ImageBackgroundItem with this context and its path, and
		 * is then sent with setClickedIndexOption using option 1.
		 */
		public final void applyBackgroundItem(ImageSourceItem item)
		{
			if (item instanceof ColorItem)
			{
				ColorItem colorItem = (ColorItem) item;
				templateView.onTouchBlank();
				templateView.setBackgroundColor(colorItem.getColor());
			}
			else if (item instanceof GradientItem)
			{
				GradientItem gradientItem = (GradientItem) item;
				templateView.onTouchBlank();
				templateView.setViewGradientBackground(gradientItem.toDrawable());
			}
			else if (item instanceof ImageBackgroundItem)
			{
				BackgroundItem imageItem = (BackgroundItem) item;
				ImageBackgroundItem loader = new ImageBackgroundItem();
				loader.setContext(CollageEditorActivity.this);
				String filePath = imageItem.getPath2();
				loader.setPath2(filePath);
				// Only the ASSERT and CACHE sources, and the TITLE and SCALE styles, are copied.
				// Any other value leaves the loader's default.
				if (imageItem.getSource() == ImageSourceItem.SourceType.ASSERT)
				{
					loader.setSource(ImageSourceItem.SourceType.ASSERT);
				}
				else if (imageItem.getSource() == ImageSourceItem.SourceType.CACHE)
				{
					loader.setSource(ImageSourceItem.SourceType.CACHE);
				}
				if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.TITLE)
				{
					loader.setStyle(BackgroundItem.BackgroundTitleType.TITLE);
				}
				else if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.SCALE)
				{
					loader.setStyle(BackgroundItem.BackgroundTitleType.SCALE);
				}
				templateView.setClickedIndexOption(1, loader);
			}
		}
	}

	public final void handleCommonToggle()
	{
		toggleCommonPanel();
	}

	/**
	 * keyCode 4 is KeyEvent.KEYCODE_BACK. Back goes first to the text overlay, then to
	 * backKeyHandler, then closes an open panel. If nothing took it, the exit dialog is shown.
	 * Every path returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == 4)
		{
			if ((this.instaTextView == null) || (!this.instaTextView.onBackKeyPressed()))
			{
				if ((backKeyHandler == null) || (!backKeyHandler.onKeyEvent(keyCode, event)))
				{
					if (panelOpen)
					{
						clearEditors();
						return false;
					}
					else
					{
						showExitDialog();
					}

				}
			}
		}
		return false;
	}

	/**
	 * Closes the common panel if it is open. Otherwise clearEditors nulls commonPanel, so a new
	 * CommonBar is created and attached each time the panel opens.
	 */
	public final void toggleCommonPanel()
	{
		if (commonPanel != null)
		{
			clearEditors();
			commonPanel = null;
			return;
		}

		clearEditors();

		if (commonPanel == null)
		{
			commonPanel = new CommonBar(this);
			commonPanel.setOnCommonClickedListener(this);
		}

		panelOpen = true;

		if (subFunctionLayout.indexOfChild(commonPanel) < 0)
		{
			subFunctionLayout.addView(commonPanel);
		}
	}

	/**
	 * Draws text into a bitmap at x 0 with its top at y 0. The extra 100 px go to the right and
	 * bottom edges; the 0.5 rounds before truncation. For example, text 200.3 px wide with ascent
	 * -30 and descent 8 gives a 300×138 bitmap.
	 */
	public Bitmap createTextBitmap(String text, float textSize, int textColor, Typeface tf)
	{
		Paint paint = new Paint();

		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTypeface(tf);
		paint.setTextAlign(Paint.Align.LEFT);

		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 100.5f);
		int height = (int) (paint.descent() + baseline + 100.5f);

		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	/**
	 * overbitmap is stretched to exactly the text bitmap's size and drawn under the text.
	 * scaleBitmap recycles overbitmap, so the caller must not use it afterwards.
	 */
	public Bitmap createTextBitmapOverBitmap(String text, float textSize, int textColor, Typeface tf, Bitmap overbitmap)
	{
		Paint paint = new Paint();

		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTypeface(tf);
		paint.setTextAlign(Paint.Align.LEFT);

		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 100.5f);
		int height = (int) (paint.descent() + baseline + 100.5f);

		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);
		Bitmap bitmap = scaleBitmap(overbitmap, width, height);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.drawText(text, 0, baseline, paint);
		return image;
	}

	/**
	 * Scales each axis separately to exactly maxWidth×maxHeight, so the aspect ratio is not kept.
	 * For example, 400×200 into 300×138 uses factors 0.75 and 0.69. The input bitmap is recycled
	 * once the scaled one exists.
	 */
	public Bitmap scaleBitmap(Bitmap bWorking, int maxWidth, int maxHeight)
	{
		int w = bWorking.getWidth();
		int h = bWorking.getHeight();

		Matrix m = new Matrix();
		m.postScale((float) maxWidth / w, (float) maxHeight / h);
		Bitmap scaledBitmap = Bitmap.createBitmap(bWorking, 0, 0, w, h, m, false);
		bWorking.recycle();
		return scaledBitmap;
	}

	/**
	 * One grid cell per entry of fontFiles, each showing "Font" in that typeface. A new cell is
	 * inflated and its typeface read from assets on every getView call. The click listener gets
	 * the cell position, which matches the fontFiles index.
	 */
	public class FontAdapter extends BaseAdapter
	{
		public final CollageEditorActivity collageEditor = CollageEditorActivity.this;

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View cellView, ViewGroup parent)
		{
			LayoutInflater li = (LayoutInflater) CollageEditorActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			cellView = new View(CollageEditorActivity.this);
			cellView = li.inflate(R.layout.adapter_font, null);
			TextView tv = (TextView) cellView.findViewById(R.id.grid_text);
			tv.setText("Font");
			tv.setTextSize(25.0F);
			Typeface tf = Typeface.createFromAsset(CollageEditorActivity.this.getAssets(), fontFiles[position]);
			tv.setTypeface(tf);
			tv.setOnClickListener(new EditorTypefaceClickListener(this, tf, position));
			return cellView;
		}

		@Override
		public int getCount()
		{
			return fontFiles.length;
		}
	}

	/**
	 * One grid cell per entry of groundResIds, each with a new inflated cell. The click listener
	 * is the top-level unnamed.BackgroundItemClickListener with the cell position, not the inner
	 * class of the same name that handles the background panel.
	 */
	public class BackgroundAdapter extends BaseAdapter
	{
		public final CollageEditorActivity collageEditor = CollageEditorActivity.this;

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View cellView, ViewGroup parent)
		{
			LayoutInflater li = (LayoutInflater) CollageEditorActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			cellView = li.inflate(R.layout.adapter_image_bg, null);

			ImageView mImageView = (ImageView) cellView.findViewById(R.id.grid_image);

			mImageView.setImageResource(groundResIds[position]);
			mImageView.setOnClickListener(new unnamed.BackgroundItemClickListener(this, position));
			return cellView;
		}

		@Override
		public int getCount()
		{
			return groundResIds.length;
		}
	}
}
