package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Royale.blazing.RPE.R;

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
    public void theFontGridsLastRowShowsOneFont() {
        FontListAdapter adapter = new FontListAdapter(context);
        View row = adapter.getView(0, null, null);
        TextView second = row.findViewById(R.id.font_name2);
        assertEquals("Image", second.getText().toString());

        assertSame(row, adapter.getView(14, row, null));
        assertEquals("", second.getText().toString());
        assertFalse(second.performClick());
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
