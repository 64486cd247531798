package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import research.visulizations.collagemakerphotoeditor.data.view.TextFixedView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FontListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyEntryGivesATypeface() {
        FontList fontList = new FontList();
        assertEquals(29, fontList.getCount());
        for (int i = 0; i < fontList.getCount(); i++) {
            assertNotNull(fontList.getFont(i).getTypeface(context));
        }
    }

    @Test
    public void aStickersTextGrowsForTheScreenWidth() {
        TextDrawer text = new TextDrawer(context, "a");
        text.setTextSize(10);
        new BitmapSticker(context, text).updateScale();
        // the test screen is 320 px wide: twice the size
        assertEquals(20f, text.getTextSize(), 0.01f);
    }

    @Test
    public void theCursorBlinksAgainAfterAStop() {
        CursorBlinker cursor = new TextFixedView(context).cursorBlinker;
        cursor.startBlinking();
        cursor.stopBlinking();
        cursor.startBlinking();
        cursor.stopBlinking();
    }
}
