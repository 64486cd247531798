/*
 * Shows collage templates from a TemplateManager in a horizontal list and reports the chosen
 * template. setManager stores a non-null manager and calls loadTemplates, which builds a new
 * thumbnail adapter from every template, recycling the old adapter's bitmaps first. A tap marks
 * the position, loads the template's bitmap and passes it, the item and the position to the
 * OnTemplateChangedListener. clear drops the manager, the list and the adapter's bitmaps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;
import com.devsmart.android.ui.HorizontalListView;

public class TemplateSelectorView extends FrameLayout implements AdapterView.OnItemClickListener {

    public HorizontalListView mHlvFrames;
    public ImageListAdapter mFrameThumbnailAdapter;
    public TemplateManager mTemplateManager;
    public OnTemplateChangedListener mListener;

    public TemplateSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_collage_template, this, true);

        mHlvFrames = (HorizontalListView)findViewById(R.id.templateList);


    }

    public interface OnTemplateChangedListener {
        void onTemplateChanged(Bitmap bitmap, ImageSourceItem templatePath, int position);
    }

    public void clear() {

        if(mTemplateManager != null)
        {
            mTemplateManager = null;
        }

        if(mHlvFrames != null)
        {
            // If setAdapter throws, the exception is swallowed and mHlvFrames stays set, because
            // the null assignment is skipped.
            try
            {
                mHlvFrames.setAdapter(null);
                mHlvFrames = null;
            }catch (Exception ex)
            {
                ex.getMessage();
            }
        }

        if(mFrameThumbnailAdapter != null)
        {
            mFrameThumbnailAdapter.recycleBitmaps();
        }

        mFrameThumbnailAdapter = null;
    }

    /**
     * Needs a manager, so it is only reached through setManager with a non-null value or once one
     * was set.
     */
    public final void loadTemplates()
    {
        final int count = mTemplateManager.getCount();

        ImageSourceItem[] items = new ImageSourceItem[count];
        for (int i = 0; i < count; i++)
        {
            items[i] = mTemplateManager.getItem(i);
        }

        if(mFrameThumbnailAdapter != null)
        {
            mFrameThumbnailAdapter.recycleBitmaps();
        }

        mFrameThumbnailAdapter = null;
        mFrameThumbnailAdapter = new ImageListAdapter(getContext(), items);

        // Sizing is set on the adapter before it is attached, so the first layout already uses
        // these values.
        mFrameThumbnailAdapter.setItemDimensions(70, 68, 62);
        mHlvFrames.setAdapter(mFrameThumbnailAdapter);
        mHlvFrames.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mFrameThumbnailAdapter.setSelectedPosition(position);

        // The manager must still be set; a tap after clear would fail here.
        final ImageSourceItem item = mTemplateManager.getItem(position);

        if(mListener != null)
        {
            // The template bitmap is loaded only when a listener is set, and it is loaded on the
            // thread that handles the click.
            mListener.onTemplateChanged(item.loadBitmap(), item, position);
        }
    }

    public void setManager(TemplateManager manager)
    {
        // A null manager is ignored, so the current templates stay shown.
        if(manager != null) {
            mTemplateManager = manager;
            loadTemplates();
        }
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener listener)
    {

        mListener = listener;

    }
}
