/*
 * Tests the GL filter code. Every filter the canvas can create must render a bitmap of the input's
 * size and leave its queued tasks drained. A tone curve file must parse into four 256-entry tables
 * of output-minus-input offsets. The emboss filter must queue a kernel scaled by its strength
 * along with texel sizes taken from the output size. Texture coordinates must match under a half
 * turn with both flips.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import research.visulizations.collagemakerphotoeditor.data.lib.LibCollageViewSelectorFilter;
import research.visulizations.collagemakerphotoeditor.data.view.TemplateView;

@RunWith(RobolectricTestRunner.class)
public class GlFilterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Every filter of the canvas's filter strip, made by the canvas's createEffect. */
    private List<ShaderProgram> canvasFilters() {
        // One filter per thumbnail of the selector strip, made with the same index, so filter i is
        // what thumbnail i applies.
        List<ShaderProgram> filters = new ArrayList<ShaderProgram>();
        for (int i = 0; i < LibCollageViewSelectorFilter.thumbnailIds.length; i++) {
            filters.add(TemplateView.createEffect(context, i));
        }
        return filters;
    }

    @Test
    public void everyCanvasFilterRendersABitmapOfTheSameSize() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reports OpenGL
        // ES 2.0 to the code that checks for GL support.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Bitmap photo = Bitmap.createBitmap(31, 20, Bitmap.Config.ARGB_8888);
        for (ShaderProgram filter : canvasFilters()) {
            if (filter instanceof SecondTextureFilter) {
                // A filter that samples a second texture must already hold that texture's bitmap
                // when createEffect returns.
                assertNotNull(filter.getClass().getName(), ((SecondTextureFilter) filter).bitmap);
            }
            // Each filter gets a fresh helper, so that no GL state carries over from the filter
            // before it.
            GlRenderHelper helper = new GlRenderHelper(context);
            helper.setFilter(filter);
            Bitmap result = helper.renderBitmap(photo);
            assertEquals(filter.getClass().getName(), 31, result.getWidth());
            assertEquals(filter.getClass().getName(), 20, result.getHeight());
            // An empty pendingTasks queue shows that every uniform and texture task queued for
            // this filter ran during the render.
            assertTrue(filter.getClass().getName(), filter.pendingTasks.isEmpty());
        }
    }

    /**
     * Writes the point count, then each point with output before input, the order the parser
     * reads. For example, curve(out, 0, 0, 128, 192) writes 2, then 0 0, then 192 128.
     */
    private static void curve(DataOutputStream out, int... inputOutputPairs) throws Exception {
        out.writeShort(inputOutputPairs.length / 2);
        for (int i = 0; i < inputOutputPairs.length; i += 2) {
            out.writeShort(inputOutputPairs[i + 1]);
            out.writeShort(inputOutputPairs[i]);
        }
    }

    @Test
    public void acvFileBecomesFourCurvesOf256Offsets() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Two header shorts come first; the four curves that follow are read as the rgb, red,
        // green and blue tables, in that order.
        out.writeShort(4);
        out.writeShort(4);
        curve(out, 0, 0, 255, 255);
        curve(out, 0, 0, 128, 192, 255, 255);
        curve(out, 0, 255, 255, 0);
        curve(out, 200, 150, 50, 100);
        ToneCurveFilter table = new ToneCurveFilter();
        table.setFromCurveFileInputStream(new ByteArrayInputStream(bytes.toByteArray()));

        for (List<Float> c : Arrays.asList(table.rgbCurve, table.redCurve, table.greenCurve, table.blueCurve)) {
            assertEquals(256, c.size());
        }
        // Each table holds output minus input. The identity rgb curve therefore gives 0
        // everywhere, and red at 128 gives 192 − 128 = 64.
        assertEquals(0f, table.rgbCurve.get(77), 1e-3f);
        assertEquals(64f, table.redCurve.get(128), 1e-3f);
        assertEquals(0f, table.redCurve.get(255), 1e-3f);
        // Output (offset plus x) must rise strictly at every step, so the curve through the red
        // points never turns back.
        for (int x = 1; x < 256; x++) {
            assertTrue(table.redCurve.get(x) + x > table.redCurve.get(x - 1) + x - 1);
        }
        // Green maps x to 255 − x, so the offset at 100 is 155 − 100 = 55.
        assertEquals(255f - 2 * 100, table.greenCurve.get(100), 1e-3f);
        // Points out of order are sorted, and the curve stays flat outside them.
        assertEquals(100f, table.blueCurve.get(0), 1e-3f);
        assertEquals(-50f, table.blueCurve.get(200), 1e-3f);
        assertEquals(150f - 255, table.blueCurve.get(255), 1e-3f);
        // Parsing queues the upload of the curve texture as its last task.
        assertTrue(table.pendingTasks.getLast() instanceof CurveTextureUploader);
    }

    @Test
    public void embossKernelAndTexelSizeFollowStrengthAndOutputSize() {
        EmbossFilter emboss = new EmbossFilter(3.0f);
        // init, then the output size, then onPreDraw: the uniforms are queued only once all three
        // have run.
        emboss.init();
        emboss.onOutputSizeChanged(200, 100);
        emboss.onPreDraw();
        float[] kernel = null;
        List<Float> floats = new ArrayList<Float>();
        for (Runnable task : emboss.pendingTasks) {
            if (task instanceof Matrix3UniformSetter) kernel = ((Matrix3UniformSetter) task).matrix;
            if (task instanceof UniformFloatSetter) floats.add(((UniformFloatSetter) task).value);
        }
        // At strength 3, the corner entries are ±2 × 3 and the edge entries are ±3, while the
        // centre stays 1.
        assertArrayEquals(new float[]{-6, -3, 0, -3, 1, 3, 0, 3, 6}, kernel, 0f);
        // Texel sizes are one over the output width and height: 1/200 and 1/100.
        assertTrue(floats.contains(1 / 200f));
        assertTrue(floats.contains(1 / 100f));
    }

    @Test
    public void aHalfTurnMoreGivesEachCornerTheOppositeCornersCoordinates() {
        // The normal rotation with both axes flipped gives the same coordinates as a 180° turn
        // without flips; 90° and 270° pair up the same way.
        assertArrayEquals(TextureCoords.getTextureCoords(Rotation.NORMAL, true, true),
                TextureCoords.getTextureCoords(Rotation.ROTATION_180, false, false), 0f);
        assertArrayEquals(TextureCoords.getTextureCoords(Rotation.ROTATION_90, true, true),
                TextureCoords.getTextureCoords(Rotation.ROTATION_270, false, false), 0f);
    }
}
