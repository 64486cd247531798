package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.devsmart.android.ui.HorizontalListView;

/**
 * A strip of items from a source, shown in a horizontal list; the subclass builds the adapter and
 * reports the chosen item to the selection listener.
 */
public abstract class SelectorView extends FrameLayout implements AdapterView.OnItemClickListener {

    public interface SelectionListener {
        void onSelectionChanged(ImageSourceItem item, String name, int count, int position);
    }

    public HorizontalListView listView;
    public ImageListAdapter listAdapter;
    public SelectionListener selectionListener;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setDataAdapter(BackgroundSource source);
}
