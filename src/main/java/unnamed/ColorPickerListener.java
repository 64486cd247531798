package unnamed;

/**
 * The text colour picker's change listener; the colour is taken on OK (ColorPickListener).
 */
public class ColorPickerListener implements PickerColorListener {
	public final CollageEditorActivity owner;

	public ColorPickerListener(CollageEditorActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onColorChanged(int color) {
	}
}
