/*
 * Shows a horizontal list of background thumbnails taken from a BackgroundSource and reports taps
 * to a BackgroundSelectionListener. setBgImageManager stores the source and calls loadImages,
 * which builds a fresh adapter from every item of that source. A tap marks the position in the
 * adapter, and the source's item at that position then goes to the listener. The back button
 * forwards to the same listener's onBack. clear drops the source, the list and the adapter's
 * bitmaps; after it, loadImages can't run again because the list reference is gone.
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

/**
 * Horizontal strip of background images from an BackgroundSource. It reports the chosen image and
 * presses of the back button.
 */
public class BackgroundSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {

    public ImageListAdapter mAdapter;
    public View mBackBtn;
    public HorizontalListView mLvImgBg;
    public BackgroundSelectionListener mListener;
    public BackgroundSource mImageSource;

    public BackgroundSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children are added straight into this FrameLayout
        // and the findViewById calls below can find them.
        inflater.inflate(R.layout.view_template_imgbg, this,true);

        mBackBtn = findViewById(R.id.ly_back);
        mLvImgBg = (HorizontalListView)findViewById(R.id.imgbgList);
        // The back listener calls onBack with no null check, so a listener must be set before the
        // back button can be pressed.
        mBackBtn.setOnClickListener(new BackgroundBackClickListener());
    }

    public interface BackgroundSelectionListener {
        void onImageSelected(ImageSourceItem item);
        void onBack();
    }

    class BackgroundBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getListener(BackgroundSelectorView.this).onBack();
        }
    }

    public final void loadImages()
    {
        // Needs a non-null source. Items are copied into an array here once, so later changes in
        // the source aren't shown until this runs again.
        final int count = mImageSource.getCount();

        ImageSourceItem[] items = new ImageSourceItem[count];

        for (int i = 0; i < count; i++) {
            items[i] = mImageSource.getItem(i);
        }

        if(mAdapter != null)
        {
            // The old adapter's bitmaps are passed to recycleBitmaps before that adapter is
            // dropped and replaced.
            mAdapter.recycleBitmaps();
        }

        mAdapter = null;
        mLvImgBg.setVisibility(VISIBLE);


        mAdapter = new ImageListAdapter(getContext(), items);

        mLvImgBg.setAdapter(mAdapter);
        mLvImgBg.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mAdapter.setSelectedPosition(position);

        ImageSourceItem item = null;

        // If the source has been cleared, the listener is still called, but with a null item.
        if(mImageSource != null)
        {
            item = mImageSource.getItem(position);
        }

        if(mListener != null)
        {
            mListener.onImageSelected(item);
        }
    }

    public void setBgImageManager(BackgroundSource manager)
    {
        this.mImageSource = manager;

        loadImages();
    }

    public static BackgroundSelectionListener getListener(BackgroundSelectorView view) {
        return view.mListener;
    }

    public void setOnTemplateImageBgSeletorListener(BackgroundSelectionListener listener) {
        this.mListener = listener;
    }

    public void clear() {

        if(mImageSource != null)
        {
            mImageSource = null;
        }

        if(mLvImgBg != null)
        {
            mLvImgBg.setAdapter(null);
            mLvImgBg = null;
        }

        if (mAdapter != null)
        {
            mAdapter.recycleBitmaps();
        }

        mAdapter = null;
    }
}
