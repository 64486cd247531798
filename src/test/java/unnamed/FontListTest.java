/*
 * Robolectric tests with native graphics, so bitmaps hold the pixels that were really drawn. They
 * cover the font list and its two-column grid, the text colour swatches, the text payload
 * factories, the underline styles, sticker text scaling and restarting the cursor blinker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
        // Exactly 29 fonts, and each one must load a typeface.
        assertEquals(29, fontList.getCount());
        for (int i = 0; i < fontList.getCount(); i++) {
            assertNotNull(fontList.getFont(i).getTypeface(context));
        }
    }

    @Test
    public void theFontGridsLastRowShowsOneFont() {
        FontListAdapter adapter = new FontListAdapter(context);
        // Row 0 shows the first two fonts; the second slot's name is checked through font_name2.
        View row = adapter.getView(0, null, null);
        TextView second = row.findViewById(R.id.font_name2);
        assertEquals("Image", second.getText().toString());

        // The row passed in must be reused and returned. With 29 fonts two to a row, row 14 holds
        // only the font at index 28, so its second slot is emptied.
        assertSame(row, adapter.getView(14, row, null));
        assertEquals("", second.getText().toString());
        // performClick returns false when no click listener is attached, so the empty slot cannot
        // be picked.
        assertFalse(second.performClick());
    }

    @Test
    public void theTextColourGridDrawsEachSwatchInItsCell() {
        TextColorAdapter adapter = new TextColorAdapter(context, new TextFixedView(context));
        ImageView cell = (ImageView) adapter.getView(1, null, null);
        // The cell's width and its bitmap's width must both equal the text_color_size dimension.
        int size = (int) context.getResources().getDimension(R.dimen.text_color_size);
        assertEquals(size, cell.getLayoutParams().width);
        Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        assertEquals(size, shown.getWidth());
        // A non-transparent centre pixel shows that the swatch was drawn inside the cell's bitmap.
        assertNotEquals(0, shown.getPixel(size / 2, size / 2));
    }

    @Test
    public void theTextPayloadsCarryTheirWords() {
        PayloadFactory factory = new PayloadFactory(context);
        assertEquals("Candy time", new CandyTimePayloadFactory(factory).createPayload().getText());
        assertEquals("FONT OVER", new FontOverHandler(factory).createPayload().getText());
    }

    @Test
    public void eachUnderlineStyleDrawsOnlyItsOwnLines() {
        // At text size 50, the single line lands on y 20 and the second line of the double style
        // lands on y 24.
        TextDrawer text = new TextDrawer(context, "a");
        text.setTextSize(50);
        text.setLineStyle(TextDrawer.LineStyle.SINGLE);
        Bitmap single = underline(text);
        assertEquals(Color.WHITE, single.getPixel(8, 20));
        // 0 is a fully transparent pixel, meaning nothing was drawn there.
        assertEquals(0, single.getPixel(50, 24));

        text.setLineStyle(TextDrawer.LineStyle.DOUBLE);
        Bitmap twice = underline(text);
        assertEquals(Color.WHITE, twice.getPixel(8, 20));
        assertEquals(Color.WHITE, twice.getPixel(50, 24));

        // 6 px dashes, 4 px apart
        text.setLineStyle(TextDrawer.LineStyle.DASHED);
        Bitmap dashed = underline(text);
        assertEquals(Color.WHITE, dashed.getPixel(3, 20));
        // x 3 falls inside the first dash (0 to 6) and x 8 falls in the gap after it (6 to 10).
        assertEquals(0, dashed.getPixel(8, 20));
        assertEquals(0, dashed.getPixel(50, 24));
    }

    private Bitmap underline(TextDrawer text) {
        // The bitmap starts fully transparent, so any pixel that is not 0 was drawn by the
        // underline.
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        // The underline spans x 0 to 100 at y 20, which is where the pixel checks look.
        new TextUnderlineDrawer(text).drawUnderline(new Canvas(bitmap), 0, 20, 100);
        return bitmap;
    }

    @Test
    public void aStickersTextGrowsForTheScreenWidth() {
        TextDrawer text = new TextDrawer(context, "a");
        text.setTextSize(10);
        // updateScale changes the TextDrawer it was given in place, which the next line reads
        // back.
        new BitmapSticker(context, text).updateScale();
        // the test screen is 320 px wide: twice the size
        assertEquals(20f, text.getTextSize(), 0.01f);
    }

    @Test
    public void theCursorBlinksAgainAfterAStop() {
        // There is no assertion: the test passes when starting again after a stop raises no
        // exception.
        CursorBlinker cursor = new TextFixedView(context).cursorBlinker;
        cursor.startBlinking();
        cursor.stopBlinking();
        cursor.startBlinking();
        cursor.stopBlinking();
    }
}
