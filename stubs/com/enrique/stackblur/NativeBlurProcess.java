package com.enrique.stackblur;

import android.graphics.Bitmap;

/**
 * Stands in for android-stackblur's NativeBlurProcess, a stack blur in native code: the same kind
 * of blur in plain Java. blur(bitmap, radius) returns a blurred copy and leaves the bitmap given alone.
 */
public class NativeBlurProcess {

    public Bitmap blur(Bitmap original, int radius) {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        // Two box blurs in a row weigh the neighbours like a stack blur: most near, least far.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, 1, w, radius);
            boxBlur(pixels, h, w, w, 1, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return blurred;
    }

    /**
     * Averages each channel over 2*radius+1 pixels along each of the given lines (rows or columns);
     * step is the distance between two pixels of a line, stride between the starts of two lines.
     */
    static void boxBlur(int[] pixels, int length, int lines, int step, int stride, int radius) {
        int[] line = new int[length];
        int r = Math.max(radius, 0);
        for (int l = 0; l < lines; l++) {
            int start = l * stride;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int i = -r; i <= r; i++) {
                    sum += line[Math.min(Math.max(i, 0), length - 1)] >>> shift & 0xFF;
                }
                for (int i = 0; i < length; i++) {
                    int at = start + i * step;
                    pixels[at] = pixels[at] & ~(0xFF << shift) | (sum / (2 * r + 1)) << shift;
                    sum += (line[Math.min(i + r + 1, length - 1)] >>> shift & 0xFF)
                            - (line[Math.max(i - r, 0)] >>> shift & 0xFF);
                }
            }
        }
    }
}
