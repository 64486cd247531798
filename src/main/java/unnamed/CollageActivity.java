/*
 * Runs a collage editor screen. At creation it reads image URI strings from the "uris" intent
 * extra and loads them at a size chosen from the photo count. It then picks the first template
 * from TemplateManager and lays the photos out in templateView. Bottom-bar items open tool panels
 * inside subFunctionLayout; most show methods first call clearLayout, which tears down every panel
 * and resets the shared static panel fields, so usually one panel is held at a time. The back key
 * is offered to the text sticker view, then to onKeyEventListener, and then either closes the open
 * panel or asks before leaving. saveCollageFile renders the collage container into a bitmap and
 * hands it to GallerySaver as a JPEG.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilterFrame;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateTopBar;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateViewFrame;
import research.visulizations.collagemakerphotoeditor.data.view.ViewTemplateBottomBar;

/**
 * Receives CommonBar clicks in onItemClicked, panel attach and detach requests from templateView
 * in onPanelOpened and onPanelClosed, and template picks from TemplateSelectorView in
 * onTemplateChanged.
 */
@SuppressLint("WrongConstant")
public class CollageActivity extends BaseActivity implements CommonBar.OnCommonClickListener,
        TemplateViewFrame.PanelListener, TemplateSelectorView.OnTemplateChangedListener {
    /**
     * Released and nulled by clearLayout, together with savedBitmap2, which is recycled there if
     * it is not already recycled.
     */
    public static LibCollageViewSelectorFilterFrame overlayView2;
    public static Bitmap savedBitmap2;
    public static GradientBarView gradientLayout;
    /**
     * Set by the image load callback; onActivityResult replaces entries that are the same object
     * as the selected frame's bitmap.
     */
    public static List<Bitmap> selectedBitmaps;
    /**
     * Filled at load time with mutable deep copies, index for index with selectedBitmaps. After a
     * photo change in onActivityResult, both lists hold the same new bitmap object at that index.
     */
    public static List<Bitmap> originalBitmaps;
    /**
     * Consulted by onKeyDown before any panel is closed; a true return consumes the back key.
     * clearLayout resets it to null.
     */
    public static OnKeyEventListener onKeyEventListener;
    /**
     * A non-null panel field means that panel is on screen; the template, frame, background and
     * rotation show methods treat a non-null value as a request to close it.
     */
    public static StickerChooserView stickerLayout;
    public static RotationPanel rotationLayout;
    public static BackgroundPicker textLayout;
    public static TemplateFrameView frameLayout;
    public static BackgroundPickerView bgLayout;
    /**
     * The seekbarlayout container that holds the shadow seek bar; clearLayout empties it along
     * with subFunctionLayout.
     */
    public static FrameLayout effectFrame;
    public static ShadowControlLayout shadowControlLayout;
    public static RelativeLayout blur_sharpness_main;
    public static SeekBar sharpnessSeekBar;
    public static RelativeLayout swiplayout;
    /**
     * Static, so the static commitToolPanels and the listener classes can reach the collage view
     * without an activity reference.
     */
    public static TemplateViewFrame templateView;
    public static TemplateSelectorView templateSelectLayout;
    public static ViewTemplateBottomBar bottomBar;
    public static RelativeLayout rlListBlend;
    public static HorizontalListView rlHorizontalListView;
    public static RelativeLayout blurSeekbarContainer;
    public static SeekBar blurSeekBar;
    public static BorderItem borderItem;
    public static LinearLayout bottomSubFunctions;
    public static View collageImageContainer;
    public static CommonBar commonLayout;
    public static RelativeLayout seekbar_contrast_main;
    public static SeekBar contrastSeekBar;
    /**
     * True while a panel sits in subFunctionLayout. onKeyDown uses it to choose between closing
     * the panel and showing the leave dialog.
     */
    public static boolean panelOpen;
    /** While true, a second tap on the selected photo leaves the panels as they are. */
    public static boolean isLocked;
    public static ImageView ivCloseBlend;
    public static ImageView ivCancelBlur;
    public static ImageView ivCancelcontrast;
    public static ImageView ivCancelSharpness;
    public static ImageView ivOkblend;
    public static ImageView ivOkBlur;
    public static ImageView ivOkContrast;
    public static ImageView ivOkSharpness;
    /**
     * Parent container for every tool panel; clearLayout removes all of its children.
     */
    public static RelativeLayout subFunctionLayout;
    /**
     * Drawable ids in three runs: bokeh masks, then artistic masks, then lights masks.
     */
    public static final Integer[] maskResIds = {R.drawable.i_mask_bokeh_1,
            R.drawable.i_mask_bokeh_2, R.drawable.i_mask_bokeh_3,
            R.drawable.i_mask_bokeh_4, R.drawable.i_mask_bokeh_5,
            R.drawable.i_mask_bokeh_6, R.drawable.i_mask_bokeh_7,
            R.drawable.i_mask_bokeh_8, R.drawable.i_mask_bokeh_9,
            R.drawable.i_mask_bokeh_10, R.drawable.i_mask_bokeh_11,
            R.drawable.i_mask_bokeh_12, R.drawable.i_mask_bokeh_13,
            R.drawable.i_mask_bokeh_14, R.drawable.i_mask_bokeh_15,
            R.drawable.i_mask_bokeh_16, R.drawable.i_mask_bokeh_17,
            R.drawable.i_mask_bokeh_18, R.drawable.i_mask_bokeh_19,
            R.drawable.i_mask_bokeh_20, R.drawable.i_mask_bokeh_21,
            R.drawable.i_mask_bokeh_22, R.drawable.i_mask_bokeh_23,
            R.drawable.i_mask_bokeh_24, R.drawable.i_mask_bokeh_25,
            R.drawable.i_mask_bokeh_26, R.drawable.i_mask_bokeh_27,
            R.drawable.i_mask_bokeh_28, R.drawable.i_mask_bokeh_29,
            R.drawable.i_mask_bokeh_30, R.drawable.i_mask_bokeh_31,
            R.drawable.i_mask_artistic_1, R.drawable.i_mask_artistic_2,
            R.drawable.i_mask_artistic_3, R.drawable.i_mask_artistic_4,
            R.drawable.i_mask_artistic_5, R.drawable.i_mask_artistic_6,
            R.drawable.i_mask_artistic_7, R.drawable.i_mask_artistic_8,
            R.drawable.i_mask_artistic_9, R.drawable.i_mask_artistic_10,
            R.drawable.i_mask_artistic_11, R.drawable.i_mask_artistic_12,
            R.drawable.i_mask_artistic_13, R.drawable.i_mask_artistic_14,
            R.drawable.i_mask_artistic_15, R.drawable.i_mask_artistic_16,
            R.drawable.i_mask_artistic_17, R.drawable.i_mask_lights_1,
            R.drawable.i_mask_lights_3, R.drawable.i_mask_lights_4,
            R.drawable.i_mask_lights_5, R.drawable.i_mask_lights_6,
            R.drawable.i_mask_lights_7, R.drawable.i_mask_lights_8,
            R.drawable.i_mask_lights_9, R.drawable.i_mask_lights_10,
            R.drawable.i_mask_lights_11, R.drawable.i_mask_lights_12,
            R.drawable.i_mask_lights_13, R.drawable.i_mask_lights_14,
            R.drawable.i_mask_lights_15, R.drawable.i_mask_lights_16,
            R.drawable.i_mask_lights_17, R.drawable.i_mask_lights_18,
            R.drawable.i_mask_lights_20, R.drawable.i_mask_lights_21,
            R.drawable.i_mask_lights_22, R.drawable.i_mask_lights_23,
            R.drawable.i_mask_lights_24, R.drawable.i_mask_lights_25,
            R.drawable.i_mask_lights_27, R.drawable.i_mask_lights_28,
            R.drawable.i_mask_lights_29, R.drawable.i_mask_lights_30,
            R.drawable.i_mask_lights_31, R.drawable.i_mask_lights_32,
            R.drawable.i_mask_lights_33, R.drawable.i_mask_lights_34,
            R.drawable.i_mask_lights_35, R.drawable.i_mask_lights_36,
            R.drawable.i_mask_lights_37, R.drawable.i_mask_lights_38};
    public static int selectedPosition = 0;
    public static int selectedCount = 0;
    public static boolean isShowing2 = false;
    public static boolean needRefreshBG2 = false;
    /**
     * Back button view; bindViews wires it to confirmBack.
     */
    public View btBack;
    public FrameLayout mainLayout;
    public TemplateManager templateManager;
    public ImageView actionApply;
    /**
     * Height in pixels of the area available to the collage, computed once in bindViews and reused
     * by setScale.
     */
    public int screenHeightPx;
    /**
     * Screen width in pixels from ScreenUtil, also set in bindViews.
     */
    public int screenWidthPx;
    public SeekBar shadowSeekBar;
    public ImageView ivText;
    public AlertDialog dialog;
    public InterstitialAd interstitialAd;
    public TextView textName;
    public android.support.v7.app.AlertDialog alertDialog;
    public TextView messageText;
    public LinearLayout layoutAd;
    public boolean cameraFlag;
    public AdView adView;
    public boolean galleryFlag;
    public List<Uri> imageUris;
    public TemplateTopBar templateTopBar;
    public ImageView actionCancel;
    public ImageView textcolor;
    /**
     * Current collage width in pixels. It is kept in step with templateView's layout params by
     * bindViews and setScale, and passed to every setCollageTemplate call.
     */
    public int templateWidth;
    public EditText editText;
    public GridView gvBackground;
    public GridView gvFonts;
    public InstaTextView textStickerView;
    public ImageView ivCloseBlendG;
    public LinearLayout sharpness;
    public LinearLayout blend;
    public LinearLayout blur;
    public LinearLayout dismiss;
    public LinearLayout contrast;
    public LinearLayout effect;
    public ImageView ivFont;
    public LinearLayout mirror;
    public LinearLayout changePhoto;
    public LinearLayout reset;
    public LinearLayout rotate;
    public LinearLayout swip;
    public int initialSize = 291;
    public int selectedIndex = 0;
    /**
     * Backgrounds offered in the text editor grid, 21 entries; the first, ic_none, sits at
     * position 0 ahead of ground_1 to ground_20.
     */
    public int[] backgroundResIds = {R.drawable.ic_none, R.drawable.ground_1,
            R.drawable.ground_2, R.drawable.ground_3,
            R.drawable.ground_4, R.drawable.ground_5,
            R.drawable.ground_6, R.drawable.ground_7,
            R.drawable.ground_8, R.drawable.ground_9,
            R.drawable.ground_10, R.drawable.ground_11,
            R.drawable.ground_12, R.drawable.ground_13,
            R.drawable.ground_14, R.drawable.ground_15,
            R.drawable.ground_16, R.drawable.ground_17,
            R.drawable.ground_18, R.drawable.ground_19,
            R.drawable.ground_20};
    public boolean isshadow = false;
    /**
     * Asset font files, 29 entries. FontAdapter positions and SharedState.fontIndex index into
     * this array.
     */
    public String[] fontFiles = {"1.otf", "2.ttf", "3.ttf", "4.ttf", "5.ttf", "6.ttf", "7.ttf",
            "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf",
            "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf",
            "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    /**
     * Passed as the size argument of computeTemplateSize when the photos are loaded.
     */
    public int templateBaseSize = 960;
    /**
     * Stores whatever string setTemplateTag receives.
     */
    public String templateTag = "";
    /**
     * Set in applyTemplateItem to "template_" followed by the chosen item's asset name.
     */
    public String templateName = "";
    /**
     * Feeds the horizontal blend list bound in bindViews.
     */
    public BaseAdapter blendAdapter = new FilterGridAdapter(this);
    public int pendingIndex;
    /**
     * Holds the same bitmap that saveCollageFile stores in SharedState.exportBitmap.
     */
    public Bitmap lastSavedBitmap;
    public boolean isDirty;
    public int templateHeight;
    /**
     * Height-to-width ratio of the collage. bindViews sets it to 1.0, and onItemClicked cycles it
     * through 1.0, 1.3333334 and 0.75 via setScale.
     */
    public float scale;
    public int max_size;
    public boolean templateLoaded;
    /**
     * Starts as TopAD, while getAdPosition always returns NoAD, so layout sizing follows NoAD.
     */
    public AdPosition adPosition;
    /**
     * Starts at 50 and becomes 80 when adjustForTopAd enlarges the bars.
     */
    public int topSpacing;
    public int templateSpacing;
    /**
     * Created on the thread that constructs the activity; setScale posts FrameRotateTask through
     * it.
     */
    public Handler handler;
    public int blurLevel;
    public int disableBlurControl;
    /**
     * Starting progress of the shadow seek bar, on its 0 to 25 range.
     */
    public int shadowsize;

    /**
     * Besides instance defaults, it resets the static panelOpen and borderItem, so creating
     * another instance also changes those shared values.
     */
    public CollageActivity() {
        panelOpen = false;
        pendingIndex = 0;
        lastSavedBitmap = null;
        borderItem = null;
        templateHeight = 0;
        scale = 1.0f;
        max_size = 300;
        templateLoaded = false;
        adPosition = AdPosition.TopAD;
        topSpacing = 50;
        templateSpacing = 0;
        handler = new Handler();
        blurLevel = 20;
        disableBlurControl = 0;
        shadowsize = 10;
    }

    /**
     * The static call and get helpers let listener classes reach this activity's members through a
     * passed instance.
     */
    public static void callConfirmBack(CollageActivity activity) {
        activity.confirmBack();
    }

    public static void callSelectTemplate(CollageActivity activity) {
        activity.selectTemplate();
    }

    public static void callShowCommonPanel(CollageActivity activity) {
        activity.showCommonPanel();
    }

    public static void callSaveCollageFile(CollageActivity activity) {
        activity.saveCollageFile();
    }

    public static TextView getMessageText(CollageActivity activity) {
        return activity.messageText;
    }

    public static InterstitialAd getInterstitialAd(CollageActivity activity) {
        return activity.interstitialAd;
    }

    public static int getTemplateWidth(CollageActivity activity) {
        return activity.templateWidth;
    }

    public static void callShowColorPicker(CollageActivity activity) {
        activity.showColorPicker();
    }

    /**
     * Returns the value just stored so a caller can use it in the same expression.
     */
    public static TemplateManager setTemplateManager(CollageActivity activity, TemplateManager manager) {
        activity.templateManager = manager;
        return manager;
    }

    /**
     * Same pattern as setTemplateManager: stores the tag and returns it.
     */
    public static String setTemplateTag(CollageActivity activity, String tag) {
        activity.templateTag = tag;
        return tag;
    }

    @Override
    public void onPanelOpened(RelativeLayout master) {
        try {
            clearLayout();
            subFunctionLayout.addView(master);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPanelClosed(RelativeLayout master) {
        subFunctionLayout.removeView(master);
    }

    /**
     * After clearLayout, the editor dialog opens only once textStickerView has been bound by
     * initTemplates. TextPanelRunnable is posted 500 ms later in either case.
     */
    public void showTextPanel() {
        clearLayout();
        if (textStickerView != null) {
            showTextEditor();
        }
        new Handler().postDelayed(new TextPanelRunnable(this), 500L);
    }

    /**
     * Builds a full-screen dialog from layout_text, then binds its views, adapters and listeners.
     * The dialog is shown before any findViewById, because an AlertDialog's content views exist
     * only once it has been shown.
     */
    public void showTextEditor() {
        dialog = new AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        dialog.setView(getLayoutInflater().inflate(R.layout.layout_text, null));
        dialog.show();
        RelativeLayout control = (RelativeLayout) dialog.findViewById(R.id.fg_editor_text_control_rl);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The editor control area is sized to half the display height and the full display width.
        control.getLayoutParams().height = metrics.heightPixels / 2;
        control.getLayoutParams().width = metrics.widthPixels;
        // Shown again after the control area's size has changed.
        dialog.show();

        textName = (TextView) dialog.findViewById(R.id.TextviewName);
        textcolor = (ImageView) dialog.findViewById(R.id.tvcolor);
        ivText = (ImageView) dialog.findViewById(R.id.ivtext);

        gvFonts = (GridView) dialog.findViewById(R.id.gridViewFont);
        gvBackground = (GridView) dialog.findViewById(R.id.gridViewBackground);
        editText = (EditText) dialog.findViewById(R.id.edittext);
        editText.setHintTextColor(Color.WHITE);
        // SharedState.fontIndex must be a valid index into fontFiles, 0 to 28.
        Typeface tf = Typeface.createFromAsset(getAssets(), fontFiles[SharedState.fontIndex]);
        // The preview text uses the currently selected font, so reopening the editor keeps the
        // last choice.
        textName.setTypeface(tf);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.edittextlayout);
        // The editor opens on the text input row, with the font grid hidden and the background
        // grid visible.
        ll.setVisibility(View.VISIBLE);
        gvFonts.setVisibility(View.GONE);
        textName = (TextView) dialog.findViewById(R.id.TextviewName);
        textName.setHintTextColor(Color.WHITE);

        actionApply = (ImageView) dialog.findViewById(R.id.action_done);
        actionCancel = (ImageView) dialog.findViewById(R.id.action_cancel);
        ivFont = (ImageView) dialog.findViewById(R.id.ivfont);
        gvFonts = (GridView) dialog.findViewById(R.id.gridViewFont);
        gvBackground = (GridView) dialog.findViewById(R.id.gridViewBackground);
        gvBackground.setVisibility(View.VISIBLE);
        // The preview color comes from SharedState.textColor, which the color picker's positive
        // button works with.
        textName.setTextColor(SharedState.textColor);
        FontAdapter adapterFont = new FontAdapter();
        BackgroundAdapter adapterBackground = new BackgroundAdapter();
        gvFonts.setAdapter(adapterFont);
        gvBackground.setAdapter(adapterBackground);

        // ivFont and ivText receive the text-input row ll, so their listeners can switch between
        // typing and choosing a font.
        ivFont.setOnClickListener(new HideKeyboardClickListener(this, ll));
        actionApply.setOnClickListener(new TextImageApplyListener(this));
        actionCancel.setOnClickListener(new SaveDialogClickListener(this));
        textcolor.setOnClickListener(new TextColorClickListener(this));
        // Typed text is watched through TextInputWatcher, which receives the textName preview
        // view.
        editText.addTextChangedListener(new TextInputWatcher(textName));
        ivText.setOnClickListener(new PanelSwitchClickListener(this, ll));
    }

    /**
     * Opens a flower-style color wheel with density 12, starting at SharedState.textColor and
     * offering hex entry. Color changes go to ForwardingIndexListener, ok to
     * CollageTextColorListener, and cancel to DismissClickListener.
     */
    public final void showColorPicker() {
        ColorPickerBuilder b = ColorPickerBuilder.newBuilder(this);
        b.setTitle("Choose color");
        b.setInitialColor(SharedState.textColor);
        b.setRenderer(ColorPickerView.ShapeType.FLOWER);
        b.setDensity(12);
        b.setColorChangedListener(new ForwardingIndexListener(this));
        b.setPositiveButton("ok", new CollageTextColorListener(this));
        b.setNegativeButton("cancel", new DismissClickListener(this));
        b.setShowHexEdit(true);
        b.setEditTextColor(getResources().getColor(android.R.color.holo_blue_bright));
        b.create().show();
    }

    /**
     * The Adjust bar item therefore toggles the rotation panel.
     */
    public void showAdjustPanel() {
        showRotationPanel();
    }

    /**
     * A toggle: when the background panel is already shown, clearLayout closes it and nulls
     * bgLayout; otherwise a new picker is built and attached. Exceptions during the build are
     * logged, which can leave a partly wired panel.
     */
    public void showBackgroundPanel() {
        if (null != bgLayout) {
            clearLayout();
        } else {
            try {
                clearLayout();
                panelOpen = true;

                bgLayout = new BackgroundPickerView(this, null);
                subFunctionLayout.addView(bgLayout);
                bgLayout.setOnNewBgItemClickListener(new BackgroundPickerView.OnNewBgItemClickListener() {
                    @Override
                    public void onBackgroundSelected(ImageSourceItem bgItem, int type) {
                        performBackgroundSelection(bgItem);
                    }

                    public final void performBackgroundSelection(ImageSourceItem bgItem) {
                        // Color and gradient items hide the border line. Image items are copied
                        // into a fresh ImageBackgroundItem tied to this activity.
                        if (bgItem instanceof ColorItem) {
                            ColorItem colorItem = (ColorItem) bgItem;
                            templateView.onTouched();
                            templateView.setBackgroundColor(colorItem.getColor());
                        } else if (bgItem instanceof GradientItem) {
                            GradientItem gradientItem = (GradientItem) bgItem;
                            templateView.onTouched();
                            templateView.setViewGradientBackground(gradientItem.toDrawable());
                        } else if (bgItem instanceof ImageBackgroundItem) {
                            // An image item is rebuilt as a new ImageBackgroundItem holding this
                            // activity as its context and the same path.
                            BackgroundItem imageItem = (BackgroundItem) bgItem;
                            ImageBackgroundItem backgroundItem = new ImageBackgroundItem();
                            backgroundItem.setContext(CollageActivity.this);
                            backgroundItem.setPath2(imageItem.getPath2());
                            // The source and style are copied only when they equal one of the two
                            // values tested; any other value leaves the new item's own default.
                            if (imageItem.getSource() == ImageSourceItem.SourceType.ASSERT) {
                                backgroundItem.setSource(ImageSourceItem.SourceType.ASSERT);
                            } else if (imageItem.getSource() == ImageSourceItem.SourceType.CACHE) {
                                backgroundItem.setSource(ImageSourceItem.SourceType.CACHE);
                            }
                            if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.TITLE) {
                                backgroundItem.setStyle(BackgroundItem.BackgroundTitleType.TITLE);
                            } else if (imageItem.getStyle() == BackgroundItem.BackgroundTitleType.SCALE) {
                                backgroundItem.setStyle(BackgroundItem.BackgroundTitleType.SCALE);
                            }
                            templateView.applyItem(1, backgroundItem);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the template selector. The initial load also calls it, so the selector is open when
     * the photos first appear.
     */
    public void showTemplatePanel() {
        if (null != templateSelectLayout) {
            clearLayout();
        } else {
            clearLayout();
            panelOpen = true;

            templateSelectLayout = new TemplateSelectorView(this, null);
            subFunctionLayout.addView(templateSelectLayout);
            try {
                // The manager is attached after the view is added, inside a try, so a failure here
                // leaves an empty selector on screen.
                templateSelectLayout.setManager(templateManager);
                templateSelectLayout.setOnTemplateChangedListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Toggles the frame picker in the same way as the template panel.
     */
    public void showFramePanel() {
        if (frameLayout != null) {
            clearLayout();
        } else {
            clearLayout();
            panelOpen = true;

            frameLayout = new TemplateFrameView(this, null);
            subFunctionLayout.addView(frameLayout);
            frameLayout.setOnTemplateFrameSeletorListener(new TemplateFrameSelectListener(this));
        }
    }

    /**
     * Unlike the other show methods this is not a toggle: each call clears the layout and builds a
     * new sticker chooser.
     */
    public void showStickerPanel() {
        try {
            clearLayout();
            panelOpen = true;

            stickerLayout = new StickerChooserView(this, null);
            subFunctionLayout.addView(stickerLayout);
            stickerLayout.setOnStickerChooseListener(new StickerChooserView.StickerChooseListener() {
                @Override
                public void onStickerChosen(ImageSourceItem path) {
                    ((BackgroundItem) path).load(CollageActivity.this, new BackgroundItem.LoadCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            // at most 8 stickers may be placed on the collage
                            if (templateView.getStickerCount() >= 8) {
                                Toast.makeText(CollageActivity.this, getResources().getString(R.string.max_sticker_toast), Toast.LENGTH_LONG).show();
                                // When the limit is reached, the chooser stays open so the user
                                // can close it.
                                return;
                            }
                            Log.e("Sticker choose...", "...");
                            new StringBuilder().append("");
                            templateView.addSticker(bitmap);
                            // The static field is checked because clearLayout may already have
                            // released and nulled the chooser before the load finished.
                            if (stickerLayout != null) {
                                subFunctionLayout.removeView(stickerLayout);
                                stickerLayout.release();
                            }
                            stickerLayout = null;
                        }

                        @Override
                        public void onFailure() {
                            if (stickerLayout != null) {
                                subFunctionLayout.removeView(stickerLayout);
                                stickerLayout.release();
                            }
                            stickerLayout = null;
                            Toast.makeText(CollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onClose() {
                    if (stickerLayout != null) {
                        subFunctionLayout.removeView(stickerLayout);
                        stickerLayout.release();
                    }
                    stickerLayout = null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the gradient bar only when none is shown and does not call clearLayout, so the bar
     * stacks on whatever is already in subFunctionLayout, such as the CommonBar. When one already
     * exists, the call does nothing.
     */
    public void showGradientPanel() {
        try {
            if (gradientLayout == null) {
                gradientLayout = new GradientBarView(this, null);
                gradientLayout.setOnGradientBgChangedListener(new GradientBgChangedListener(this));
                subFunctionLayout.addView(gradientLayout);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(int position) {
        try {
            if (shadowSeekBar != null) {
                shadowSeekBar.destroyDrawingCache();
                effectFrame.removeView(shadowSeekBar);
                shadowSeekBar = null;
            }
            if (shadowControlLayout != null) {
                shadowControlLayout.destroyDrawingCache();
                effectFrame.removeView(shadowControlLayout);
                shadowControlLayout = null;
            }
            if (position == 0) {
                resetShadow();
            }
            if (position == 1) {
                // cycles the aspect ratio 1:1 -> 4:3 -> 3:4 -> 1:1
                if (scale == 1.0f) {
                    setScale(1.3333334f);
                } else if (scale == 1.3333334f) {
                    setScale(0.75f);
                } else {
                    setScale(1.0f);
                }
            } else if (position == 3) {
                showGradientPanel();
            } else if (position == 4) {
                isshadow = true;
                // The block above nulls shadowSeekBar, so a new bar is built on every tap,
                // starting at shadowsize on a 0 to 25 scale.
                if (shadowSeekBar == null) {
                    shadowSeekBar = new SeekBar(this);
                    shadowSeekBar.setMax(25);
                    shadowSeekBar.setProgress(shadowsize);
                    shadowSeekBar.setOnSeekBarChangeListener(new ShadowSeekBarListener(this));
                }
                // A bar that has never been added has no layout params, so full-width, wrap-height
                // params are created for it.
                RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) shadowSeekBar.getLayoutParams();
                if (ll == null) {
                    ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                }
                if (effectFrame.indexOfChild(shadowSeekBar) < 0) {
                    effectFrame.addView(shadowSeekBar, ll);
                }
                // The shadow flag is pushed to the collage after the seek bar is in place.
                templateView.setShadow(isshadow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTemplateChanged(Bitmap pre, ImageSourceItem sourceItem, int nextIndex) {
        if (nextIndex % 3 == 0) {
            applyTemplateItem(sourceItem);
        } else {
            applyTemplateItem(sourceItem);
        }
    }

    /**
     * The item must be a Template. It is laid out at the current templateHeight and templateWidth,
     * its rotation is reset to 0 and the current shadow flag is applied again. For asset name
     * "t3", templateName becomes "template_t3".
     */
    public final void applyTemplateItem(ImageSourceItem sourceItem) {
        templateView.onTouched();
        Template item = (Template) sourceItem;
        templateName = "template_" + sourceItem.getAssetName();
        templateView.setCollageTemplate(item, templateHeight, templateWidth);
        templateView.setRotationDegree(0);
        templateView.setShadow(isshadow);
    }

    public List<ViewTemplateBottomBar.TemplateBarItem> getBottomBarItems() {
        // A null result makes updateUnshownItems leave the bottom bar as it is.
        return null;
    }

    public enum AdPosition {
        TopAD,
        BottomAD,
        NoAD
    }

    /**
     * With NoAD, bindViews reserves 175 dp instead of 225 dp for the bars.
     */
    public AdPosition getAdPosition() {
        return AdPosition.NoAD;
    }

    public boolean isTopAdEnabled() {
        throw null;
    }

    /**
     * Items are hidden on the bottom bar only when getBottomBarItems returns a list.
     */
    public final void updateUnshownItems() {
        List<ViewTemplateBottomBar.TemplateBarItem> items = getBottomBarItems();
        if (items != null) {
            bottomBar.setUnShowItems(items);
        }
    }

    /**
     * One grid cell per entry of fontFiles. Each call inflates a new cell without reusing
     * convertView and loads the typeface from assets again. getItem returns null, so only the
     * position identifies a font.
     */
    public class FontAdapter extends BaseAdapter {
        public final CollageActivity collageActivity = CollageActivity.this;

        @Override
        public int getCount() {
            return fontFiles.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = new View(CollageActivity.this);
            layout = inflater.inflate(R.layout.adapter_font, null);
            TextView text = (TextView) layout.findViewById(R.id.grid_text);
            text.setText("Font");
            text.setTextSize(25.0f);
            Typeface tf = Typeface.createFromAsset(getAssets(), fontFiles[position]);
            text.setTypeface(tf);
            // The listener receives the cell's typeface and its position, which is the same index
            // as in fontFiles.
            text.setOnClickListener(new FontSelectClickListener(this, tf, position));
            return layout;
        }
    }

    /**
     * One grid cell per entry of backgroundResIds, built the same way as FontAdapter's cells; the
     * click listener receives the position.
     */
    public class BackgroundAdapter extends BaseAdapter {
        public final CollageActivity collageActivity = CollageActivity.this;

        @Override
        public int getCount() {
            return backgroundResIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.adapter_image_bg, null);

            ImageView text = (ImageView) layout.findViewById(R.id.grid_image);
            text.setImageResource(backgroundResIds[position]);
            text.setOnClickListener(new BackgroundSelectClickListener(this, position));
            return layout;
        }
    }

    /**
     * Sizes the collage so that height equals width times scale, within the available area. For
     * example, with width 1080 and height 1500 px and scale 1.3333334, 1080 × 1.3333334 + 0.5
     * gives 1440, which fits, so the collage is 1080 × 1440. With height 1200 px it does not fit,
     * so the width becomes 1200 / 1.3333334 + 0.5, that is 900, and the collage is 900 × 1200.
     */
    public void setScale(float f) {
        try {
            scale = f;
            if (screenHeightPx > (int) (screenWidthPx * scale + 0.5f)) {
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                ll.width = screenWidthPx;
                ll.height = (int) (screenWidthPx * scale + 0.5f);
                templateWidth = ll.width;
                templateHeight = ll.height;
            } else {
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                ll.width = (int) (screenHeightPx / scale + 0.5f);
                ll.height = screenHeightPx;
                templateWidth = ll.width;
                templateHeight = ll.height;
            }

            // The template is laid out again at the new size, and the current rotation is
            // reapplied so the frames follow the new bounds.
            templateView.setCollageTemplate((Template) null, templateHeight, templateWidth);
            templateView.setRotationDegree(templateView.getRotationDegree());
            // FrameRotateTask runs 10 ms later on handler, after this layout change has been
            // queued.
            handler.postDelayed(new FrameRotateTask(this), 10L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The size argument is not read; only the photo count picks the result. premium is true when
     * AppState.isPremiumUnlocked returns false, and then the larger number of each pair is
     * returned. For example, 4 photos give 600 in that case and 400 otherwise. Counts 6, 10, 0 and
     * anything above 11 fall to 612.
     */
    public int computeTemplateSize(int size, int ImagesCount) {
        boolean premium = !AppState.isPremiumUnlocked();

        switch (ImagesCount) {
            case 1: return (premium ? 960 : 800);
            case 2: return (premium ? 700 : 500);
            case 3: return (premium ? 800 : 600);
            case 4: return (premium ? 600 : 400);
            case 5: return (premium ? 520 : 340);
            case 7: return (premium ? 450 : 300);
            case 8: return (premium ? 430 : 280);
            case 9: return (premium ? 400 : 260);
            case 11: return (premium ? 460 : 300);
            default:
                return 612;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        galleryFlag = false;
        cameraFlag = false;
        if (resultCode == 256) {
            cameraFlag = true;
        }
        if (resultCode == 257) {
            galleryFlag = true;
        }
        // Only request 12345 with RESULT_OK (-1) replaces a photo; the bitmap is decoded from the
        // URI in the returned intent.
        if (resultCode == -1 && requestCode == 12345) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // replace the selected photo with the picked one
                for (int i = 0; i < selectedBitmaps.size(); i++) {
                    // Entries are matched by reference against the selected frame's bitmap, so
                    // each list slot holding that exact object is replaced.
                    if (selectedBitmaps.get(i) == templateView.getSelBitmap()) {
                        selectedBitmaps.set(i, bitmap);
                        originalBitmaps.set(i, bitmap);
                    }
                }
                // The selected frame is then cleared and given the new picture; invalidate makes
                // it draw again. Only IOException is caught here.
                TemplateViewFrame.originalBitmap = templateView.getSelBitmap();
                TemplateViewFrame.selectedFrame.setImageBitmapWithStatKeep(null);
                TemplateViewFrame.selectedFrame.setPictureBitmap(bitmap, false);
                TemplateViewFrame.selectedFrame.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        layoutAd = (LinearLayout) findViewById(R.id.baannnerbottom);
        if (isNetworkConnected()) {
            loadBannerAd();
            layoutAd.setVisibility(View.VISIBLE);
        } else {
            layoutAd.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        initTemplates();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * The banner's placement id comes from the banner_fb string, with a 50 dp height. It is added
     * to banner_container, while onCreate toggles the visibility of baannnerbottom.
     */
    public final void loadBannerAd() {
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.setAdListener(new CollageBannerAdListener(this));
        adView.loadAd();
    }

    /**
     * Returns false when there is no active network; otherwise it reports whether that network is
     * connected or connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * The interstitial is created with the application context and the interstitial_fb placement
     * id; CollageInterstitialListener receives its events.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new CollageInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Shows a loading animation in a dialog with a transparent window. Because
     * setCancelable(false) is set, the back key and outside touches do not close it, and only a
     * dismiss call on alertDialog does.
     */
    public void showAdDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialog_layout = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(dialog_layout);
        builder.setCancelable(false);
        GifView gifImage = (GifView) dialog_layout.findViewById(R.id.gifView);
        gifImage.setImageResource(R.drawable.ad_loading);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    /**
     * Single teardown for every panel. Both containers are emptied first, then each panel is
     * released where it has a release method and nulled, so the next show call builds a fresh one.
     * It also clears panelOpen and onKeyEventListener, so the back key then falls through
     * to confirmBack.
     */
    public void clearLayout() {
        templateView.onTouched();
        subFunctionLayout.removeAllViews();
        effectFrame.removeAllViews();
        // The shadow control layout was detached by removeAllViews above, so it is only forgotten
        // here.
        shadowControlLayout = null;

        if (rotationLayout != null) {
            rotationLayout = null;
        }
        // Errors from the selector's clear are logged, including non-Exception throwables, so the
        // teardown goes on. If clear throws, templateSelectLayout keeps its value.
        if (templateSelectLayout != null) {
            try {
                templateSelectLayout.clear();
                templateSelectLayout = null;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.toString();
            }
        }
        if (textLayout != null) {
            textLayout.release();
            textLayout = null;
        }
        if (frameLayout != null) {
            frameLayout.release();
            frameLayout = null;
        }
        if (stickerLayout != null) {
            stickerLayout.release();
            stickerLayout = null;
        }
        if (bgLayout != null) {
            bgLayout.releaseAdapters();
            bgLayout = null;
        }
        if (commonLayout != null) {
            commonLayout = null;
        }
        if (overlayView2 != null) {
            overlayView2.release();
            overlayView2 = null;
        }
        if (gradientLayout != null) {
            gradientLayout = null;
        }
        // The bitmap is recycled only if it is not already recycled, then the reference is
        // dropped.
        if (savedBitmap2 != null && !savedBitmap2.isRecycled()) {
            savedBitmap2.recycle();
        }
        savedBitmap2 = null;
        panelOpen = false;
        onKeyEventListener = null;
    }

    /**
     * Turning the shadow off also resets the collage background to white.
     */
    public final void resetShadow() {
        isshadow = false;
        templateView.setShadow(false);
        templateView.setBackgroundColor(Color.WHITE);
    }

    /**
     * A second call while the CommonBar is shown closes it. Otherwise every panel is cleared, a
     * new CommonBar is created with this activity as its click listener, and it is attached.
     */
    public final void toggleCommonPanel() {
        if (commonLayout != null) {
            clearLayout();
            commonLayout = null;
            return;
        }
        clearLayout();
        if (commonLayout == null) {
            commonLayout = new CommonBar(this);
            commonLayout.setOnCommonClickedListener(this);
        }
        panelOpen = true;
        // The index check keeps the bar from being added twice; adding a view that already has a
        // parent throws IllegalStateException.
        if (subFunctionLayout.indexOfChild(commonLayout) < 0) {
            subFunctionLayout.addView(commonLayout);
        }
    }

    public final void showCommonPanel() {
        toggleCommonPanel();
    }

    /**
     * Order matters: imageUris must be filled before bindViews, which reads its size, and
     * templateView must be bound before the text sticker view is linked to it further down. A
     * missing "uris" extra gives a null list, and this fails at the first size call.
     */
    public final void initTemplates() {
        List<String> paths = getIntent().getStringArrayListExtra("uris");
        imageUris = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            imageUris.add(Uri.parse(paths.get(i)));
        }
        List<Typeface> tfList = new LinkedList<>();
        FontList fontList = new FontList();
        // Every font from FontList is turned into a Typeface and handed to InstaTextView's static
        // list before any text sticker is created.
        for (int i = 0, size = fontList.getCount(); i < size; i++) {
            tfList.add(fontList.getFont(i).getTypeface(this));
        }
        InstaTextView.setTfList(tfList);

        bindViews();
        ImageUriLoader.LoadCallback loadCallback = new ImageUriLoader.LoadCallback() {

            @Override
            public void onLoaded(List<Bitmap> images) {
                selectedBitmaps = images;
                originalBitmaps = new ArrayList<>();
                // keep untouched copies of the loaded photos
                for (int i = 0; i < selectedBitmaps.size(); i++) {
                    originalBitmaps.add(selectedBitmaps.get(i).copy(selectedBitmaps.get(i).getConfig(), true));
                }
                // With one photo, the TemplateManager is built from that photo's width and height
                // when it has a positive width. With several photos, bindViews has already built
                // one, and selectTemplate creates one if it is still missing.
                if (selectedBitmaps != null && selectedBitmaps.size() >= 1) {
                    if (selectedBitmaps.size() == 1) {
                        if (images.get(0) != null && images.get(0).getWidth() > 0) {
                            templateManager = new TemplateManager(CollageActivity.this, selectedBitmaps.size(), images.get(0).getWidth(), images.get(0).getHeight());
                        } else {
                            templateManager = new TemplateManager(CollageActivity.this, selectedBitmaps.size());
                        }
                    }
                    try {
                        // The first template is applied, the template selector is opened, and the
                        // loading indicator is closed, in that order.
                        selectTemplate();
                        showTemplatePanel();
                        dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Reached when the loader returns no photos.
                Toast.makeText(CollageActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onError() {
                dismissLoading();
            }
        };
        // The load size depends on the number of URIs; for example, 3 URIs ask for 800 or 600 px
        // depending on AppState.
        ImageUriLoader.startLoad(this, imageUris, computeTemplateSize(templateBaseSize, imageUris.size()), loadCallback);

        textStickerView = (InstaTextView) findViewById(R.id.instaTextView);
        // The text layer draws into the template's sticker view, and the template view reports to
        // the text layer as a listener.
        textStickerView.getShowTextView().setStickerCanvasView(templateView.getStickerView());
        templateView.addListener((TextStickerSurface) textStickerView.getShowTextView());

        // Margins, hidden bar items and the top-ad layout are applied only after bindViews has
        // found the views.
        adjustLayoutMargins();
        updateUnshownItems();
        adjustForTopAd();
    }

    /**
     * When the condition holds, both bars grow to 80 dp, the effect frame's bottom margin becomes
     * 135 dp and topSpacing is set to 80. Any exception is logged and the layout is left as it
     * was.
     */
    public final void adjustForTopAd() {
        try {
            if (isTopAdEnabled() && getAdPosition() == AdPosition.TopAD) {
                ((RelativeLayout.LayoutParams) templateTopBar.getLayoutParams()).height = ScreenUtil.dpToPx(this, 80.0f);
                ((RelativeLayout.LayoutParams) bottomBar.getLayoutParams()).height = ScreenUtil.dpToPx(this, 80.0f);
                ((RelativeLayout.LayoutParams) effectFrame.getLayoutParams()).bottomMargin = ScreenUtil.dpToPx(this, 135.0f);
                topSpacing = 80;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the collage container's bottom margin to 120 dp, the seekbarlayout's to 110 dp and the
     * bottom bar's to 0. If any cast throws, the remaining steps are skipped and the exception is
     * logged.
     */
    public void adjustLayoutMargins() {
        try {
            LinearLayout.LayoutParams llp;
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) collageImageContainer.getLayoutParams();
            if (flp != null) {
                flp.bottomMargin = ScreenUtil.dpToPx(this, 120.0f);
            }

            View v2 = findViewById(R.id.seekbarlayout);
            flp = (FrameLayout.LayoutParams) v2.getLayoutParams();
            if (flp != null) {
                flp.bottomMargin = ScreenUtil.dpToPx(this, 110.0f);
            }
            // setLayoutParams is called so the changed margin is applied to the view.
            v2.setLayoutParams(flp);

            llp = (LinearLayout.LayoutParams) findViewById(R.id.viewTemplateBottomBar1).getLayoutParams();
            if (llp != null) {
                llp.bottomMargin = ScreenUtil.dpToPx(this, 0.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the text with its baseline at -ascent, so the tallest glyphs touch the top edge,
     * leaving about 100 px of empty space on the right and at the bottom. For example, a text
     * width of 230.2, ascent -40 and descent 10 give (int) 330.7 = 330 by (int) 150.5 = 150 px.
     */
    public Bitmap createTextBitmap(String str, float size, int color, Typeface tf) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.LEFT);

        float baseHeight = -paint.ascent();
        Bitmap bitmap = Bitmap.createBitmap((int) (paint.measureText(str) + 100.5f),
                (int) (paint.descent() + baseHeight + 100.5f), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(str, 0.0f, baseHeight, paint);
        return bitmap;
    }

    /**
     * Same sizing as createTextBitmap, but the background is stretched to exactly that size,
     * without keeping its aspect ratio, before the text is drawn over it. scaleBitmap recycles the
     * background that is passed in, so the caller cannot use it afterwards.
     */
    public Bitmap createTextBitmapWithBackground(String str, float size, int color, Typeface tf, Bitmap background) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.LEFT);

        float baseHeight = -paint.ascent();
        int width = (int) (paint.measureText(str) + 100.5f);
        int height = (int) (paint.descent() + baseHeight + 100.5f);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas rcCanvas = new Canvas(bitmap);
        rcCanvas.drawBitmap(scaleBitmap(background, width, height), 0f, 0f, paint);
        rcCanvas.drawText(str, 0, baseHeight, paint);
        return bitmap;
    }

    /**
     * Scales x and y independently to the target size; for example, 200 × 100 to 330 × 150 uses
     * factors 1.65 and 1.5. The input bitmap is recycled after the new one is created.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmapWidth, (float) height / bitmapHeight);
        Bitmap res = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        bitmap.recycle();
        return res;
    }

    /**
     * Draws the view from its own origin into a new ARGB_8888 bitmap; anything beyond width and
     * height is cut off. A width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap captureViewBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public final void bindViews() {
        mainLayout = (FrameLayout) findViewById(R.id.main);
        subFunctionLayout = (RelativeLayout) findViewById(R.id.ly_sub_function);
        effectFrame = (FrameLayout) findViewById(R.id.seekbarlayout);
        // For several URIs the manager is built here; the single-photo case waits for the loaded
        // bitmap's dimensions.
        if (imageUris.size() > 1) {
            templateManager = new TemplateManager(this, imageUris.size());
        }

        bottomBar = (ViewTemplateBottomBar) findViewById(R.id.viewTemplateBottomBar1);
        bottomSubFunctions = (LinearLayout) findViewById(R.id.bottomSubFunctions);
        swiplayout = (RelativeLayout) findViewById(R.id.swiplayout);
        effect = (LinearLayout) findViewById(R.id.effect);
        rotate = (LinearLayout) findViewById(R.id.rorate);
        mirror = (LinearLayout) findViewById(R.id.mirror);
        dismiss = (LinearLayout) findViewById(R.id.dismis);
        contrast = (LinearLayout) findViewById(R.id.contrast);
        blend = (LinearLayout) findViewById(R.id.blend);
        reset = (LinearLayout) findViewById(R.id.reset);
        changePhoto = (LinearLayout) findViewById(R.id.changePhoto);
        swip = (LinearLayout) findViewById(R.id.swip);
        blur = (LinearLayout) findViewById(R.id.blur);
        sharpness = (LinearLayout) findViewById(R.id.sharpen);
        rlListBlend = (RelativeLayout) findViewById(R.id.blend_horizontalListView);
        rlHorizontalListView = (HorizontalListView) findViewById(R.id.blend_scrollView);
        ivCloseBlendG = (ImageView) findViewById(R.id.ivCloseBlend);
        rlHorizontalListView.setAdapter(blendAdapter);

        seekbar_contrast_main = (RelativeLayout) findViewById(R.id.contrast_seekbar);
        contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seekbar1);

        blurSeekBar = (SeekBar) findViewById(R.id.blur_seekbar1);
        // The blur seek bar gets a range of 0 to 400.
        blurSeekBar.setMax(400);
        sharpnessSeekBar = (SeekBar) findViewById(R.id.Sharpness_seekbar1);

        blur_sharpness_main = (RelativeLayout) findViewById(R.id.Sharpness_seekbar);
        blurSeekbarContainer = (RelativeLayout) findViewById(R.id.blur_seekbar);
        ivOkBlur = (ImageView) findViewById(R.id.ivOkBlur);
        ivOkContrast = (ImageView) findViewById(R.id.ivOkcontrast);
        ivCancelBlur = (ImageView) findViewById(R.id.ivCancelBlur);
        ivCancelcontrast = (ImageView) findViewById(R.id.ivCancelcontrast);
        ivOkSharpness = (ImageView) findViewById(R.id.ivOkSharpness);
        ivCancelSharpness = (ImageView) findViewById(R.id.ivCancelSharpness);
        ivOkblend = (ImageView) findViewById(R.id.ivOkBlend);
        ivCloseBlend = (ImageView) findViewById(R.id.ivCloseBlend);
        mainLayout.setOnClickListener(new MainLayoutClickListener(this));
        swip.setOnClickListener(new SwipClickListener(this));
        changePhoto.setOnClickListener(new CollagePickImageClickListener(this));
        reset.setOnClickListener(new ResetPhotoClickListener(this));
        rotate.setOnClickListener(new RotateClickListener(this));
        effect.setOnClickListener(new ApplyEffectClickListener(this));
        dismiss.setOnClickListener(new ClearEffectClickListener(this));
        mirror.setOnClickListener(new CloseEffectListener(this));
        contrast.setOnClickListener(new ContrastClickListener(this));
        blur.setOnClickListener(new BlurPanelClickListener(this));
        blend.setOnClickListener(new BlendClickListener(this));
        sharpness.setOnClickListener(new SharpnessClickListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));
        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        sharpnessSeekBar.setOnSeekBarChangeListener(new SharpnessSeekBarListener(this));
        // Each adjustment panel's OK button shares ConfirmClickListener, and each cancel shares
        // FrameCancelListener; commitToolPanels relies on these OK buttons.
        ivOkBlur.setOnClickListener(new ConfirmClickListener(this));
        ivCancelBlur.setOnClickListener(new FrameCancelListener(this));
        ivOkContrast.setOnClickListener(new ConfirmClickListener(this));
        ivCancelcontrast.setOnClickListener(new FrameCancelListener(this));
        ivOkSharpness.setOnClickListener(new ConfirmClickListener(this));
        ivCancelSharpness.setOnClickListener(new FrameCancelListener(this));
        ivOkblend.setOnClickListener(new ConfirmClickListener(this));
        ivCloseBlend.setOnClickListener(new FrameCancelListener(this));
        // Maps each bottom-bar item to its show method; items not listed do nothing.
        bottomBar.setOnTemplateBottomBarItemClickListener(new ViewTemplateBottomBar.TemplateBottomBarListener() {
            @Override
            public void onBarItemClick(ViewTemplateBottomBar.TemplateBarItem item) {
                if (item == ViewTemplateBottomBar.TemplateBarItem.Template) {
                    showTemplatePanel();
                } else if (item == ViewTemplateBottomBar.TemplateBarItem.Adjust) {
                    showAdjustPanel();
                } else if (item == ViewTemplateBottomBar.TemplateBarItem.Background) {
                    showBackgroundPanel();
                } else if (item == ViewTemplateBottomBar.TemplateBarItem.label) {
                    showTextPanel();
                } else if (item == ViewTemplateBottomBar.TemplateBarItem.Frame) {
                    showFramePanel();
                } else if (item == ViewTemplateBottomBar.TemplateBarItem.Sticker) {
                    showStickerPanel();
                } else if (item == ViewTemplateBottomBar.TemplateBarItem.Common) {
                    showCommonPanel();
                }
            }
        });

        templateTopBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        templateTopBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {

            @Override
            public void onTopBarItemClick(TemplateTopBar.TopBarItem item) {
                // Only the share item is handled, and it saves the collage.
                if (item == TemplateTopBar.TopBarItem.TOP_SHARE) {
                    saveCollageFile();
                }
            }
        });
        btBack = findViewById(R.id.btBack);
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmBack();
            }
        });

        templateView = (TemplateViewFrame) findViewById(R.id.templateView);
        templateView.setDrawingCacheEnabled(true);
        // This activity is passed as the collage's filter click listener.
        templateView.setFilterOnClickListener(this);

        messageText = (TextView) findViewById(R.id.txtmessage);
        // The hint text is hidden for a single photo. When several photos are loaded, editing a
        // frame shows the exchange-image hint, and selecting a frame hides it again.
        if (imageUris != null && imageUris.size() == 1) {
            messageText.setVisibility(View.INVISIBLE);
        }
        templateView.selectCallback = new TemplateViewFrame.FrameSelectCallback() {
            @Override
            public void onSelect(View textFrameLayout, String id) {
                messageText.setVisibility(View.INVISIBLE);
            }
        };
        templateView.editCallback = new TemplateViewFrame.FrameEditCallback() {
            @Override
            public void onEdit(View view, int position, String what) {
                messageText.setText(getString(R.string.exchangeimage));
                if (imageUris != null && imageUris.size() != 1) {
                    messageText.setVisibility(View.VISIBLE);
                }
            }
        };

        collageImageContainer = findViewById(R.id.collage_image_container);

        // space in dp taken by the bars around the collage
        int remove = 175;
        // Space reserved for the bars in dp: 175, or 225 when an ad position is set, plus 94 on
        // large screens. The screen height minus that amount is converted with dpToPx.
        if (getAdPosition() != AdPosition.NoAD) {
            remove = 225;
        }
        int removeTotal = ImageSizeHelper.isLargeScreen(this) ? remove + 94 : remove;

        screenHeightPx = ScreenUtil.dpToPx(this, ScreenUtil.getScreenHeight(this) - removeTotal);
        screenWidthPx = ScreenUtil.getScreenWidth(this);
        // The collage starts square at scale 1.0, with a side equal to the smaller of the
        // available width and height. For example, width 1080 and height 1500 give 1080 × 1080,
        // while width 1080 and height 900 give 900 × 900.
        if (screenHeightPx > (int) (screenWidthPx + 0.5f)) {
            FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            ll.width = screenWidthPx;
            ll.height = (int) (ll.width + 0.5f);
            scale = 1.0f;
            templateWidth = ll.width;
            templateHeight = ll.height;
            return;
        }
        FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) templateView.getLayoutParams();
        ll.width = (int) (screenHeightPx + 0.5f);
        ll.height = screenHeightPx;
        scale = 1.0f;
        templateWidth = ll.width;
        templateHeight = ll.height;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (textStickerView == null || !textStickerView.onBackKeyPressed()) {
                if (null == onKeyEventListener || !onKeyEventListener.onKeyEvent(keyCode, event)) {
                    if (panelOpen) {
                        clearLayout();
                    } else {
                        confirmBack();
                    }
                }
            }
        }
        return false;
    }

    /**
     * The positive slot carries the cancel label and only dismisses the dialog; the negative slot
     * carries the yes label and runs ExitDialogClickListener.
     */
    public final void confirmBack() {
        AlertDialog.Builder back = new AlertDialog.Builder(this);
        back.setTitle(getResources().getString(R.string.com_back_title));
        back.setMessage(getResources().getString(R.string.com_back_message));
        back.setPositiveButton(getResources().getString(R.string.com_back_canel), new DismissClickListener(this));
        back.setNegativeButton(getResources().getString(R.string.com_back_yes), new ExitDialogClickListener(this));
        back.create().show();
    }

    /**
     * The sticker selection and the cell highlight are cleared first, so no selection mark is
     * captured. The capture uses the container's current laid-out size, and the bitmap is kept in
     * SharedState.exportBitmap as well as saved as JPEG.
     */
    public final void saveCollageFile() {
        templateView.stickerView.clearSelection();
        templateView.stickerView.invalidate();
        // Each cell's highlight rectangle is turned off before capture and is not turned back on
        // here.
        for (CollageImageView cell : templateView.frameViews) cell.setDrowRectangle(false);
        View container = collageImageContainer;
        SharedState.exportBitmap = captureViewBitmap(container, container.getWidth(), collageImageContainer.getHeight());
        lastSavedBitmap = SharedState.exportBitmap;
        // The JPEG goes to the PICTURESAPPDIR location, and CollageSaveCallback receives the
        // outcome.
        GallerySaver.save(this, lastSavedBitmap, SaveLocation.PICTURESAPPDIR, Bitmap.CompressFormat.JPEG, new CollageSaveCallback(this));
    }

    /**
     * Uses the first template for the loaded photo count, creating the manager if needed. Nothing
     * changes when no template is found or no photos are loaded.
     */
    public final void selectTemplate() {
        if (templateManager == null) {
            templateManager = new TemplateManager(this, selectedBitmaps.size());
        }
        Template t = templateManager.getTemplate(0);
        if (t == null) {
            new HashMap<String, String>().put("TemplateResIsNull", "TemplateResIsNull_" + selectedBitmaps.size());
        }
        if (t != null && selectedBitmaps.size() > 0) {
            // visibleCount is set before the template is laid out, and the same list is passed
            // both to setBitmapList and to setBitmaps.
            templateView.visibleCount = selectedBitmaps.size();
            templateView.setCollageTemplate(t, templateHeight, templateWidth);
            templateView.setBitmapList(selectedBitmaps);
            templateView.setBitmaps(selectedBitmaps, true);
        }
    }

    /**
     * Toggles the panel. Its sliders start from the collage's current outer width, inner width,
     * corner radius and rotation; the rotation slider holds the degree plus 15, so a slider value
     * of 15 means no rotation.
     */
    public final void showRotationPanel() {
        if (rotationLayout != null) {
            clearLayout();
            return;
        }
        clearLayout();

        panelOpen = true;
        rotationLayout = new RotationPanel(this);
        try {
            subFunctionLayout.addView(rotationLayout);
            rotationLayout.setOuterValue((int) templateView.getOuterWidth());
            rotationLayout.setInnerValue((int) templateView.getInnerWidth());
            rotationLayout.setCornerValue((int) templateView.getRadius());
            rotationLayout.setRotationValue(templateView.getRotationDegree() + 15);

            rotationLayout.shapeChangeListener = new RotationPanel.ShapeChangeListener() {

                @Override
                public void onRotationChanged(int type, int value) {
                    templateView.onTouched();
                    // Types 1 and 2 both call updateFrameLayout with the value first, twice the
                    // value in one of the other two slots and -1 in the remaining slot; the
                    // rotation is then reapplied. Type 3 converts the value from dp to px for the
                    // corner radius.
                    if (type == 1) {
                        templateView.updateFrameLayout(value, -1, value * 2);
                        templateView.setRotationDegree(templateView.getRotationDegree());
                    } else if (type == 2) {
                        templateView.updateFrameLayout(value, value * 2, -1);
                        templateView.setRotationDegree(templateView.getRotationDegree());
                    } else if (type == 3) {
                        templateView.setRadius(ScreenUtil.dpToPx(CollageActivity.this, value));
                    } else {
                        // snaps values near the middle to no rotation
                        int degree = value >= 13 && value <= 17 ? 15 : value;
                        // Worked values: 14 gives 15, which is 0°; 22 gives 7°; 3 gives -12°.
                        templateView.setRotationDegree(degree - 15);
                    }
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before another photo tool opens: the selected photo is copied to work on, and whichever tool
     * panel is open is committed through its OK button.
     */
    public static void commitToolPanels() {
        // The frame whose index is in SharedState.selectedFrameIndex is selected before its bitmap
        // is copied.
        CollageActivity.templateView.selectFrame(SharedState.selectedFrameIndex);
        // tempBitmap is cleared first, so if the copy throws, for example because originalBitmap
        // is null, it stays null and the error is ignored.
        TemplateViewFrame.tempBitmap = null;
        Bitmap original = TemplateViewFrame.originalBitmap;
        try {
            TemplateViewFrame.tempBitmap = original.copy(original.getConfig(), true);
        } catch (Exception e) {
        }
        // isShown is true only when the view and all its ancestors are visible. Visible panels are
        // committed in the order blur, contrast, sharpness, blend.
        if (CollageActivity.blurSeekbarContainer.isShown()) {
            CollageActivity.ivOkBlur.performClick();
        }
        if (CollageActivity.seekbar_contrast_main.isShown()) {
            CollageActivity.ivOkContrast.performClick();
        }
        if (CollageActivity.blur_sharpness_main.isShown()) {
            CollageActivity.ivOkSharpness.performClick();
        }
        if (CollageActivity.rlListBlend.isShown()) {
            CollageActivity.ivOkblend.performClick();
        }
        // An open overlay effect is closed through its close button.
        if (TemplateViewFrame.selectedOverlay != null) {
            LibCollageViewSelectorFilterFrame.closeEffectView.performClick();
        }
    }
}
