/*
 * Connects the gradient bar to the collage. A picked item becomes the template's background, and
 * closing removes the bar from subFunctionLayout.
 */
package unnamed;

/**
 * The gradient bar: a chosen gradient becomes the collage background; closing removes the bar.
 */
public class GradientBgChangedListener implements GradientBarView.GradientBarListener {
    public final CollageActivity activity;

    public GradientBgChangedListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGradientSelected(ImageSourceItem item, int position) {
        CollageActivity.templateView.onTouched();
        // The item must be a GradientItem; any other type throws ClassCastException.
        CollageActivity.templateView.setViewGradientBackground(((GradientItem) item).toDrawable());
    }

    @Override
    public void onClose() {
        // After the first close the field is null, so repeated closes do nothing.
        if (CollageActivity.gradientLayout != null) {
            CollageActivity.subFunctionLayout.removeView(CollageActivity.gradientLayout);
            CollageActivity.gradientLayout = null;
        }
    }
}
