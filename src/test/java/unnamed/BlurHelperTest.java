/*
 * Blurs a 40 x 10 image, black in its left 20 columns and white in the right, and reads the middle
 * row. The outer pixels stay pure, red rises strictly from x = 12 to x = 28 across the edge, and
 * the source bitmap is left unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurHelperTest {

    @Test
    public void aSharpEdgeBecomesAGradient() {
        int[] pixels = new int[40 * 10];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % 40 < 20 ? Color.BLACK : Color.WHITE;
        }
        Bitmap sharp = Bitmap.createBitmap(pixels, 40, 10, Bitmap.Config.ARGB_8888);

        Bitmap blurred = BlurHelper.blur(sharp, 5);

        int[] row = new int[40];
        blurred.getPixels(row, 0, 40, 0, 5, 40, 1);
        assertEquals(Color.BLACK, row[0]);
        assertEquals(Color.WHITE, row[39]);
        for (int x = 12; x < 28; x++) {
            assertTrue("at " + x, Color.red(row[x]) < Color.red(row[x + 1]));
        }
        assertEquals(Color.BLACK, sharp.getPixel(19, 5));
    }
}
