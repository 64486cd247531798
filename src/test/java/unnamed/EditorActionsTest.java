/*
 * Checks what the main editor's open and save buttons do, depending on SharedState.savedImageUri.
 * With no saved picture, both buttons only show a toast and start nothing; with one, open starts a
 * view intent for it and save starts the share screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.Royale.blazing.RPE.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import research.visulizations.collagemakerphotoeditor.activity.editor_MainActivity;
import research.visulizations.collagemakerphotoeditor.activity.editor_ShareActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorActionsTest {
    /**
     * Any parseable content URI works here; the test only needs it to come back unchanged in the
     * view intent.
     */
    private static final String SAVED = "content://com.Royale.blazing.RPE.test/a.jpg";

    @Test
    public void openAndSaveWithoutASavedPictureShowAToast() {
        // SharedState is static and outlives a single test, so it is set before the activity
        // starts.
        SharedState.savedImageUri = null;
        editor_MainActivity activity = Robolectric.setupActivity(editor_MainActivity.class);
        for (int id : new int[]{R.id.btn_open, R.id.btn_save}) {
            // Cleared on each pass so that the toast read below comes from this button's click.
            ShadowToast.reset();

            activity.findViewById(id).performClick();

            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("No picture saved yet", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void openViewsTheSavedPictureAndSaveSharesIt() {
        SharedState.savedImageUri = SAVED;
        editor_MainActivity activity = Robolectric.setupActivity(editor_MainActivity.class);

        activity.findViewById(R.id.btn_open).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(SAVED), view.getData());
        assertEquals("image/*", view.getType());
        // Without the read-grant flag, the viewing app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        activity.findViewById(R.id.btn_save).performClick();
        // getNextStartedActivity consumes intents in order, so after the view intent was taken
        // this is the one save started.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(editor_ShareActivity.class.getName(), share.getComponent().getClassName());
    }
}
