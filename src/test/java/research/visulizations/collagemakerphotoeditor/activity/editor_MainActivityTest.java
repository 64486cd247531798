/*
 * Checks the main screen under Robolectric: that its four mode buttons are shown and wired, what a
 * tap does with and without a loaded interstitial ad, and how back offers a rating dialog until
 * the user rates. Each test builds a fresh activity through start(). The ad tests replace or
 * listen on the activity's interstitialAd field, and the rating test follows the "SetRateUs"
 * preference through PrefsHelper.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.Royale.blazing.RPE.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PrefsHelper;
import unnamed.RatingDialog;

@RunWith(RobolectricTestRunner.class)
public class editor_MainActivityTest {

    private editor_MainActivity start() {
        // setup() runs create, start and resume, so the views are ready to find and click.
        return Robolectric.buildActivity(editor_MainActivity.class).setup().get();
    }

    @Test
    public void startsWithFourModeButtons() {
        editor_MainActivity activity = start();
        int[] ids = {R.id.btn_collage, R.id.btn_free_collage, R.id.btn_frame, R.id.btn_blur};
        for (int id : ids) {
            Button button = activity.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertTrue(button.hasOnClickListeners());
            assertFalse(button.getText().toString().isEmpty());
        }
    }

    @Test
    public void modeButtonWithoutLoadedAdAsksForStorage() {
        editor_MainActivity activity = start();
        // An ad that never loaded makes the tap skip the wait dialog and go straight to the
        // storage request.
        activity.interstitialAd = new InterstitialAd(activity, "unloaded");

        activity.findViewById(R.id.btn_blur).performClick();

        // The blur button sets mode 3; frame sets 2 further down.
        assertEquals(3, activity.selectedMode);
        assertNull(activity.dialog);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(editor_MainActivity.REQUEST_STORAGE, request.requestCode);
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
    }

    @Test
    public void modeButtonWithLoadedAdWaitsThenShowsTheAd() {
        editor_MainActivity activity = start();
        // Under test the activity's own ad reports as loaded; the listener records when it is
        // displayed.
        assertTrue(activity.interstitialAd.isAdLoaded());
        boolean[] displayed = new boolean[1];
        activity.interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) { displayed[0] = true; }
            public void onInterstitialDismissed(Ad ad) { }
            public void onError(Ad ad, AdError adError) { }
            public void onAdLoaded(Ad ad) { }
            public void onAdClicked(Ad ad) { }
            public void onLoggingImpression(Ad ad) { }
        });

        activity.findViewById(R.id.btn_frame).performClick();

        Dialog waitDialog = ShadowDialog.getLatestDialog();
        assertSame(activity.dialog, waitDialog);
        assertTrue(waitDialog.isShowing());
        assertNotNull(waitDialog.findViewById(R.id.gifView));
        // The ad stays hidden while the wait dialog is up.
        assertFalse(displayed[0]);

        // After three seconds of looper time the wait is over: the dialog closes, the mode is set,
        // storage is requested and the ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(waitDialog.isShowing());
        assertEquals(2, activity.selectedMode);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(displayed[0]);
    }

    @Test
    public void backAsksForARatingUntilTheUserRates() {
        editor_MainActivity activity = start();

        // The first back press shows a rating dialog instead of finishing.
        activity.onBackPressed();
        RatingDialog later = (RatingDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        later.findViewById(R.id.dialog_rating_button_negative).performClick();
        assertFalse(later.isShowing());
        // The default passed is true, so reading false proves that "later" stored false.
        assertFalse(PrefsHelper.getBoolean(activity, "SetRateUs", true));

        activity.onBackPressed();
        RatingDialog rate = (RatingDialog) ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.dialog_rating_button_positive).performClick();
        // "Rate" stores true and starts the store intent checked below.
        assertTrue(PrefsHelper.getBoolean(activity, "SetRateUs", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.Royale.blazing.RPE&hl=en", store.getDataString());

        activity.onBackPressed();
        // Once the user has rated, back finishes the activity without asking again.
        assertTrue(activity.isFinishing());
    }
}
