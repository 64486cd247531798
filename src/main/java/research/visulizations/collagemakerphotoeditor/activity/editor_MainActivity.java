/*
 * Runs the app's editing flow. A mode number in selectedMode picks the photo picker, and the
 * picker hands its photos back through startEditor, which picks the editor from the same number.
 * The mode travels as the EXTRA_MODE extra, so startEditor must be given a picker started with the
 * intent that openPicker built. selectedMode must be set before requestStorage runs, because
 * openPicker reads it either at once or later from onRequestPermissionsResult. Banner and
 * interstitial ads are loaded in onCreate, the banner only when a network is present, and both are
 * destroyed with the activity.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.Royale.blazing.RPE.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import lal.adhish.gifprogressbar.GifView;
import unnamed.CollageButtonClickListener;
import unnamed.FreeCollageButtonClickListener;
import unnamed.BlurButtonClickListener;
import unnamed.FrameButtonClickListener;
import unnamed.SharedState;
import unnamed.MainBannerAdListener;
import unnamed.BaseActivity;
import unnamed.CollageActivity;
import unnamed.CollageEditorActivity;
import unnamed.EditorOpenClickListener;
import unnamed.EditorSaveClickListener;
import unnamed.MainInterstitialListener;
import unnamed.PrefsHelper;
import unnamed.RatingDialog;

/**
 * Launcher screen: four mode buttons, each behind the interstitial gate, then the storage
 * permission, then the mode's photo picker.
 */
public class editor_MainActivity extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult; results that carry any other code are
     * ignored there.
     */
    public static final int REQUEST_STORAGE = 1;
    /**
     * Intent extra key that carries the mode number from openPicker to the picker, where
     * startEditor reads it back.
     */
    public static final String EXTRA_MODE = "mode";

    /**
     * Holds a mode from 0 to 3 and chooses the picker, the editor and the blur flag. It is only
     * read in this class, never written, so callers must set it before requestStorage.
     */
    public int selectedMode;
    /**
     * Kept so the loading dialog built by showAdDialog can be reached later; each call replaces
     * it.
     */
    public AlertDialog dialog;
    public AdView adView;
    public InterstitialAd interstitialAd;

    /**
     * Static accessor that lets code outside the activity reach the interstitial. It is null until
     * onCreate has run loadInterstitialAd.
     */
    public static InterstitialAd getInterstitialAd(editor_MainActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Returns at once: either the picker is started or the permission is asked for, and
     * onRequestPermissionsResult goes on once it is granted.
     */
    public static void requestStorage(editor_MainActivity activity) {
        // From API 33 on, photo access needs READ_MEDIA_IMAGES; older levels ask for
        // WRITE_EXTERNAL_STORAGE, which also grants reading.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            activity.openPicker();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // With no active network the banner is never created and adView stays null, which is why
        // onDestroy checks for null.
        if (hasNetwork()) {
            loadBannerAd();
        }
        loadInterstitialAd();
        findViewById(R.id.btn_collage).setOnClickListener(new CollageButtonClickListener(this));
        findViewById(R.id.btn_free_collage).setOnClickListener(new FreeCollageButtonClickListener(this));
        findViewById(R.id.btn_frame).setOnClickListener(new FrameButtonClickListener(this));
        findViewById(R.id.btn_blur).setOnClickListener(new BlurButtonClickListener(this));
        findViewById(R.id.btn_open).setOnClickListener(new EditorOpenClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new EditorSaveClickListener(this));
    }

    /**
     * Returns false when there is no active network at all, because getActiveNetworkInfo then
     * returns null, or when the network is neither connected nor connecting.
     */
    public boolean hasNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {
        // The placement id comes from a string resource, and the banner is 50 dp high. It is added
        // to banner_container before loadAd is called.
        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(adView);
        adView.setAdListener(new MainBannerAdListener(this));
        adView.loadAd();
    }

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new MainInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * The dialog cannot be cancelled, so back does not dismiss it. The transparent window
     * background leaves only the inflated layout and its animated image visible, and the dialog
     * has to be closed through the dialog field.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View adLayout = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(adLayout);
        builder.setCancelable(false);
        GifView gifView = (GifView) adLayout.findViewById(R.id.gifView);
        gifView.setImageResource(R.drawable.ad_loading);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Starts the photo picker of the selected mode, which learns the mode from EXTRA_MODE: modes 0
     * and 1 take several photos, modes 2 and 3 one; mode 3 blurs the photo into the background.
     */
    public void openPicker() {
        // Written on every call, so a blur flag left over from an earlier mode 3 run is cleared
        // for the other modes.
        SharedState.blurBackground = selectedMode == 3;
        // For example, mode 1 opens the multi-photo picker and mode 2 opens the single-photo one.
        Class<?> picker = selectedMode < 2 ? editor_editorPhotoSelectorActivity.class : editor_SinglePhotoSelectorActivity.class;
        startActivity(new Intent(this, picker).putExtra(EXTRA_MODE, selectedMode));
    }

    /**
     * The pickers' hand-on: starts the editor of the picker's mode on the chosen photos, as
     * MediaStore content Uri strings under "uris".
     */
    public static void startEditor(Activity picker, List<Uri> uris) {
        ArrayList<String> uriStrings = new ArrayList<>();
        for (Uri uri : uris) {
            uriStrings.add(uri.toString());
        }
        // Read from the picker's own intent; a missing extra gives 0, which selects
        // CollageEditorActivity.
        int mode = picker.getIntent().getIntExtra(EXTRA_MODE, 0);
        // Mode 0 goes to CollageEditorActivity, mode 2 to CollageActivity, and modes 1 and 3 both
        // go to editor_FreeCollageActivity.
        Class<?> editor = mode == 0 ? CollageEditorActivity.class : mode == 2 ? CollageActivity.class : editor_FreeCollageActivity.class;
        picker.startActivity(new Intent(picker, editor).putStringArrayListExtra("uris", uriStrings));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays, hence the length check. On a denial
        // nothing happens and the user stays on this screen.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPicker();
        }
    }

    /**
     * Until the user has chosen to rate the app, back asks for a rating instead of leaving.
     */
    @Override
    public void onBackPressed() {
        // The preference is read fresh on each back press, so once true is stored under SetRateUs,
        // back leaves normally.
        if (!PrefsHelper.getBoolean(this, "SetRateUs", false)) {
            new RatingDialog.Builder(this).create().show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The banner is null when onCreate found no network.
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
