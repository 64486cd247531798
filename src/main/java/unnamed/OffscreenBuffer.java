/*
 * Creates an EGL pbuffer surface and an ES 2 context in the constructor and makes them current, so
 * a GLSurfaceView.Renderer can draw into it as if it were on screen. setRenderer replays the
 * renderer's create and size callbacks with the buffer's size. getBitmap runs one frame and reads
 * the pixels back into a Bitmap. destroy releases the surface, the context and the display.
 * getBitmap calls the renderer directly, so setRenderer must come first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An off-screen OpenGL ES 2.0 surface of a fixed size. Its context is made current on the thread
 * that creates it; setRenderer, getBitmap and destroy must be called on that thread.
 */
public class OffscreenBuffer {
    public final int width;
    public final int height;
    public final EGLDisplay display;
    public final EGLContext context;
    public final EGLSurface surface;
    public GLSurfaceView.Renderer renderer;

    public OffscreenBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major version is written to version[0] and the minor to version[1].
        EGL14.eglInitialize(display, version, 0, version, 1);
        // Asks for 8 bits per RGBA channel, ES 2 rendering and pbuffer surfaces; the list ends
        // with EGL_NONE.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        // Only one config is requested, and configs[0] is used for both the context and the
        // surface.
        EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, new int[1], 0);
        // Without EGL_CONTEXT_CLIENT_VERSION 2 the context would be ES 1, and the GLES20 calls
        // used by the renderer would not apply.
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // The renderer gets null for its GL10 and EGLConfig arguments, so it must not use them.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    /**
     * Draws one frame and reads it back. GL rows run bottom-up, so the copy is flipped.
     */
    public Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        // Four bytes per pixel, so a 100×50 buffer needs 20,000 bytes.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap read = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        read.copyPixelsFromBuffer(pixels);
        Matrix flip = new Matrix();
        // Scaling y by -1 mirrors the rows; createBitmap with a matrix places the result back at
        // the origin.
        flip.postScale(1, -1);
        Bitmap result = Bitmap.createBitmap(read, 0, 0, width, height, flip, false);
        // createBitmap may hand back the source itself, so the source is recycled only when a new
        // bitmap was made and the returned one stays valid.
        if (result != read) read.recycle();
        return result;
    }

    public void destroy() {
        // The context is released from this thread first, so the surface and context can then be
        // destroyed.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
    }
}
