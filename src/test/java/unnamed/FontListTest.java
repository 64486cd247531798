package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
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
    public void theTextColourGridDrawsEachSwatchInItsCell() {
        TextColorAdapter adapter = new TextColorAdapter(context, new TextFixedView(context));
        ImageView cell = (ImageView) adapter.getView(1, null, null);
        int size = (int) context.getResources().getDimension(R.dimen.text_color_size);
        assertEquals(size, cell.getLayoutParams().width);
        Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        assertEquals(size, shown.getWidth());
        assertNotEquals(0, shown.getPixel(size / 2, size / 2));
    }

    @Test
    public void theTextPayloadsCarryTheirWords() {
        PayloadFactory factory = new PayloadFactory(context);
        assertEquals("Candy time", new CandyTimePayloadFactory(factory).createPayload().getText());
        assertEquals("FONT OVER", new FontOverHandler(factory).createPayload().getText());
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
