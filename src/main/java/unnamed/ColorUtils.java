/*
 * Static helpers that convert ARGB color ints to and from alpha fractions, HSV brightness and hex
 * text.
 */
package unnamed;

import android.graphics.Color;

public class ColorUtils {
    public static float getAlphaFraction(int color) {
        return Color.alpha(color) / 255.0f;
    }

    public static float getBrightness(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    public static int fractionToByte(float fraction) {
        // Rounds to the nearest step: 0.5 gives 127.5, which rounds to 128. Fractions outside 0..1
        // are not clamped.
        return Math.round(255.0f * fraction);
    }

    public static int applyAlpha(float alpha, int color) {
        // Keeps the low 24 color bits and puts the alpha byte on top. For example, alpha 0.5 on
        // 0xFF336699 gives 0x80336699.
        return fractionToByte(alpha) << 24 | color & 16777215;
    }

    public static int applyBrightness(int color, float brightness) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = brightness;
        return Color.HSVToColor(hsv);
    }

    public static String toHexString(int color, boolean alpha) {
        String format;
        if (alpha) {
            format = "#%08X";
        } else {
            format = "#%06X";
        }
        // Without alpha, the mask drops the top byte so six digits print. With alpha, -1 keeps all
        // 32 bits, so 0xFF336699 prints #FF336699.
        return String.format(format, new Object[]{Integer.valueOf(color & (alpha ? -1 : 16777215))}).toUpperCase();
    }
}
