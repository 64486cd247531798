/*
 * Tests the share screen, which shows and sends the picture whose URI sits in
 * SharedState.savedImageUri; each test sets that static before start(). One test saves a real
 * bitmap and checks the preview. The others check that each share button targets its own app
 * package with the saved URI, that a missing app gives a toast, and that back and home leave the
 * screen.
 */
package research.visulizations.collagemakerphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.Royale.blazing.RPE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.SharedState;
import unnamed.GallerySaverTest;
import unnamed.SaveCallback;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class editor_ShareActivityTest {
    /**
     * A URI placed in SharedState before start in the tests that check only intents and
     * navigation.
     */
    private static final String SAVED = "content://com.Royale.blazing.RPE.test/a.jpg";

    private editor_ShareActivity start() {
        return Robolectric.buildActivity(editor_ShareActivity.class).setup().get();
    }

    private void install(editor_ShareActivity activity, String packageName) {
        // Registers the package with the shadow package manager so the share code finds that app
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void aSavedPictureOpensInTheShareScreen() throws Exception {
        // Cleared first, so the assertion after saving proves the callback set it.
        SharedState.savedImageUri = null;
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // As the editors' save callbacks do.
        GallerySaverTest.saveAndWait(Robolectric.setupActivity(editor_MainActivity.class), bitmap, new SaveCallback() {
            public void onSuccess(String path, Uri uri) { SharedState.savedImageUri = uri.toString(); }
            public void onFailure(Exception e) { }
        });
        assertNotNull(SharedState.savedImageUri);

        editor_ShareActivity activity = start();

        ImageView preview = activity.findViewById(R.id.share_preview);
        // A width of 40 shows the preview decoded the 40x30 bitmap just saved.
        assertEquals(40, preview.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void eachShareButtonSendsTheSavedPictureToItsApp() {
        SharedState.savedImageUri = SAVED;
        editor_ShareActivity activity = start();
        int[] buttons = {R.id.share_facebook, R.id.share_twitter, R.id.share_instagram, R.id.share_whatsapp};
        String[] packages = {"com.facebook.katana", "com.twitter.android", "com.instagram.android", "com.whatsapp"};
        // Packages are installed one by one and stay installed, so each click must pick its own
        // package, send image/jpeg, and carry the saved URI as the stream extra.
        for (int i = 0; i < buttons.length; i++) {
            install(activity, packages[i]);

            activity.findViewById(buttons[i]).performClick();

            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("image/jpeg", sent.getType());
            assertEquals(Uri.parse(SAVED), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void aShareButtonWhoseAppIsMissingShowsAToast() {
        SharedState.savedImageUri = SAVED;
        editor_ShareActivity activity = start();
        // Only a different package is installed, so the tapped button's app is missing: nothing
        // starts and the toast appears.
        install(activity, "com.whatsapp");

        activity.findViewById(R.id.share_instagram).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheScreenAndHomeReturnsToTheMainScreen() {
        SharedState.savedImageUri = SAVED;
        editor_ShareActivity back = start();
        back.findViewById(R.id.share_back).performClick();
        assertTrue(back.isFinishing());

        editor_ShareActivity home = start();
        home.findViewById(R.id.share_home).performClick();
        Intent main = shadowOf(home).getNextStartedActivity();
        assertEquals(editor_MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP returns to an existing main screen rather than stacking a new one, and the
        // share screen finishes too.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
    }
}
