/*
 * Horizontal strip of gradient backgrounds with a close button. The constructor inflates the
 * layout and fills the list from a new GradientBackgroundList. It also wires item taps and the
 * close button to this view. A tap first sets the gradient's start orientation from its end
 * orientation, then hands the item and its position to the GradientBarListener. Close presses are
 * forwarded only when a listener is set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

public class GradientBarView extends FrameLayout implements AdapterView.OnItemClickListener{


    public HorizontalListView g_lvBg;
    public BackgroundAdapter mBgAdapter;
    public View mCloseView;
    public GradientBarListener mListener;
    public GradientBackgroundList mGradientSource;

    public GradientBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_gradient_bar, this,true);

        mGradientSource = new GradientBackgroundList(getContext());
        g_lvBg = (HorizontalListView)findViewById(R.id.horizontalGradientListView);
        // The item list is built once here from the gradient source, and the adapter is attached
        // before the listener so taps always have data to read.
        mBgAdapter = new BackgroundAdapter(context, mGradientSource.getItems());
        g_lvBg.setAdapter(mBgAdapter);
        g_lvBg.setOnItemClickListener(this);

        mCloseView = findViewById(R.id.vScrollclose);
        mCloseView.setOnClickListener(new GradientBarCloseClickListener());

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(mBgAdapter != null)
        {
            // A null item at the tapped position is skipped, so the listener isn't called for it.
            ImageSourceItem item = mBgAdapter.getItem(position);

            if(item != null)
            {
                // Every non-null item must be a GradientItem; any other ImageSourceItem would
                // throw ClassCastException here.
                GradientItem g = (GradientItem) item;

                // The item is changed in place before the listener sees it, so the listener gets
                // the gradient with both orientations equal.
                g.setStartOrientation(g.getEndOrientation());


                if(mListener != null)
                {
                    mListener.onGradientSelected(item, position);
                }
            }
        }
    }

    class GradientBarCloseClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // The close press is dropped when no listener is set.
            if(getListener(GradientBarView.this) != null) {
                getListener(GradientBarView.this).onClose();
            }
        }
    }

    public void setOnGradientBgChangedListener(GradientBarListener listener) {

        this.mListener = listener;
    }

    public interface GradientBarListener
    {
        void onGradientSelected(ImageSourceItem item, int position);
        void onClose();
    }

    public static GradientBarListener getListener(GradientBarView view)
    {
        return view.mListener;
    }
}
