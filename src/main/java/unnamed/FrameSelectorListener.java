package unnamed;

/**
 * The Frame panel: puts the chosen border over the collage and keeps it for later re-layouts.
 */
public class FrameSelectorListener implements TemplateFrameView.FrameSelectionListener {
	public final CollageEditorActivity owner;

	public FrameSelectorListener(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onFrameSelected(ImageSourceItem item, int position) {
		if (item != null) {
			CollageEditorActivity.currentEditor = (BorderItem) item;
			CollageEditorActivity.templateView.setFrameResource(CollageEditorActivity.currentEditor);
		}
	}
}
