/*
 * Applies a separate tone curve to each colour channel on the GPU. setFromCurveFileInputStream
 * parses a curve file into four point lists, spline turns each list into 256 offsets, and the
 * texture upload is handed to runOnDraw instead of touching GL here. onInit creates the lookup
 * texture, onDrawPrepare binds it to unit 3 before each draw, and onDestroy deletes it. The shader
 * reads red, green and blue each from its own channel of that single texture.
 */
package unnamed;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tone curve filter. Each curve holds 256 offsets (curve value minus input, 0..255 scale) that
 * CurveTextureUploader turns into a 256x1 lookup texture on unit 3.
 */
public class ToneCurveFilter extends ShaderProgram {
    /**
     * One-element array so it can go straight to the GL generate and delete calls; -1 means no
     * texture is held.
     */
    public final int[] textures = {-1};
    public List<Float> rgbCurve = new ArrayList<Float>();
    public List<Float> redCurve = new ArrayList<Float>();
    public List<Float> greenCurve = new ArrayList<Float>();
    public List<Float> blueCurve = new ArrayList<Float>();

    public ToneCurveFilter() {
        // Each colour channel is looked up at its own value along the strip's x axis, and alpha
        // passes through unchanged.
        super(VERTEX_SHADER, fragment("uniform sampler2D toneCurveTexture;",
                "    gl_FragColor = vec4(texture2D(toneCurveTexture, vec2(c.r, 0.0)).r,"
                        + " texture2D(toneCurveTexture, vec2(c.g, 0.0)).g,"
                        + " texture2D(toneCurveTexture, vec2(c.b, 0.0)).b, c.a);"));
    }

    /**
     * Reads a Photoshop .acv file: a version and a curve count, then per curve a point count and
     * (output, input) pairs, all big-endian shorts in 0..255. The curves are RGB, red, green and
     * blue.
     */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            DataInputStream in = new DataInputStream(input);
            in.readShort();
            int count = in.readShort();
            List<List<Float>> curves = new ArrayList<List<Float>>();
            for (int i = 0; i < count; i++) {
                List<PointF> points = new ArrayList<PointF>();
                // The output short comes before the input short, so y has to be read first and x
                // second.
                for (int n = in.readShort(); n > 0; n--) {
                    float y = in.readShort();
                    points.add(new PointF(in.readShort(), y));
                }
                curves.add(spline(points));
            }
            in.close();
            // The fields change only after the whole stream has parsed, so an IOException leaves
            // the old curves in place; the file needs at least four curves, else get throws
            // IndexOutOfBoundsException, which the catch does not handle.
            rgbCurve = curves.get(0);
            redCurve = curves.get(1);
            greenCurve = curves.get(2);
            blueCurve = curves.get(3);
            runOnDraw(new CurveTextureUploader(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Natural cubic spline through the points, sampled at 0..255 and held flat outside them.
     */
    public List<Float> spline(List<PointF> points) {
        // The sweeps below need points in ascending x, and their divisions need distinct x values.
        Collections.sort(points, new PointXComparator(this));
        int n = points.size();
        double[] d2 = new double[n];
        double[] u = new double[n];
        // Forward sweep of the tridiagonal system for the second derivatives; d2[0] and u[0] stay
        // 0, which is the natural end condition.
        for (int i = 1; i < n - 1; i++) {
            PointF a = points.get(i - 1), p = points.get(i), b = points.get(i + 1);
            double sig = (p.x - a.x) / (b.x - a.x);
            double q = sig * d2[i - 1] + 2;
            d2[i] = (sig - 1) / q;
            u[i] = (b.y - p.y) / (b.x - p.x) - (p.y - a.y) / (p.x - a.x);
            u[i] = (6 * u[i] / (b.x - a.x) - sig * u[i - 1]) / q;
        }
        // Back substitution starts at n-2, so d2[n-1] stays 0 at the other end too.
        for (int i = n - 2; i >= 0; i--) d2[i] = d2[i] * d2[i + 1] + u[i];
        List<Float> offsets = new ArrayList<Float>();
        PointF first = points.get(0), last = points.get(n - 1);
        // k only moves forward because x only grows.
        for (int x = 0, k = 0; x < 256; x++) {
            double y = x <= first.x ? first.y : last.y;
            if (x > first.x && x < last.x) {
                while (x > points.get(k + 1).x) k++;
                PointF a = points.get(k), b = points.get(k + 1);
                double h = b.x - a.x, s = (b.x - x) / h, t = (x - a.x) / h;
                // Example: the points (0,0) and (255,255) leave every d2 at zero; at x=128, h=255,
                // s=127/255 and t=128/255, so y=128 and the stored offset is 0.
                y = s * a.y + t * b.y + ((s * s * s - s) * d2[k] + (t * t * t - t) * d2[k + 1]) * h * h / 6;
            }
            // The value is clamped to 0..255 before x is subtracted, so each offset lies in
            // -x..255-x.
            offsets.add((float) (Math.min(Math.max(y, 0), 255) - x));
        }
        return offsets;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Unit 3 must be active here because newTexture binds the new texture to the active unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        textures[0] = TextureLoader.newTexture();
    }

    @Override
    public void onDrawPrepare() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // The sampler must name the same unit the texture was just bound on.
        GLES20.glUniform1i(location("toneCurveTexture"), 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, textures, 0);
        // -1 marks that no texture is held any more.
        textures[0] = -1;
    }
}
