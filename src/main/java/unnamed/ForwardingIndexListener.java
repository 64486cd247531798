package unnamed;

public class ForwardingIndexListener implements PickerColorListener
{
	public final CollageActivity owner;

	public ForwardingIndexListener(CollageActivity activity)
	{
		owner = activity;
	}

	/**
	 * Colour changes are received and nothing is done with them.
	 */
	@Override public void onColorChanged(int color)
	{
	}
};
