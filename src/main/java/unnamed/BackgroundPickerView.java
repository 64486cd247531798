/*
 * A two-level picker panel for collage backgrounds, inflated from a layout into this FrameLayout.
 * The first horizontal list reports taps through OnNewBgItemClickListener, except its item at
 * position 2, which hides that list and opens a second panel with its own list and a back button.
 * The second list's adapter is built on the first open and reused after that, and the back button
 * only switches visibility back. releaseAdapters detaches and frees both adapters.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

public class BackgroundPickerView extends FrameLayout implements OnKeyEventListener
{
    private HorizontalListView colorList;
    private BackgroundGridAdapter colorAdapter;

    private HorizontalListView backgroundList;
    private BackgroundGridAdapter backgroundAdapter;

    private Context context;

    private View colorLayout;
    private View backButton;

    /**
     * Gets every selection from either list; while it is null, taps on items are ignored.
     */
    private OnNewBgItemClickListener newBgItemListener;

    public BackgroundPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews(context);
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener listener)
    {
        newBgItemListener = listener;
    }

    public final void initViews(Context context)
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_collage_background, this, true);

        colorList = (HorizontalListView) findViewById(R.id.horizontalListView1);
        colorList.setOnItemClickListener(new BackgroundItemClickListener());

        // colorList must already be found here, because initBackgroundAdapter sets its adapter;
        // backgroundList stays without an adapter until initColorAdapter runs.
        initBackgroundAdapter();

        backgroundList = (HorizontalListView) findViewById(R.id.horizontalListView2);
        backgroundList.setOnItemClickListener(new ColorItemClickListener());

        colorLayout = findViewById(R.id.color_layout);

        backButton = findViewById(R.id.ly_back);

        backButton.setOnClickListener(new BackButtonClickListener());
    }

    /**
     * Returns to the first list. The button uses GONE, so it gives up its layout space, while
     * colorLayout uses INVISIBLE and keeps its place.
     */
    private class BackButtonClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v) {
            backButton.setVisibility(View.GONE);

            colorLayout.setVisibility(View.INVISIBLE);

            colorList.setVisibility(View.VISIBLE);
        }
    }

    private class BackgroundItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 2 opens the second panel instead of being reported, so a tap on the third
            // item swaps the lists and builds the second adapter if needed; any other position is
            // reported with the item colorAdapter holds there.
            if (position == 2)
            {

                backButton.setVisibility(View.VISIBLE);

                colorLayout.setVisibility(View.VISIBLE);

                colorList.setVisibility(View.INVISIBLE);

                initColorAdapter();
            }
            else
            {
                if (newBgItemListener != null && colorAdapter != null)
                {
                    newBgItemListener.onBackgroundSelected((ImageSourceItem)colorAdapter.getItem(position), position);
                }
            }
        }
    }

    private class ColorItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (newBgItemListener != null && backgroundAdapter != null)
            {
                newBgItemListener.onBackgroundSelected((ImageSourceItem) backgroundAdapter.getItem(position), position);
            }
        }
    }

    /**
     * Rebuilds the first list's adapter on every call, releasing the old adapter's views first so
     * they are not left behind when it is replaced.
     */
    public void initBackgroundAdapter()
    {
        if (colorAdapter != null)
        {
            colorAdapter.releaseViews();
        }

        colorAdapter = new BackgroundGridAdapter(context, 1);
        colorAdapter.setSizes(55, 55, 8);

        colorList.setAdapter(colorAdapter);
    }

    /**
     * Creates the second list's adapter only once; later opens of the panel reuse it until
     * releaseAdapters sets it back to null.
     */
    public void initColorAdapter()
    {
        if (backgroundAdapter == null)
        {
            backgroundAdapter = new BackgroundGridAdapter(context, 0);
            backgroundAdapter.setSizes(55, 55, 8);
            backgroundList.setAdapter(backgroundAdapter);
        }
    }

    public void releaseAdapters()
    {
        try {
            if (backgroundAdapter != null)
            {
                // Each list is cleared of its adapter before that adapter releases its views. Both
                // fields end null, so initColorAdapter builds a fresh adapter on the next open.
                backgroundList.setAdapter(null);
                backgroundAdapter.releaseViews();
            }
            backgroundAdapter = null;

            if (colorAdapter != null)
            {
                colorList.setAdapter(null);
                colorAdapter.releaseViews();
            }
            colorAdapter = null;
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public interface OnNewBgItemClickListener
    {
        /**
         * position is the index in whichever of the two lists was tapped.
         */
        void onBackgroundSelected(ImageSourceItem background, int position);
    }
}
