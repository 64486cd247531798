/*
 * Shows one folder's MediaImageItems in a GridView of PhotoItemView cells. Each cell loads its own
 * thumbnail, and a tapped photo goes to a listener together with its image view. Callers set the
 * context, the listener and the photos; onCreateView builds the grid and binds the adapter, and
 * later setPhotos calls with refresh redraw it. clearSelectedPhoto empties the visible cells and
 * the shared GridThumbnailLoader queue.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder's photos in a grid. A tapped photo goes to the PhotoSelectionListener.
 */
public class PhotoGridFragment extends Fragment {
    public Context context;
    public PhotoSelectionListener listener;
    /**
     * Starts empty, so getCount works before setPhotos.
     */
    public List<MediaImageItem> photos = new ArrayList<>();
    public GridView gridView;
    public final PhotoAdapter adapter = new PhotoAdapter();

    public interface PhotoSelectionListener {
        void onPhotoSelected(MediaImageItem photo, View imgView);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPhotoSelectionListener(PhotoSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The first call comes before the grid exists; a refresh shows the new photos from the top.
     */
    public void setPhotos(List photos, boolean refresh) {
        // The given list is kept as it is, not copied, and its elements are read as
        // MediaImageItem.
        this.photos = photos;
        if (refresh && gridView != null) {
            adapter.notifyDataSetChanged();
            gridView.setSelection(0);
        }
    }

    /**
     * Clears the cells and drops the thumbnails still queued for them.
     */
    public void clearSelectedPhoto() {
        // Before onCreateView there are no cells to clear.
        if (gridView == null) {
            return;
        }
        for (int i = 0; i < gridView.getChildCount(); i++) {
            ((PhotoItemView) gridView.getChildAt(i)).clearImage();
        }
        GridThumbnailLoader.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.fragment_photo_grid, container, false);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoClickListener());
        return gridView;
    }

    class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Reuses a recycled cell. setContext must have been called before the first new cell
            // is built.
            PhotoItemView cell = view == null ? new PhotoItemView(context) : (PhotoItemView) view;
            MediaImageItem photo = photos.get(i);
            cell.setGridView(gridView);
            // GridThumbnailLoader reports a thumbnail with the photo's id, and the cell finds its image by this tag.
            PhotoItemView.getImageView(cell).setTag("GridViewImageView" + photo.getMediaId());
            cell.loadImage(photo, 200, 100);
            return cell;
        }
    }

    class PhotoClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            // Taps are ignored until a listener is set.
            if (listener != null) {
                listener.onPhotoSelected(photos.get(i), PhotoItemView.getImageView((PhotoItemView) view));
            }
        }
    }
}
