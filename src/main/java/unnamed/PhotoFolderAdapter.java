/*
 * Adapts a MediaCatalog's grouped images to a list. setCatalog takes the sorted groups and
 * refreshes the view. getView fills a row with the folder's name and count and asks the catalog
 * for a cover. The cover comes back through CoverCallback, which finds the row's ImageView by its
 * bucket-id tag inside the list given to setListView. Until setCatalog runs the list is empty, and
 * without setListView no cover is ever shown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Royale.blazing.RPE.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pickers' folder list: one row per folder of the catalog, in the catalog's order, with the
 * folder's name, its photo count and its first photo as the cover.
 */
public class PhotoFolderAdapter extends BaseAdapter {
    public final Context context;
    public ListView listView;
    public MediaCatalog catalog;
    public List<List<MediaImageItem>> folders = new ArrayList<>();

    public PhotoFolderAdapter(Context context) {
        this.context = context;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setCatalog(MediaCatalog catalog) {
        this.catalog = catalog;
        // Replaces the whole list. Every group needs at least one image, since the name and the
        // cover id come from its first item.
        this.folders = catalog.getSortedGroups();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    /**
     * The folder's photos.
     */
    @Override
    public Object getItem(int i) {
        return folders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getFolderName(int i) {
        // Reads the folder's first item, so the folder must not be empty.
        return folders.get(i).get(0).getBucketName();
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_photo_folder, parent, false);
        }
        List<MediaImageItem> folder = folders.get(i);
        String bucketId = folder.get(0).getBucketId();
        ((TextView) view.findViewById(R.id.folder_name)).setText(getFolderName(i) + " (" + folder.size() + ")");
        ImageView cover = (ImageView) view.findViewById(R.id.folder_cover);
        // Clears a recycled row's old cover, so another folder's image does not linger while this
        // one loads.
        cover.setImageBitmap(null);
        // The cover arrives later; it is put on whichever row shows that folder by then.
        cover.setTag(bucketId);
        // Each bind starts a new load with a new callback, even if the row showed the same folder
        // before.
        catalog.loadThumbnail(context, bucketId, new CoverCallback());
        return view;
    }

    class CoverCallback implements MediaCatalog.BitmapCallback {
        @Override
        public void onBitmapLoaded(Bitmap result, MediaImageItem image) {
            if (listView != null) {
                // The ImageView is looked up by tag rather than held, so a recycled row that now
                // shows another folder is left alone. If no row shows the folder any more, the
                // bitmap is dropped.
                ImageView cover = (ImageView) listView.findViewWithTag(image.getBucketId());
                if (cover != null) {
                    cover.setImageBitmap(result);
                }
            }
        }
    }
}
