package unnamed;

/**
 * The swatches of the colour gallery: round the hue circle, then white to black.
 */
public class ColorPalette {
    public static final int[] COLORS = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
            0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
            0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFFFFFFFF,
            0xFFBDBDBD, 0xFF757575, 0xFF424242, 0xFF000000};
    public static final int size = COLORS.length;

    public static int getColor(int index) {
        return COLORS[index];
    }
}
