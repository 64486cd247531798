package unnamed;

/**
 * The frame strip: the chosen border is kept for re-applying after a size change and drawn over
 * the collage.
 */
public class TemplateFrameSelectListener implements TemplateFrameView.FrameSelectionListener {
    public final CollageActivity activity;

    public TemplateFrameSelectListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(ImageSourceItem item, int position) {
        if (item != null) {
            CollageActivity.borderItem = (BorderItem) item;
            CollageActivity.templateView.applyBorder(CollageActivity.borderItem);
        }
    }
}
