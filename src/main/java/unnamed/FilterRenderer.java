/*
 * Holds the GL state for drawing one image through a shader. onSurfaceCreated sets up the program,
 * onSurfaceChanged records the output size and refits, and onDrawFrame clears, drains the task
 * queue, then draws. Image and program changes go through the queue, while rotation and flips
 * rebuild the buffers at once. The static setters let task classes update the texture id, image
 * size and padding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the uploaded image texture through the current shader program. Work posted with
 * runOnDraw runs on the GL thread at the start of the next frame.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {
    /**
     * Corners of the clip-space quad as x,y pairs: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Locked on itself in both runOnDraw and onDrawFrame, since tasks may be posted from a thread
     * other than the one draining them.
     */
    public final LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();
    public ShaderProgram program;
    public int textureId = -1;
    public FloatBuffer cubeBuffer = floatBuffer(CUBE);
    public FloatBuffer textureBuffer = floatBuffer(TextureCoords.NORMAL_COORDS);
    public int outputWidth;
    public int outputHeight;
    public int imageWidth;
    public int imageHeight;
    /**
     * Extra columns on the uploaded texture beyond imageWidth; fitImageToOutput scales s
     * coordinates to leave them out.
     */
    public int paddingOffset;
    public Rotation rotation = Rotation.NORMAL;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public GlRenderHelper.ScaleType scaleType = GlRenderHelper.ScaleType.CENTER_CROP;

    public FilterRenderer(ShaderProgram program) {
        this.program = program;
    }

    public static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float in native order, with the position reset to 0 so readers start at
        // the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        program.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program.getProgram());
        program.onOutputSizeChanged(width, height);
        fitImageToOutput(this);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Tasks run in posting order before the draw, so a change queued earlier shows in this
        // same frame.
        synchronized (pendingTasks) {
            while (!pendingTasks.isEmpty()) pendingTasks.removeFirst().run();
        }
        program.onDraw(textureId, cubeBuffer, textureBuffer);
    }

    public void runOnDraw(Runnable task) {
        synchronized (pendingTasks) {
            pendingTasks.addLast(task);
        }
    }

    public void setProgram(ShaderProgram program) {
        runOnDraw(new ProgramUseTask(this, program));
    }

    public void clearImage() {
        runOnDraw(new TextureDeleter(this));
    }

    public void setImageBitmap(Bitmap bitmap, boolean recycle) {
        runOnDraw(new EvenWidthBitmapTask(this, bitmap, recycle));
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        fitImageToOutput(this);
    }

    public void setScaleType(GlRenderHelper.ScaleType scaleType) {
        // Only stored here; it takes effect at the next fitImageToOutput, from setRotation or
        // onSurfaceChanged.
        this.scaleType = scaleType;
    }

    public boolean isFlippedHorizontally() {
        return flipHorizontal;
    }

    public boolean isFlippedVertically() {
        return flipVertical;
    }

    public static int getTextureId(FilterRenderer w) {
        return w.textureId;
    }

    public static void setTextureId(FilterRenderer w, int textureId) {
        w.textureId = textureId;
    }

    public static void setPaddingOffset(FilterRenderer w, int paddingOffset) {
        w.paddingOffset = paddingOffset;
    }

    public static void setImageWidth(FilterRenderer w, int width) {
        w.imageWidth = width;
    }

    public static void setImageHeight(FilterRenderer w, int height) {
        w.imageHeight = height;
    }

    /**
     * Fits the image to the output: CENTER_CROP trims the texture coordinates, CENTER_INSIDE
     * shrinks the quad. The padding column of an odd-width upload is left out.
     */
    public static void fitImageToOutput(FilterRenderer w) {
        float[] tex = TextureCoords.getTextureCoords(w.rotation, w.flipHorizontal, w.flipVertical);
        float[] cube = CUBE.clone();
        // Until both an image width and an output width are known, the quad and texture
        // coordinates stay unscaled.
        if (w.imageWidth > 0 && w.outputWidth > 0) {
            // At 90 or 270 degrees the image lies across the output, so output width and height
            // are swapped before comparing.
            boolean turned = w.rotation == Rotation.ROTATION_90 || w.rotation == Rotation.ROTATION_270;
            float outW = turned ? w.outputHeight : w.outputWidth;
            float outH = turned ? w.outputWidth : w.outputHeight;
            // Worked example: image 100x50, output 100x100, no rotation. CENTER_CROP takes ratio
            // max(1, 2) = 2, giving fillW 2 and fillH 1; CENTER_INSIDE takes min = 1, giving fillW
            // 1 and fillH 0.5.
            float ratio = w.scaleType == GlRenderHelper.ScaleType.CENTER_CROP
                    ? Math.max(outW / w.imageWidth, outH / w.imageHeight)
                    : Math.min(outW / w.imageWidth, outH / w.imageHeight);
            float fillW = w.imageWidth * ratio / outW;
            float fillH = w.imageHeight * ratio / outH;
            float keepS = (float) w.imageWidth / (w.imageWidth + w.paddingOffset);
            for (int i = 0; i < 8; i++) {
                if (w.scaleType == GlRenderHelper.ScaleType.CENTER_CROP) {
                    // Even indices are s and odd ones are t. With fillW 2 the margin is (1 -
                    // 1/2)/2 = 0.25, so s runs from 0.25 to 0.75 and the middle half is shown.
                    float margin = (1 - 1 / (i % 2 == 0 ? fillW : fillH)) / 2;
                    tex[i] = tex[i] == 0 ? margin : 1 - margin;
                } else {
                    // The quad's x runs along the image's height when the image is turned.
                    cube[i] = cube[i] * ((i % 2 == 0) != turned ? fillW : fillH);
                }
                // Scaled after cropping, so the crop stays inside the real pixels; a 99-wide image
                // padded by 1 gets keepS 0.99.
                if (i % 2 == 0) tex[i] = tex[i] * keepS;
            }
        }
        w.cubeBuffer = floatBuffer(cube);
        w.textureBuffer = floatBuffer(tex);
    }
}
