package unnamed;

public class EditorCallbacks implements GradientBar.GradientBarListener {

	public final CollageEditor editor;

	public EditorCallbacks(CollageEditor editor) {
		this.editor = editor;
	}

	/**
	 * The item must be a GradientItem; the old background is cleared before the gradient is set.
	 */
	public final void applyGradientBackground(BackgroundItem2 item) {
        CollageEditor.templateView.resetBackground();
        CollageEditor.templateView.setViewGradientBackground(((GradientItem) item).toDrawable());
	}
	
	@Override
    public void onClose() {
        if(CollageEditor.gradientBgView != null) {
            CollageEditor.subFunctionLayout.removeView(CollageEditor.gradientBgView);
            CollageEditor.subFunctionLayout.removeView(CollageEditor.gradientBgView);
            // Clearing the field makes a second close a no-op.
            CollageEditor.gradientBgView = null;
        }
    }

    @Override
    public void onGradientSelected(BackgroundItem2 itemInfo,
                                   int position) {
        // Every position applies the gradient the same way.
        if (position % 3 == 0) {
            applyGradientBackground(itemInfo);
        } else {
            applyGradientBackground(itemInfo);
        }
    }
}
