/*
 * Runs a free-form collage editor screen: it reads image URIs from the launching intent and loads
 * them as bitmaps at a size chosen from the image count. It then hands them to a FreeView canvas,
 * where the user adds backgrounds, frames, stickers, text, blur and shadows before saving. Most
 * editing panels sit in three containers, subFunctionLayout, seekBarLayout and highBarLayout, held
 * in static fields. clearOverlays empties all three and resets panelOpen and keyHandler before
 * most panels are shown, so opening one main panel closes the one before it. Bottom and top bar
 * listeners route taps to the show methods, and the share action renders the canvas, saves it as a
 * JPEG and opens the share screen, in some cases after an interstitial ad.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;

import research.visulizations.collagemakerphotoeditor.data.extra.FreeView;
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFreeee;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateTopBar;
import research.visulizations.collagemakerphotoeditor.data.view.ViewFreeBottomBar;

import unnamed.AppState;
import unnamed.SharedState;
import unnamed.BackgroundCatalog;
import unnamed.BackgroundClickListener;
import unnamed.BackgroundPicker;
import unnamed.BackgroundPickerView;
import unnamed.BaseActivity;
import unnamed.BlurHelper;
import unnamed.BorderItem;
import unnamed.CloseDialogListener;
import unnamed.ColorChangeListener;
import unnamed.ColorClickListener;
import unnamed.ColorItem;
import unnamed.ColorPickerBuilder;
import unnamed.ColorPickerView;
import unnamed.ColorSelectListener;
import unnamed.CommonToolbar;
import unnamed.TextDoneClickListener;
import unnamed.EditorDialogClickListener;
import unnamed.EditorPanelListener;
import unnamed.ExitConfirmListener;
import unnamed.ImageBackgroundItem;
import unnamed.FontButtonListener;
import unnamed.FreeCollageInterstitialListener;
import unnamed.FreeCollageClickListener;
import unnamed.FreeCollageDialogListener;
import unnamed.FreeCollageRefreshTask;
import unnamed.FreePhotoEditorBar;
import unnamed.GradientDialogClickListener;
import unnamed.GradientItem;
import unnamed.GradientView;
import unnamed.IconClickListener;
import unnamed.BackgroundItem;
import unnamed.GallerySaver;
import unnamed.ImageSizeHelper;
import unnamed.ImageSourceItem;
import unnamed.ImageUriLoader;
import unnamed.MatrixSprite;
import unnamed.OnKeyEventListener;
import unnamed.PanelAdapter;
import unnamed.FreeCollageBannerAdListener;
import unnamed.FreeBlurSeekListener;
import unnamed.SaveLocation;
import unnamed.ScreenUtil;
import unnamed.ShadowControlLayout;
import unnamed.FreeCollageShareRunnable;
import unnamed.StickerChooserView;
import unnamed.TemplateFrameView;
import unnamed.TextInputWatcher;
import unnamed.CancelTextClickListener;
import unnamed.TypefaceClickListener;

@SuppressLint({"WrongConstant"})
public class editor_FreeCollageActivity extends BaseActivity implements FreeView.OnPhotoEditorBarClickListener, CommonToolbar.OnCommonClickListener {

    public TemplateTopBar topBar;
    // The views and panels declared static from here on can be reached by static helpers such as
    // clearOverlays and by listener classes without an instance. They keep pointing at whichever
    // activity instance assigned them last.
    public static ViewFreeBottomBar bottomBar;

    public static FreePhotoEditorBar photoEditorView;
    public static FrameLayout highBarLayout;
    public static StickerChooserView stickerPanel;
    public static BackgroundPicker textPanel;

    public static LibCollageViewSelectorFilterFreeee filterSelector;

    public static TemplateFrameView framePanel;
    public static BackgroundPickerView backgroundPanel;
    public static FrameLayout seekBarLayout;
    // Read by onKeyDown to decide whether back closes the current panel or asks to leave;
    // clearOverlays resets it to false.
    public static boolean panelOpen;
    public static boolean isFilterMode;
    public static View overlayView;
    // When non-null, onKeyDown offers each back press to it first and acts only when it returns
    // false; clearOverlays drops it.
    public static OnKeyEventListener keyHandler;
    public static RelativeLayout subFunctionLayout;
    public static FreeView freeView;

    public static RelativeLayout mainLayout;

    // Ordered as 31 bokeh masks, then 17 artistic masks, then lights masks with some numbers
    // absent, so a position in the array is the only index a caller can use.
    public static final Integer[] maskIcons;
    static {
        maskIcons = new Integer[]{R.drawable.i_mask_bokeh_1, R.drawable.i_mask_bokeh_2, R.drawable.i_mask_bokeh_3, R.drawable.i_mask_bokeh_4, R.drawable.i_mask_bokeh_5, R.drawable.i_mask_bokeh_6, R.drawable.i_mask_bokeh_7, R.drawable.i_mask_bokeh_8, R.drawable.i_mask_bokeh_9, R.drawable.i_mask_bokeh_10, R.drawable.i_mask_bokeh_11, R.drawable.i_mask_bokeh_12, R.drawable.i_mask_bokeh_13, R.drawable.i_mask_bokeh_14, R.drawable.i_mask_bokeh_15, R.drawable.i_mask_bokeh_16, R.drawable.i_mask_bokeh_17, R.drawable.i_mask_bokeh_18, R.drawable.i_mask_bokeh_19, R.drawable.i_mask_bokeh_20, R.drawable.i_mask_bokeh_21, R.drawable.i_mask_bokeh_22, R.drawable.i_mask_bokeh_23, R.drawable.i_mask_bokeh_24, R.drawable.i_mask_bokeh_25, R.drawable.i_mask_bokeh_26, R.drawable.i_mask_bokeh_27, R.drawable.i_mask_bokeh_28, R.drawable.i_mask_bokeh_29, R.drawable.i_mask_bokeh_30, R.drawable.i_mask_bokeh_31, R.drawable.i_mask_artistic_1, R.drawable.i_mask_artistic_2, R.drawable.i_mask_artistic_3, R.drawable.i_mask_artistic_4, R.drawable.i_mask_artistic_5, R.drawable.i_mask_artistic_6, R.drawable.i_mask_artistic_7, R.drawable.i_mask_artistic_8, R.drawable.i_mask_artistic_9, R.drawable.i_mask_artistic_10, R.drawable.i_mask_artistic_11, R.drawable.i_mask_artistic_12, R.drawable.i_mask_artistic_13, R.drawable.i_mask_artistic_14, R.drawable.i_mask_artistic_15, R.drawable.i_mask_artistic_16, R.drawable.i_mask_artistic_17, R.drawable.i_mask_lights_1, R.drawable.i_mask_lights_3, R.drawable.i_mask_lights_4, R.drawable.i_mask_lights_5, R.drawable.i_mask_lights_6, R.drawable.i_mask_lights_7, R.drawable.i_mask_lights_8, R.drawable.i_mask_lights_9, R.drawable.i_mask_lights_10, R.drawable.i_mask_lights_11, R.drawable.i_mask_lights_12, R.drawable.i_mask_lights_13, R.drawable.i_mask_lights_14, R.drawable.i_mask_lights_15, R.drawable.i_mask_lights_16, R.drawable.i_mask_lights_17, R.drawable.i_mask_lights_18, R.drawable.i_mask_lights_20, R.drawable.i_mask_lights_21, R.drawable.i_mask_lights_22, R.drawable.i_mask_lights_23, R.drawable.i_mask_lights_24, R.drawable.i_mask_lights_25, R.drawable.i_mask_lights_27, R.drawable.i_mask_lights_28, R.drawable.i_mask_lights_29, R.drawable.i_mask_lights_30, R.drawable.i_mask_lights_31, R.drawable.i_mask_lights_32, R.drawable.i_mask_lights_33, R.drawable.i_mask_lights_34, R.drawable.i_mask_lights_35, R.drawable.i_mask_lights_36, R.drawable.i_mask_lights_37, R.drawable.i_mask_lights_38};
    }

    public ImageView cancelView;
    public ImageView fontButton;
    public ImageView colorView;
    public ImageView doneButton;
    public AlertDialog loadingDialog;
    public GridView backgroundGrid;
    public ImageView textIcon;
    public static CommonToolbar commonPanel;
    public GridView fontGrid;
    public int fontIndex = 0;
    // Index 0 is the "none" icon and indexes 1 to 20 are the ground drawables; BackgroundAdapter
    // shows them in this order and passes the position on to BackgroundClickListener.
    public int[] groundIcons = new int[]{R.drawable.ic_none, R.drawable.ground_1, R.drawable.ground_2, R.drawable.ground_3, R.drawable.ground_4, R.drawable.ground_5, R.drawable.ground_6, R.drawable.ground_7, R.drawable.ground_8, R.drawable.ground_9, R.drawable.ground_10, R.drawable.ground_11, R.drawable.ground_12, R.drawable.ground_13, R.drawable.ground_14, R.drawable.ground_15, R.drawable.ground_16, R.drawable.ground_17, R.drawable.ground_18, R.drawable.ground_19, R.drawable.ground_20};
    public android.app.AlertDialog gradientDialog;
    public GradientView gradientView;
    public EditText textEditView;
    // These asset font files are indexed by position in FontAdapter and by SharedState.fontIndex.
    public String[] fontFiles = new String[]{"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    public LinearLayout bannerContainer;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public android.app.AlertDialog textDialog;
    public TextView textNameView;
    public BaseAdapter adapter = new PanelAdapter(this);

    public int stickerCount;
    public static boolean shadowEnabled;
    // Rendered collage from the last share. saveAndShareResult recycles any earlier one before
    // rendering again, and the save callbacks recycle it afterwards.
    public Bitmap resultBitmap;
    public BorderItem selectedFrame;
    public static ShadowControlLayout shadowControlLayout;
    public static SeekBar seekBar;
    // Canvas pixel size, set in initViews and setScale and passed to freeView.setCanvasSize by
    // refreshFreeView and by common item 5.
    public int canvasHeight;
    public boolean shareCompleted;
    public boolean saveCompleted;
    public int canvasWidth;
    // Height-to-width ratio of the canvas. Common item 1 cycles it through 1.0, 1.3333334 and
    // 0.75.
    public float scale;
    public int maxSize = 960;
    public int minSize;
    public boolean saving;
    // Mutable copies of the loaded images, one for each entry of bitmaps and in the same order,
    // taken in onLoaded before any editing.
    public static List<Bitmap> originalBitmaps;
    // Created in the constructor, so it posts to the looper of the thread that built the activity;
    // setScale uses it to defer the canvas refresh.
    public Handler handler;
    public int screenWidth;
    public int screenHeight;
    // Flipped by common item 6 to switch the blur shadow on every sticker. Because the field is
    // static, its value carries over into a new activity instance, as does shadowEnabled.
    public static boolean shadowOn = false;
    public static List<Bitmap> bitmaps;
    public static boolean busy = false;
    public static boolean resumed = false;
    // Starting progress for the blur seek bar, which runs from 0 to 400.
    public int seekProgress;
    public int offsetV;
    public int offsetW;
    public String frameUse;
    public String templateUse;
    public List<Uri> imageUris;

    // Resets the static panelOpen along with the per-instance defaults, so a new instance starts
    // with no panel marked open even if an earlier instance left the flag true.
    public editor_FreeCollageActivity() {
        panelOpen = false;
        stickerCount = 0;
        resultBitmap = null;
        selectedFrame = null;
        canvasHeight = 0;
        scale = 1.0f;
        minSize = 300;
        saving = false;
        handler = new Handler();
        seekProgress = 20;
        offsetV = 0;
        offsetW = 10;
        frameUse = "";
        templateUse = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_collage);

        bannerContainer = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerContainer.setVisibility(View.VISIBLE);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        loadInterstitialAd();

        loadImages();
    }

    // The intent must carry a string list extra named "uris"; each entry is parsed to a Uri in
    // order. initViews runs before the crop size is pushed because initViews is what assigns
    // freeView.
    public final void loadImages() {
        Intent intent = getIntent();
        List<String> uriStrings = intent.getStringArrayListExtra("uris");

        imageUris = new ArrayList<>();
        for (int i = 0; i < uriStrings.size(); i++) {
            imageUris.add(Uri.parse(uriStrings.get(i)));
        }

        initViews();
        adjustBottomMargin();

        // Example: with three URIs and AppState.isPremiumUnlocked() returning false,
        // computeCropSize returns 800, and that value goes both to freeView and to the loader as
        // the load size.
        int cropSize = computeCropSize(maxSize, imageUris.size());
        freeView.setCropSize(cropSize);
        ImageUriLoader.startLoad(this, imageUris, cropSize, new ImagesLoadListener());
    }

    // Builds a dialog that cannot be cancelled, with a transparent window showing the animated
    // loading image. Each call builds a new dialog and overwrites loadingDialog.
    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customView = this.getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(customView);
        builder.setCancelable(false);
        GifView gifView = customView.findViewById(R.id.gifView);
        gifView.setImageResource(R.drawable.ad_loading);
        loadingDialog = builder.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.show();
    }

    // Picks the per-image load edge in pixels from the image count alone. isPremium is true when
    // AppState.isPremiumUnlocked() returns false, and then the larger value of each pair is used.
    // Counts of 6 and 10, zero, and anything above 11 all fall to the default of 612 in both
    // states. Example: five images give 520 when unlocked is false and 340 when it is true.
    public int computeCropSize(int maxSize, int imageCount) {
        boolean isPremium = !AppState.isPremiumUnlocked();
        switch (imageCount) {
            case 1:
                return isPremium ? 960 : 800;
            case 2:
                return isPremium ? 700 : 500;
            case 3:
                return isPremium ? 800 : 600;
            case 4:
                return isPremium ? 600 : 400;
            case 5:
                return isPremium ? 520 : 340;
            case 7:
                return isPremium ? 450 : 300;
            case 8:
                return isPremium ? 430 : 280;
            case 9:
                return isPremium ? 400 : 260;
            case 11:
                return isPremium ? 460 : 300;
            default:
                return 612;
        }
    }

    // Stores the loaded list in the static bitmaps field and keeps a mutable copy of each bitmap
    // in originalBitmaps before any edit can touch them. An empty list leaves both lists empty and
    // ends in the toast below.
    public void onLoaded(List<Bitmap> rawBitmaps) {
        bitmaps = rawBitmaps;
        originalBitmaps = new ArrayList<>();
        for (int i = 0; i < bitmaps.size(); i++) {
            originalBitmaps.add(bitmaps.get(i).copy(bitmaps.get(i).getConfig(), true));
        }

        if (SharedState.blurBackground && bitmaps.size() >= 1) {
            clearOverlays();
            // The blurred background is always taken from the first image, with radius 10.
            Bitmap blurred = BlurHelper.blur(bitmaps.get(0), 10);
            freeView.setBackgroundBitmap(blurred, true);
        }

        // Order matters here: refreshFreeView pushes the images and the canvas size first.
        // hideCommonPanel then opens the common toolbar if none is up, and the overlays are
        // cleared again before the bottom bar shows and the sticker layer is refreshed and
        // redrawn.
        if (bitmaps != null && bitmaps.size() >= 1) {
            refreshFreeView();
            hideCommonPanel();
            dismissLoading();
            freeView.prepareImages();
            clearOverlays();
            bottomBar.setVisibility(View.VISIBLE);
            freeView.stickerView.refreshStickers();
            freeView.stickerView.invalidate();
        } else {
            Toast.makeText(this, "Image is not exist!", Toast.LENGTH_LONG).show();
        }
    }

    // Relies on canvasWidth and canvasHeight having been set by initViews or setScale. With an
    // empty list, nothing is pushed to freeView.
    public final void refreshFreeView() {
        if (bitmaps.size() > 0) {
            freeView.imageCount = bitmaps.size();
            freeView.setImages(bitmaps, imageUris);
            freeView.setCanvasSize(canvasWidth, canvasHeight);
        }
    }

    // Only forwards to toggleCommonPanel, so it opens the toolbar when commonPanel is null and
    // closes it otherwise.
    public final void hideCommonPanel() {
        toggleCommonPanel();
    }

    // Both branches clear every overlay first. In the opening branch, a fresh toolbar is built
    // with this activity as its click listener, a panel is marked open and the toolbar is added to
    // highBarLayout.
    public final void toggleCommonPanel() {
        if (commonPanel != null) {
            clearOverlays();
            commonPanel = null;
        } else {
            clearOverlays();
            if (commonPanel == null) {
                commonPanel = new CommonToolbar(this);
                commonPanel.setOnCommonClickedListener(this);
            }
            panelOpen = true;
            highBarLayout.addView(commonPanel);
        }
    }

    // Sets a bottom margin of 150 dp, converted to pixels, on the view with the id image, writing
    // the value into that view's existing params object.
    public void adjustBottomMargin() {
        View imageView = findViewById(android.support.design.R.id.image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (params != null) {
            params.bottomMargin = ScreenUtil.dpToPx(this, 150.0f);
        }
    }

    // Only hides the loading indicator; no message is shown and freeView keeps whatever it already
    // had.
    public void onError() {
        dismissLoading();
    }

    public final void initViews() {
        mainLayout = findViewById(R.id.mainLayout);
        topBar = findViewById(R.id.templateTopBar);
        subFunctionLayout = findViewById(R.id.ly_sub_function);
        seekBarLayout = findViewById(R.id.seekbarlayout);
        highBarLayout = findViewById(R.id.highbarlayout);
        bottomBar = findViewById(R.id.viewTemplateBottomBar1);
        bottomBar.setOnFreeBottomBarItemClickListener(new BottomBarListener());
        topBar.setOnTemplateTopBarListener(new TopBarListener());

        freeView = findViewById(R.id.freeView);
        freeView.setViewFreePhotoEditorBarOnClickListener(this);

        // screenWidth comes from the screen height less 240, passed through dpToPx, and
        // screenHeight comes from the screen width. The code below and setScale compare these two
        // values to decide which side bounds the canvas.
        screenWidth = ScreenUtil.dpToPx(this, ScreenUtil.getScreenHeight(this) - 240);
        screenHeight = ScreenUtil.getScreenWidth(this);

        // The canvas starts square, with its side equal to the smaller of the two values. For
        // example, screenWidth 1500 and screenHeight 1080 give a 1080 by 1080 canvas at scale 1.0.
        // The +0.5f has no effect on these int values.
        if (screenWidth > (int)(screenHeight + 0.5f)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            params.width = screenHeight;
            params.height = (int)(params.width + 0.5f);
            scale = 1.0f;
            canvasWidth = params.width;
            canvasHeight = params.height;
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            params.width = (int)(screenWidth + 0.5f);
            params.height = screenWidth;
            scale = 1.0f;
            canvasWidth = params.width;
            canvasHeight = params.height;
        }

        // The catalog must hold at least 11 items. The item 11 places from its end becomes
        // background layer 1 until the user picks another.
        BackgroundCatalog catalog = new BackgroundCatalog(this, 2, null);
        freeView.setBackgroundItem(1, catalog.getItem(catalog.getCount() - 11));

        filterSelector = findViewById(R.id.viewSelectorFilter);
        mainLayout.setOnClickListener(new FreeCollageClickListener(this));
    }

    // Returns true while the active network is connected or still connecting, and false when there
    // is no active network.
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    // The banner is built on the application context with the banner_fb id and a 50 dp height,
    // then placed in banner_container; its events go to FreeCollageBannerAdListener.
    public final void loadBannerAd() {
        bannerAd = new AdView(this.getApplicationContext(),
                this.getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new FreeCollageBannerAdListener(this));
        bannerAd.loadAd();
    }

    // Loaded once for each activity instance. The save callback later checks whether the ad is
    // loaded and still valid before it uses it.
    public final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this.getApplicationContext(),
                this.getResources().getString(R.string.interstitial_fb));
        this.interstitialAd.setAdListener(new FreeCollageInterstitialListener(this));
        this.interstitialAd.loadAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyHandler == null || !keyHandler.onKeyEvent(keyCode, event)) {
                if (panelOpen) {
                    clearOverlays();
                    bottomBar.setVisibility(View.VISIBLE);
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                    confirmExit();
                }
            }
        }
        return false;
    }

    // These static forwarders and accessors let listener classes reach this activity's state. Each
    // only calls, reads or writes the member its name points to, and the setters return the value
    // they stored.
    public static void toggleCommonPanelRef(editor_FreeCollageActivity editorFreeCollageActivity) {
        editorFreeCollageActivity.hideCommonPanel();
    }

    public static void saveAndShareResultRef(editor_FreeCollageActivity editorFreeCollageActivity) {
        editorFreeCollageActivity.saveAndShareResult();
    }

    public static void confirmExitRef(editor_FreeCollageActivity editorFreeCollageActivity) {
        editorFreeCollageActivity.confirmExit();
    }

    public static void removeStickerPanelViewRef(editor_FreeCollageActivity editorFreeCollageActivity) {
        editorFreeCollageActivity.removeStickerPanelView();
    }

    public static InterstitialAd getInterstitialAd(editor_FreeCollageActivity editorFreeCollageActivity) {
        return editorFreeCollageActivity.interstitialAd;
    }

    public static StickerChooserView getStickerPanel() {
        return editor_FreeCollageActivity.stickerPanel;
    }

    public static StickerChooserView setStickerPanelRef(StickerChooserView stickerChooserView) {
        editor_FreeCollageActivity.stickerPanel = stickerChooserView;
        return stickerChooserView;
    }

    public static FrameLayout getHighBarLayoutRef() {
        return editor_FreeCollageActivity.highBarLayout;
    }

    public static String setFrameUseRef(editor_FreeCollageActivity editorFreeCollageActivity, String str) {
        editorFreeCollageActivity.frameUse = str;
        return str;
    }

    // If the sticker panel is in highBarLayout, back closes it instead of asking. indexOfChild
    // gives -1 for a null panel, so the dialog appears whenever no sticker panel is attached.
    // showStickerPanel leaves panelOpen false, which is why back reaches here while that panel is
    // open. The positive button carries the cancel text and the negative button the yes text.
    public final void confirmExit() {
        android.app.AlertDialog.Builder builder = null;
        if (highBarLayout.indexOfChild(stickerPanel) < 0) {
            builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.com_back_title));
            builder.setMessage(getResources().getString(R.string.com_back_message));
            builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new CloseDialogListener(this));
            builder.setNegativeButton(getResources().getString(R.string.com_back_yes), new ExitConfirmListener(this));
            builder.create().show();
        } else {
            removeStickerPanelView();
        }
    }

    @Override
    public void onPhotoReady(Bitmap bitmap, Uri uri) {
        if (photoEditorView == null) {
            bottomBar.setVisibility(View.GONE);
            subFunctionLayout.removeAllViews();
            seekBarLayout.removeAllViews();
            highBarLayout.removeAllViews();
            seekBar = null;
            shadowControlLayout = null;

            if (textPanel != null) {
                textPanel.release();
                textPanel = null;
            }
            if (framePanel != null) {
                framePanel.release();
                framePanel = null;
            }
            if (stickerPanel != null) {
                stickerPanel.release();
                stickerPanel = null;
            }
            if (backgroundPanel != null) {
                backgroundPanel.releaseAdapters();
                backgroundPanel = null;
            }
            if (commonPanel != null) {
                commonPanel = null;
            }
            if (photoEditorView != null) {
                photoEditorView.release();
                photoEditorView = null;
            }

            panelOpen = false;
            keyHandler = null;

            photoEditorView = new FreePhotoEditorBar(this, bitmap);
            photoEditorView.setImageUri(uri);
            photoEditorView.setOnViewFreePhotoEditorBarListener(new EditorPanelListener(this));
            subFunctionLayout.addView(photoEditorView);
            panelOpen = true;
        }
    }

    // Reached through ImagesLoadListener.onStart when the image loader begins.
    public void onLoadingStart() {
        showLoading();
    }

    @Override
    public void onPhotoEditorClose() {
        bottomBar.setVisibility(View.VISIBLE);

        if (photoEditorView != null) {
            bottomBar.setVisibility(View.VISIBLE);
            subFunctionLayout.removeView(photoEditorView);
            photoEditorView.release();
            photoEditorView = null;
        }
    }

    // Resizes the canvas so that height divided by width equals the given ratio, bounded by
    // screenHeight across and screenWidth down. If screenWidth exceeds screenHeight times the
    // ratio, width is fixed at screenHeight; otherwise height is fixed at screenWidth and width is
    // screenWidth divided by the ratio. Example: with 1500 and 1080, ratio 1.3333334 gives 1080 by
    // 1440; with screenWidth 1200, it gives 900 by 1200.
    public void setScale(float scale) {
        this.scale = scale;

        if (screenWidth > (int)((screenHeight * this.scale) + 0.5f)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            params.width = screenHeight;
            params.height = (int)((params.width * this.scale) + 0.5f);
            canvasWidth = params.width;
            canvasHeight = params.height;
            freeView.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            params.width = (int)((screenWidth / this.scale) + 0.5f);
            params.height = screenWidth;
            canvasWidth = params.width;
            canvasHeight = params.height;
            freeView.setLayoutParams(params);
        }

        // Posted 5 ms later on handler, so the refresh task runs after this method has returned
        // and the new layout params are set.
        handler.postDelayed(new FreeCollageRefreshTask(this), 5);
    }

    @Override
    public void onItemClicked(int itemIndex) {
        if (seekBar != null) {
            seekBar.destroyDrawingCache();
            seekBarLayout.removeView(seekBar);
            seekBar = null;
        }
        if (shadowControlLayout != null) {
            shadowControlLayout.destroyDrawingCache();
            seekBarLayout.removeView(shadowControlLayout);
            shadowControlLayout = null;
        }

        if (itemIndex == 0) {
            resetBackground();
        }

        if (itemIndex == 1) {
            // Cycles the canvas ratio 1:1 -> 4:3 -> 3:4 -> 1:1
            if (scale == 1.0f) {
                setScale(1.3333334f);
            } else {
                // The comparisons are exact, so only the literal values passed to setScale here
                // match; any other scale goes back to 1.0.
                if (scale == 1.3333334f) {
                    setScale(0.75f);
                } else {
                    setScale(1.0f);
                }
            }
        } else if (itemIndex == 2) {
            // seekBar was set to null above, so each tap builds a new bar with a maximum of 400
            // that starts at seekProgress.
            if (seekBar == null) {
                seekBar = new SeekBar(this);
                seekBar.setMax(400);
                seekBar.setThumb(getResources().getDrawable(R.drawable.xml_seekblue));
                seekBar.setProgress(seekProgress);
                seekBar.setOnSeekBarChangeListener(new FreeBlurSeekListener(this));
            }
            if (seekBarLayout.indexOfChild(seekBar) < 0) {
                seekBarLayout.addView(seekBar);
            }
        } else if (itemIndex == 3) {
            showGradientDialog();
        } else if (itemIndex == 5) {
            freeView.resetImages();
            freeView.setCanvasSize(canvasWidth, canvasHeight);
            freeView.invalidate();
        } else if (itemIndex == 4) {
            // Item 4 flips shadowEnabled, removes the blur shadow from every sticker through
            // setShadow(false), and then applies the new flag to freeView. setShadow turns
            // freeView's shadow off first, so the last call decides its state.
            if (shadowEnabled) {
                shadowEnabled = false;
            } else {
                shadowEnabled = true;
            }
            setShadow(false);
            freeView.setShowShadow(shadowEnabled);
        } else if (itemIndex == 6) {
            // Item 6 flips shadowOn and applies it to every sticker. Because setShadow also turns
            // freeView's shadow off, using item 6 either way clears a shadow set by item 4, while
            // shadowEnabled keeps its old value.
            if (shadowOn) {
                shadowOn = false;
            } else {
                shadowOn = true;
            }
            setShadow(shadowOn);
        }
    }

    // Always turns freeView's own shadow off first, then sets the blur-shadow flag on the host of
    // each sticker and redraws the sticker layer.
    public void setShadow(boolean show) {
        freeView.setShowShadow(false);
        List<MatrixSprite> stickers = freeView.stickerView.getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).getHost().setUseBlurShadow(show);
        }
        freeView.stickerView.invalidate();
    }

    public final void resetBackground() {
        freeView.setBackgroundColor(Color.WHITE);
    }

    // The dialog and its GradientView are built once, from the two gradient colour resources, and
    // then reused. Later calls reset the view before showing the same dialog again.
    public void showGradientDialog() {
        if (gradientDialog == null) {
            gradientView = new GradientView(this,
                    new int[]{
                            this.getResources().getColor(R.color.gradient_start_color),
                            this.getResources().getColor(R.color.gradient_end_color)});

            gradientDialog = new android.app.AlertDialog.Builder(this)
                    .setTitle(null).setView(gradientView)
                    .setPositiveButton(R.string.alert_dialog_ok, new GradientDialogClickListener(this))
                    .setNegativeButton(R.string.alert_dialog_cancel, new EditorDialogClickListener(this))
                    .create();
        } else {
            gradientView.reset();
        }
        gradientDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        saveCompleted = false;
        shareCompleted = false;
        if (resultCode == 256) shareCompleted = true;
        if (resultCode == 257) saveCompleted = true;
    }

    // Clears the overlays so that no panel stays on screen and frees the previous render. It then
    // asks freeView for a result bitmap bounded by the "middle" size from ImageSizeHelper, which
    // StickerResultListener receives.
    public final void saveAndShareResult() {
        clearOverlays();
        if (frameUse != null && frameUse != "") {
            HashMap<Object, Object> map = new HashMap<>();
            map.put("FrameUse", frameUse);
        }
        if (templateUse != null && templateUse != "") {
            HashMap<Object, Object> map2 = new HashMap<>();
            map2.put("TemplateUse", templateUse);
        }
        int limit = ImageSizeHelper.getSizeForQuality("middle");
        if (resultBitmap != null) {
            if (!resultBitmap.isRecycled()) {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }
        freeView.createResultBitmap(limit, new StickerResultListener());
    }

    // Resets all editing UI. The three containers are emptied; textPanel, framePanel,
    // stickerPanel, backgroundPanel and photoEditorView are released and nulled, while commonPanel
    // is only nulled. It uses the layout fields assigned in initViews, so it must not run before
    // that. When overlayView is set, its bottom margin becomes 180 pixels and the params are
    // reapplied.
    public static void clearOverlays() {
        subFunctionLayout.removeAllViews();
        seekBarLayout.removeAllViews();
        highBarLayout.removeAllViews();
        seekBar = null;
        shadowControlLayout = null;

        if (textPanel != null) {
            textPanel.release();
            textPanel = null;
        }
        if (framePanel != null) {
            framePanel.release();
            framePanel = null;
        }
        if (stickerPanel != null) {
            stickerPanel.release();
            stickerPanel = null;
        }
        if (backgroundPanel != null) {
            backgroundPanel.releaseAdapters();
            backgroundPanel = null;
        }
        if (commonPanel != null) {
            commonPanel = null;
        }
        if (photoEditorView != null) {
            photoEditorView.release();
            photoEditorView = null;
        }

        panelOpen = false;
        keyHandler = null;

        if (overlayView != null) {
            ((RelativeLayout.LayoutParams) overlayView.getLayoutParams()).bottomMargin = 180;
            overlayView.setLayoutParams(overlayView.getLayoutParams());
        }
    }

    // Builds the blur background from the first loaded image: a centred square crop, stretched to
    // 300 by 300, then blurred with radius level / 10 in integer division. For example, level 20
    // gives radius 2, level 400 gives 40, and any level below 10 gives 0. With no images loaded,
    // nothing happens.
    public final void applyBlur(int level) {
        if (bitmaps != null && bitmaps.size() > 0) {
            Bitmap source = bitmaps.get(0);
            Bitmap cropped = cropSquare(source);
            Bitmap scaled = scaleBitmap(cropped, 300, 300);
            Log.e("Value:", level + "");
            Bitmap blurred = BlurHelper.blur(scaled, level / 10);
            freeView.setBlurBackground(new BitmapDrawable(blurred), blurred);
        }
    }

    public static void applyBlurTo(editor_FreeCollageActivity editorFreeCollageActivity, int level) {
        editorFreeCollageActivity.applyBlur(level);
    }

    public static void showColorPicker(editor_FreeCollageActivity editorFreeCollageActivity) {
        editorFreeCollageActivity.showColorPicker();
    }

    // Stretches the bitmap to the target size with separate x and y factors, so the aspect ratio
    // is not kept, and filtering is off. Example: 600 by 400 to 300 by 300 uses factors 0.5 and
    // 0.75.
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int origW = bitmap.getWidth();
        int origH = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale((float) targetWidth / origW, (float) targetHeight / origH);
        return Bitmap.createBitmap(bitmap, 0, 0, origW, origH, m, false);
    }

    // Takes a centred square whose side is the shorter edge; a 1200 by 800 image yields its middle
    // 800 by 800.
    public static Bitmap cropSquare(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return ThumbnailUtils.extractThumbnail(bitmap, size, size);
    }

    // Opens a flower-style picker at density 12, starting from SharedState.textColor and showing a
    // hex edit field. Colour changes go to ColorChangeListener, OK to ColorSelectListener and
    // cancel to FreeCollageDialogListener.
    public final void showColorPicker() {
        ColorPickerBuilder builder = ColorPickerBuilder.newBuilder(this);
        builder.setTitle("Choose color");
        builder.setInitialColor(SharedState.textColor);
        builder.setRenderer(ColorPickerView.ShapeType.FLOWER);
        builder.setDensity(12);
        builder.setColorChangedListener(new ColorChangeListener(this));
        builder.setPositiveButton("ok", new ColorSelectListener(this));
        builder.setNegativeButton("cancel", new FreeCollageDialogListener(this));
        builder.setShowHexEdit(true);
        builder.setEditTextColor(getResources().getColor(android.R.color.holo_blue_bright));
        builder.create().show();
    }

    // Creates a fresh fullscreen dialog on each call. show() comes before the findViewById calls
    // because an AlertDialog's content views only exist once it has been created. The control
    // panel is sized to the full screen width and half the screen height.
    public void showTextDialog() {
        textDialog = new android.app.AlertDialog.Builder(this,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        textDialog.setView(getLayoutInflater().inflate(R.layout.layout_text, null));
        textDialog.show();

        final RelativeLayout controlPanel = textDialog.findViewById(R.id.fg_editor_text_control_rl);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        controlPanel.getLayoutParams().height = displayMetrics.heightPixels / 2;
        controlPanel.getLayoutParams().width = displayMetrics.widthPixels;

        textDialog.show();
        textNameView = textDialog.findViewById(R.id.TextviewName);
        colorView = textDialog.findViewById(R.id.tvcolor);
        textIcon = textDialog.findViewById(R.id.ivtext);
        fontGrid = textDialog.findViewById(R.id.gridViewFont);
        backgroundGrid = textDialog.findViewById(R.id.gridViewBackground);
        textEditView = textDialog.findViewById(R.id.edittext);

        textEditView.setHintTextColor(Color.WHITE);
        // SharedState.fontIndex must be within 0 to 28, the range of fontFiles.
        textNameView.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[SharedState.fontIndex]));

        // The dialog opens with the edit field visible, the font grid hidden and the background
        // grid shown; FontButtonListener and IconClickListener receive editTextLayout.
        final LinearLayout editTextLayout = textDialog.findViewById(R.id.edittextlayout);
        editTextLayout.setVisibility(View.VISIBLE);
        fontGrid.setVisibility(View.GONE);

        textNameView = textDialog.findViewById(R.id.TextviewName);
        textNameView.setHintTextColor(Color.WHITE);
        doneButton = textDialog.findViewById(R.id.action_done);
        cancelView = textDialog.findViewById(R.id.action_cancel);
        fontButton = textDialog.findViewById(R.id.ivfont);
        fontGrid = textDialog.findViewById(R.id.gridViewFont);
        backgroundGrid = textDialog.findViewById(R.id.gridViewBackground);
        backgroundGrid.setVisibility(View.VISIBLE);
        textNameView.setTextColor(SharedState.textColor);

        FontAdapter fontAdapter = new FontAdapter();
        BackgroundAdapter bgAdapter = new BackgroundAdapter();
        fontGrid.setAdapter(fontAdapter);
        backgroundGrid.setAdapter(bgAdapter);

        fontButton.setOnClickListener(new FontButtonListener(this, editTextLayout));
        doneButton.setOnClickListener(new TextDoneClickListener(this));
        cancelView.setOnClickListener(new CancelTextClickListener(textDialog));
        colorView.setOnClickListener(new ColorClickListener(this));
        textEditView.addTextChangedListener(new TextInputWatcher(textNameView));
        textIcon.setOnClickListener(new IconClickListener(this, editTextLayout));
    }

    // Unlike the frame and background panels, this does not toggle or set panelOpen, so the flag
    // stays false after clearOverlays. The panel spans the full width (-1 is MATCH_PARENT) at the
    // height given by ScreenUtil.getPanelHeight.
    public void showStickerPanel() {
        clearOverlays();
        stickerPanel = new StickerChooserView(this, null);
        stickerPanel.setOnStickerChooseListener(
                new StickerSelectListener());
        highBarLayout.addView(stickerPanel,
                new FrameLayout.LayoutParams(-1, ScreenUtil.getPanelHeight(this)));
    }

    // Works as a toggle: a tap while the frame panel exists only clears the overlays, which closes
    // it; otherwise a new panel is added and marked open.
    public void showFramePanel() {
        if (framePanel != null) {
            clearOverlays();
        } else {
            clearOverlays();
            panelOpen = true;
            framePanel = new TemplateFrameView(this, null);
            highBarLayout.addView(framePanel);
            framePanel.setOnTemplateFrameSeletorListener(new FrameSelectListener());
        }
    }

    // The same toggle as showFramePanel, applied to the background picker.
    public void showBackgroundPanel() {
        if (backgroundPanel != null) {
            clearOverlays();
        } else {
            clearOverlays();
            panelOpen = true;
            backgroundPanel = new BackgroundPickerView(this, null);
            highBarLayout.addView(backgroundPanel);
            backgroundPanel.setOnNewBgItemClickListener(
                    new BackgroundSelectListener());
        }
    }

    // Clears the panels, opens the text dialog, then posts DelayedRunnable on a new Handler 500 ms
    // later.
    public void showTextEditor() {
        clearOverlays();
        showTextDialog();
        new Handler().postDelayed(new DelayedRunnable(), 500);
    }

    // The bitmap is the measured text width by ascent plus descent, each plus 100 pixels, with the
    // extra 0.5 rounding. The baseline sits at y = ascent, so glyph tops start at the top edge and
    // the spare 100 pixels lie to the right and below. Example: width 200.3, ascent 30 and descent
    // 8 give a 300 by 138 bitmap.
    public Bitmap createTextBitmap(String text, float fontSize, int color, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        float ascent = -paint.ascent();
        Bitmap textBitmap = Bitmap.createBitmap(
                (int)(paint.measureText(text) + 100.5f),
                (int)(paint.descent() + ascent + 100.5f),
                Bitmap.Config.ARGB_8888);
        new Canvas(textBitmap).drawText(text, 0.0f, ascent, paint);
        return textBitmap;
    }

    // Uses the same sizing after padding the text with two spaces on each side. The background is
    // stretched over the whole bitmap with scaleBitmap and drawn with the same paint before the
    // text, so the text lies on top.
    public Bitmap createTextBitmapWithBackground(String text, float fontSize, int color,
                                                 Typeface typeface, Bitmap background) {
        text = "  " + text + "  ";
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setColor(color);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        float ascent = -paint.ascent();
        int textWidth = (int)(paint.measureText(text) + 100.5f);
        int textHeight = (int)(paint.descent() + ascent + 100.5f);
        Bitmap textBitmap = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        Bitmap scaledBg = scaleBitmap(background, textWidth, textHeight);
        canvas.drawBitmap(scaledBg, 0.0f, 0.0f, paint);
        canvas.drawText(text, 0.0f, ascent, paint);
        return textBitmap;
    }

    // With no sticker panel attached, it only leaves the field null.
    public final void removeStickerPanelView() {
        if (stickerPanel != null) {
            stickerPanel.release();
            highBarLayout.removeView(stickerPanel);
        }
        stickerPanel = null;
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    // Receives the rendered collage from freeView.createResultBitmap and saves it as a JPEG to
    // SaveLocation.PICTURESAPPDIR through GallerySaver.
    public class StickerResultListener implements FreeView.BitmapCallback {

        /**
         * The copy handed to SharedState is separate from the bitmap kept in resultBitmap. The save
         * callbacks recycle resultBitmap, and this copy stays usable after that.
         */
        @Override
        public void onBitmapReady(Bitmap bitmap) {
            SharedState.exportBitmap = bitmap.copy(bitmap.getConfig(), true);
            resultBitmap = bitmap;
            GallerySaver.save(editor_FreeCollageActivity.this, bitmap,
                    SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG,
                    new SaveListener());
        }

        public class SaveListener implements unnamed.SaveCallback {

            @Override
            public void onSuccess(String path, Uri uri) {
                if (uri != null) {
                    SharedState.savedImageUri = uri.toString();
                    if (getInterstitialAd(editor_FreeCollageActivity.this) == null
                            || !getInterstitialAd(editor_FreeCollageActivity.this).isAdLoaded()) {
                        Intent intent = new Intent(editor_FreeCollageActivity.this,
                                editor_ShareActivity.class);
                        intent.putExtra("uri", uri.toString());
                        startActivity(intent);
                        return;
                    } else if (getInterstitialAd(editor_FreeCollageActivity.this)
                            .isAdInvalidated()) {
                        Intent intent = new Intent(editor_FreeCollageActivity.this,
                                editor_ShareActivity.class);
                        intent.putExtra("uri", uri.toString());
                        startActivity(intent);
                        return;
                    } else {
                        // Only a loaded, valid interstitial reaches this branch. The loading
                        // dialog covers a 3000 ms delay before FreeCollageShareRunnable runs with the saved
                        // uri, and the cleanup below then runs at once.
                        editor_FreeCollageActivity.this.showLoadingDialog();
                        new Handler().postDelayed(new FreeCollageShareRunnable(editor_FreeCollageActivity.this, uri), 3000);
                    }
                }
                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                    resultBitmap.recycle();
                    resultBitmap = null;
                }
                resultBitmap = null;
                saving = false;
                dismissLoading();
            }

            @Override
            public void onFailure(Exception e) {
                if (resultBitmap != null && !resultBitmap.isRecycled()) {
                    resultBitmap.recycle();
                }
                resultBitmap = null;
                saving = false;
                dismissLoading();
            }
        }
    }

    // Applies the picked background item to freeView according to its type; types other than the
    // three checked below are ignored.
    class BackgroundSelectListener implements BackgroundPickerView.OnNewBgItemClickListener {

        public BackgroundSelectListener() {
        }

        @Override
        public void onBackgroundSelected(ImageSourceItem model, int position) {
            applyBackground(model);
        }

        public final void applyBackground(ImageSourceItem model) {
            if (model instanceof ColorItem) {
                ColorItem colorItem = (ColorItem) model;
                freeView.setBackgroundColor(colorItem.getColor());
            } else if (model instanceof GradientItem) {
                GradientItem gradientItem = (GradientItem) model;
                freeView.setViewGradientBackground(gradientItem.toDrawable());
            } else if (model instanceof ImageBackgroundItem) {
                // A model reaching this branch must also be an BackgroundItem, or the cast throws.
                // Source types other than ASSERT and CACHE, and styles other than TITLE and SCALE,
                // leave the loader's defaults in place.
                BackgroundItem imageItem = (BackgroundItem) model;
                ImageBackgroundItem loader = new ImageBackgroundItem();
                loader.setContext(editor_FreeCollageActivity.this);
                loader.setPath2(imageItem.getPath2());
                if (imageItem.getSource() == ImageSourceItem.SourceType.ASSERT) {
                    loader.setSource(ImageSourceItem.SourceType.ASSERT);
                } else if (imageItem.getSource() == ImageSourceItem.SourceType.CACHE) {
                    loader.setSource(ImageSourceItem.SourceType.CACHE);
                }
                if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.TITLE) {
                    loader.setStyle(BackgroundItem.BackgroundTitleType.TITLE);
                } else if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.SCALE) {
                    loader.setStyle(BackgroundItem.BackgroundTitleType.SCALE);
                }
                freeView.setBackgroundItem(1, loader);
            }
        }
    }

    // Loads the chosen item's bitmap through ResourceCallback; the model must be a BackgroundItem
    // or the cast throws.
    class StickerSelectListener implements StickerChooserView.StickerChooseListener {

        public StickerSelectListener() {
        }

        @Override
        public void onStickerChosen(ImageSourceItem model) {
            BackgroundItem imageItem = (BackgroundItem) model;
            imageItem.load(editor_FreeCollageActivity.this, new ResourceCallback());
        }

        @Override
        public void onClose() {
            removeStickerPanelView();
        }

        class ResourceCallback implements BackgroundItem.LoadCallback {

            public ResourceCallback() {
            }

            @Override
            public void onLoaded(Bitmap bitmap) {
                // At 18 or more stickers, the new one is dropped with a toast and the panel stays
                // open. Below that, the sticker is added and the panel is closed, so each pick
                // adds one sticker.
                if (freeView.getStickerCount() >= 18) {
                    Toast.makeText(editor_FreeCollageActivity.this,
                            getResources().getString(R.string.max_sticker_toast),
                            Toast.LENGTH_LONG).show();
                } else {
                    freeView.addSticker(bitmap);
                    if (getStickerPanel() != null) {
                        getStickerPanel().release();
                        getHighBarLayoutRef().removeView(getStickerPanel());
                    }
                    setStickerPanelRef(null);
                }
            }

            @Override
            public void onFailure() {
                Toast.makeText(editor_FreeCollageActivity.this, "Resource Load faile !",
                        Toast.LENGTH_LONG).show();
                if (getStickerPanel() != null) {
                    getStickerPanel().release();
                    getHighBarLayoutRef().removeView(getStickerPanel());
                }
                setStickerPanelRef(null);
            }
        }
    }

    class BottomBarListener implements ViewFreeBottomBar.FreeBottomBarListener {

        public BottomBarListener() {
        }

        /**
         * Background, Frame and Common act as toggles, label opens the text editor, and Sticker
         * always rebuilds the sticker panel.
         */
        @Override
        public void onBarItemClick(ViewFreeBottomBar.FreeBarItem item) {
            if (item == ViewFreeBottomBar.FreeBarItem.Background) {
                showBackgroundPanel();
            } else if (item == ViewFreeBottomBar.FreeBarItem.label) {
                showTextEditor();
            } else if (item == ViewFreeBottomBar.FreeBarItem.Frame) {
                showFramePanel();
            } else if (item == ViewFreeBottomBar.FreeBarItem.Sticker) {
                showStickerPanel();
            } else if (item == ViewFreeBottomBar.FreeBarItem.Common) {
                toggleCommonPanelRef(editor_FreeCollageActivity.this);
            }
        }
    }

    /**
     * Hands the loader's events to the activity. onStart and onError come from the loader's worker
     * thread; the loading indicator they drive switches on the main thread.
     */
    class ImagesLoadListener implements ImageUriLoader.LoadCallback {

        @Override
        public void onStart() {
            onLoadingStart();
        }

        @Override
        public void onLoaded(List<Bitmap> bitmaps) {
            editor_FreeCollageActivity.this.onLoaded(bitmaps);
        }

        @Override
        public void onError() {
            editor_FreeCollageActivity.this.onError();
        }
    }

    class DelayedRunnable implements Runnable {

        public DelayedRunnable() {
        }

        @Override
        public void run() {
            try {
                editor_FreeCollageActivity activity = editor_FreeCollageActivity.this;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class TopBarListener implements TemplateTopBar.OnTemplateTopBarListener {

        public TopBarListener() {
        }

        /**
         * The two checks are independent: share renders and saves, and back either asks to leave
         * or closes the sticker panel.
         */
        @Override
        public void onTopBarItemClick(TemplateTopBar.TopBarItem action) {
            if (action == TemplateTopBar.TopBarItem.TOP_SHARE) {
                saveAndShareResult();
            }
            if (action == TemplateTopBar.TopBarItem.TOP_BACK) {
                confirmExit();
            }
        }
    }

    class FrameSelectListener implements TemplateFrameView.FrameSelectionListener {

        public FrameSelectListener() {
        }

        @Override
        public void onFrameSelected(ImageSourceItem model, int position) {
            applyFrame(model);
        }

        /**
         * A null model is ignored. Otherwise the model must be a BorderItem; it is kept in
         * selectedFrame, applied to freeView, and its asset name is recorded in frameUse with the
         * prefix "FrameUse_".
         */
        public final void applyFrame(ImageSourceItem model) {
            if (model != null) {
                selectedFrame = (BorderItem) model;
                freeView.setFrame(selectedFrame);
                setFrameUseRef(editor_FreeCollageActivity.this,
                        "FrameUse_" + model.getAssetName());
            }
        }
    }

    // Shows one cell for each entry of fontFiles. getItem returns null, so only the position
    // identifies a font, and the position passed to TypefaceClickListener is the index into
    // fontFiles.
    public class FontAdapter extends BaseAdapter {
        public final editor_FreeCollageActivity activity = editor_FreeCollageActivity.this;

        @Override
        public int getCount() {
            return fontFiles.length;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflatedView = inflater.inflate(R.layout.adapter_font, null);
            TextView fontLabel = inflatedView.findViewById(R.id.grid_text);
            fontLabel.setText("Font");
            fontLabel.setTextSize(25.0f);
            Typeface typeface = Typeface.createFromAsset(getAssets(), fontFiles[position]);
            fontLabel.setTypeface(typeface);
            fontLabel.setOnClickListener(new TypefaceClickListener(this, typeface, position));
            return inflatedView;
        }
    }

    // Shows one cell for each entry of groundIcons, following the same pattern as FontAdapter; the
    // position given to BackgroundClickListener is the index into that array.
    public class BackgroundAdapter extends BaseAdapter {
        public final editor_FreeCollageActivity activity = editor_FreeCollageActivity.this;

        @Override
        public int getCount() {
            return groundIcons.length;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View inflatedView = inflater.inflate(R.layout.adapter_image_bg, null);
            ImageView groundImage = inflatedView.findViewById(R.id.grid_image);
            groundImage.setImageResource(groundIcons[position]);
            groundImage.setOnClickListener(new BackgroundClickListener(this, position));
            return inflatedView;
        }
    }
}
