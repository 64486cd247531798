/*
 * Runnable that asks a HorizontalListView to redo its layout, so a layout pass can be queued to
 * run later.
 */
package unnamed;

import com.devsmart.android.ui.HorizontalListView;

public class RequestLayoutRunnable implements Runnable
{
	public final HorizontalListView listView;

	public RequestLayoutRunnable(HorizontalListView listView)
	{
		this.listView = listView;
	}

	@Override public void run()
	{
		listView.requestLayout();
	}
};
