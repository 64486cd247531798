/*
 * Handles gradient-bar events for the collage editor: a selected gradient item is turned into a
 * drawable and set as the background of the editor's shared template view. Closing the bar
 * detaches the shared gradient panel from the sub-function layout and clears its reference.
 */
package unnamed;

public class EditorCallbacks implements GradientBarView.GradientBarListener {

	public final CollageEditorActivity editor;

	public EditorCallbacks(CollageEditorActivity editor) {
		this.editor = editor;
	}

	public final void applyGradientBackground(ImageSourceItem item) {
        // The cast means only GradientItem instances may reach this method; any other
        // ImageSourceItem fails with ClassCastException.
        CollageEditorActivity.templateView.setViewGradientBackground(((GradientItem) item).toDrawable());
	}
	
	@Override
    public void onClose() {
        if(CollageEditorActivity.gradientBgView != null) {
            CollageEditorActivity.subFunctionLayout.removeView(CollageEditorActivity.gradientBgView);
            CollageEditorActivity.subFunctionLayout.removeView(CollageEditorActivity.gradientBgView);
            // Clearing the static reference makes a later onClose do nothing until a new panel is
            // assigned.
            CollageEditorActivity.gradientBgView = null;
        }
    }

    @Override
    public void onGradientSelected(ImageSourceItem itemInfo,
                                   int position) {
        if (position % 3 == 0) {
            applyGradientBackground(itemInfo);
        } else {
            applyGradientBackground(itemInfo);
        }
    }
}
