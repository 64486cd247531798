package unnamed;

public class ForwardingIndexListener implements PickerColorListener
{
	public final CollageActivity owner;

	public ForwardingIndexListener(CollageActivity collageMakerActivity)
	{
		owner = collageMakerActivity;
	}

	/**
	 * Index changes are received and nothing is done with them.
	 */
	@Override public void onColorChanged(int i1)
	{
	}
};
