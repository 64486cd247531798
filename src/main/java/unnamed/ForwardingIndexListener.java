package unnamed;

public class ForwardingIndexListener implements ColorIndexListener
{
	public final CollageActivity owner;

	public ForwardingIndexListener(CollageActivity activity)
	{
		owner = activity;
	}

	/**
	 * Index changes are received and nothing is done with them.
	 */
	@Override public void onIndexChanged(int color)
	{
	}
};
