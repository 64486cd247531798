/*
 * Groups media images by bucket id and orders the groups for display. addItem files each image
 * under its bucket, and it records the bucket's name and any selected bucket as it goes.
 * getSortedGroups sorts the groups in descending order of a sort key: camera folders first, then
 * other DCIM folders, then the rest by their newest image. loadThumbnail loads the cover of a
 * group from that group's first image through FolderCoverLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MediaCatalog {

    public Context context;
    public HashMap<String, List<MediaImageItem>> itemsByKey = new HashMap<>();
    public HashMap<String,Date> dateByKey = new HashMap<>();
    public HashMap<String,String> labelByKey = new HashMap<>();
    public String primaryPath;

    public MediaCatalog(Context context){
        this.context = context;
    }


    public interface BitmapCallback{
        public void onBitmapLoaded(Bitmap result, MediaImageItem image);
    }

    /**
     * Takes the directory of the group's first image; for example, "/a/b/c.jpg" has its last slash
     * at index 4 and gives "/a/b". A missing group, an empty group, a null path or a path with no
     * slash gives null.
     */
    public String getFolderPath(String key){
        List<MediaImageItem> list = itemsByKey.get(key);
        if(list != null){
            if(list.size()>0){
                MediaImageItem item0 = list.get(0);

                String path = item0.getPath();

                if(path == null){
                    return null;
                }

                int f = path.lastIndexOf("/");

                if(f < 0 || f >= path.length()){
                    return null;
                }

                return path.substring(0,f);
            }
        }
        return null;
    }

    // Camera folders rank first, other DCIM folders next, the rest by their newest image.
    public final long computeSortKey(String k){
        String folder = getFolderPath(k);

        // With no folder there is no DCIM test, so the group ranks only by its newest date.
        if(folder == null){
            return getLatestDate(k);
        }

        long key = 0;
        if(folder.contains("DCIM")){
            key = Long.MAX_VALUE-100;
        }

        // This test runs after the DCIM one and overrides it, so ".../DCIM/Camera" gets
        // Long.MAX_VALUE while ".../DCIM/Other" keeps Long.MAX_VALUE-100.
        if(folder.contains("DCIM") && folder.contains("Camera")){
            key = Long.MAX_VALUE-0;
        }

        if(key == 0){
            key = getLatestDate(k);
        }
        return key;
    }

    /**
     * Items with the same bucket id go into one list in the order they arrive.
     */
    public void addItem(MediaImageItem i){
        String k = i.getBucketId();

        if(itemsByKey.get(k) == null){

            List<MediaImageItem> list = new LinkedList<MediaImageItem>();
            itemsByKey.put(k,list);
            list.add(i);

        }else{

            itemsByKey.get(k).add(i);
        }

        // The label is overwritten each time, so the bucket keeps the name from its most recent
        // item.
        labelByKey.put(k,i.getBucketName());

        if(i.isSelected()){
            // If several selected items come from different buckets, the last one added sets
            // primaryPath.
            primaryPath = i.getBucketId();
        }
    }

    public void loadThumbnail(Context context, String key, final BitmapCallback callback){
        List<MediaImageItem> list = itemsByKey.get(key);
        if(list != null){
            if(list.size()>0){

                // If no loader instance exists, the loader is stopped and started again to create
                // one. If there is still no instance, nothing is loaded and the callback is never
                // called.
                FolderCoverLoader mLoader = FolderCoverLoader.getInstance();

                if(mLoader == null){
                    FolderCoverLoader.stop();
                    FolderCoverLoader.start();
                    mLoader = FolderCoverLoader.getInstance();
                }

                if(mLoader != null) {

                    // The catalog's stored context is used here, not the context parameter.
                    // Failures reach onLoadFailed, which does nothing, so the callback is called
                    // only on success.
                    mLoader.loadBitmap(this.context, list.get(0), new CatalogBitmapCallback(callback), false);
                }

            }
        }
    }

    /**
     * Returns the largest getDateAdded value in the group, or 0 for a missing or empty group.
     */
    public long getLatestDate(String key){
        List<MediaImageItem> list = itemsByKey.get(key);
        Long d = 0L;

        if(list != null){
            for(MediaImageItem i : list){
                Long dt = i.getDateAdded();
                if(dt > d){
                    d = dt;
                }
            }
        }
        return d;
    }

    public List<List<MediaImageItem>> getSortedGroups(){
        List<Map.Entry<String,List<MediaImageItem>>> list =
                new ArrayList<>(itemsByKey.entrySet());

        Collections.sort(list,new FolderRecencyComparator());

        List<List<MediaImageItem>> res = new ArrayList<List<MediaImageItem>>();

        for(Map.Entry<String,List<MediaImageItem>> e : list){
            res.add(e.getValue());
        }
        return res;
    }

    /**
     * b2 is compared against b1, so higher keys sort first. The keys are computed again on each
     * comparison.
     */
    class FolderRecencyComparator implements Comparator<Map.Entry<String,List<MediaImageItem>>> {
        @Override
        public int compare(Map.Entry<String,List<MediaImageItem>> b1, Map.Entry<String,List<MediaImageItem>> b2) {

            return Long.valueOf(sortKey(MediaCatalog.this,b2.getKey())).compareTo( sortKey(MediaCatalog.this,b1.getKey()));
        }
    }

    class CatalogBitmapCallback implements FolderCoverLoader.BitmapLoadCallback {
        public final BitmapCallback callback;
        public CatalogBitmapCallback(BitmapCallback callback){
            this.callback = callback;
        }

        @Override
        public void onBitmapReady(MediaImageItem image, Bitmap result) {
            callback.onBitmapLoaded(result, image);
        }

        @Override
        public void onLoadFailed(MediaImageItem image) {}
    }

    public static long sortKey(MediaCatalog catalog, String s) {
        return catalog.computeSortKey(s);
    }
}
