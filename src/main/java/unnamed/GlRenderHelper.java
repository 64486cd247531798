/*
 * Holds a shader program and an on-screen FilterRenderer and can draw a bitmap through that
 * program into an offscreen buffer. Construction throws IllegalStateException unless the device
 * reports OpenGL ES 2.0 or later. renderBitmap first waits for an attached GLSurfaceView to finish
 * a draw pass, draws the input with a temporary renderer, then restores the on-screen renderer's
 * program and bitmap.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.concurrent.Semaphore;

/**
 * Renders bitmaps through an OpenGL ES 2.0 shader program.
 */
public class GlRenderHelper {
    public final FilterRenderer filterRenderer;
    public ShaderProgram filter;
    public GLSurfaceView glView;
    public final Context context;
    public Bitmap currentBitmap;
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    public GlRenderHelper(Context context) {
        if(!isGlEs2Supported(context)){
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        this.context = context;
        this.filter = new ShaderProgram();
        this.filterRenderer = new FilterRenderer(this.filter);
    }

    public final boolean isGlEs2Supported(Context context){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is 2.0 and a 3.0
        // device (0x30000) also passes.
        return (configurationInfo.reqGlEsVersion >= 0x20000); // requires OpenGL ES 2.0
    }

    public void requestRender() {
        if(glView != null) glView.requestRender();
    }

    public void setFilter(ShaderProgram filter) {
        this.filter = filter;

        filterRenderer.setProgram(this.filter);

        requestRender();
    }

    public enum ScaleType {
        CENTER_INSIDE, CENTER_CROP
    }
    public Bitmap renderBitmap(Bitmap bitmap) {
        if(glView != null) {
            filterRenderer.clearImage();
            // Zero permits: acquire blocks the caller until the queued runnable releases, which
            // only happens once the GL thread runs its next draw.
            final Semaphore waiter = new Semaphore(0);

// Run the refresh on OpenGL thread
            filterRenderer.runOnDraw(new Runnable() {
                @Override public void run() {
                    waiter.release();
                }
            });

            requestRender();

            // Wait till we are done with refresh
            try {
                waiter.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // The temporary renderer copies the on-screen flip flags but forces rotation to NORMAL, so
        // output follows the on-screen flips but not its rotation.
        FilterRenderer imageRenderer = new FilterRenderer(filter);

        imageRenderer.setRotation(Rotation.NORMAL, filterRenderer.isFlippedHorizontally(), filterRenderer.isFlippedVertically());
        imageRenderer.setScaleType(this.scaleType);

        OffscreenBuffer buffer = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
        buffer.setRenderer(imageRenderer);
        imageRenderer.setImageBitmap(bitmap, false);

        Bitmap result = buffer.getBitmap();

        // The program is destroyed here and then set back on the on-screen renderer; that
        // renderer's image is restored only when currentBitmap is non-null.
        this.filter.destroy();
        imageRenderer.clearImage();
        buffer.destroy();

        filterRenderer.setProgram(this.filter);

        if(currentBitmap != null) filterRenderer.setImageBitmap(currentBitmap, false);

        requestRender();

        return result;
    }
}
