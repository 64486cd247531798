/*
 * Blurs a bitmap by the given radius through a new NativeBlurProcess on each call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BlurHelper {
    public static Bitmap blur(Bitmap bitmap, int radius) {
        return (new NativeBlurProcess()).blur(bitmap, radius);
    }
}
