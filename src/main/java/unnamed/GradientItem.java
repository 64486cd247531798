/*
 * Describes a two-color gradient background and builds a new GradientDrawable from it on each
 * toDrawable call. The drawable takes startOrientation, colors and gradientType. endOrientation is
 * stored and returned by its getter, but toDrawable does not read it.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class GradientItem extends BackgroundItem {

    public int[] colors;
    public GradientDrawable.Orientation startOrientation;
    public GradientDrawable.Orientation endOrientation;
    public int gradientType;

    public GradientItem() {
        // Until setColors runs, the colors are two zeros, and type 0 equals
        // GradientDrawable.LINEAR_GRADIENT.
        colors = new int[2];
        gradientType = 0;
    }

    public void setStartOrientation(GradientDrawable.Orientation startOrientation) {
        this.startOrientation = startOrientation;
    }

    public void setEndOrientation(GradientDrawable.Orientation endOrientation) {
        this.endOrientation = endOrientation;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public GradientDrawable toDrawable() {
        // Each call returns a separate drawable, so changing one view's background does not affect
        // others built from the same item.
        GradientDrawable gradient = new GradientDrawable(startOrientation, colors);
        gradient.setGradientType(gradientType);
        return gradient;
    }

    public GradientDrawable.Orientation getEndOrientation() {
        return endOrientation;
    }

    /**
     * The array reference is kept as given, so later changes to the caller's array show up in
     * drawables built afterwards.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
