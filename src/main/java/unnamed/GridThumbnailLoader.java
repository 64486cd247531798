/*
 * Loads thumbnail bitmaps for media items off the main thread, using a bounded request queue and a
 * memory LRU cache. load returns a cached bitmap at once, or enqueues an ImageRequest.
 * dispatchQueue hands the newest pending requests to a four-thread pool, and submit marks each one
 * in runningRequests so it is not started twice. Each LoadRunnable decodes the thumbnail, caches
 * it and posts it to a DeliveryHandler. That handler removes the request from both lists,
 * dispatches more work, and then calls the request's listener. quality and maxQueueSize are shared
 * fields taken from the latest load call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class GridThumbnailLoader {
    /**
     * Created eagerly; getInstance only builds a new one if this field has been set to null.
     */
    public static GridThumbnailLoader instance = new GridThumbnailLoader();
    public boolean initialized = false;
    public ArrayList<ImageRequest> pendingRequests = new ArrayList<ImageRequest>();
    public int maxQueueSize = 0;
    public LruCache<String, Bitmap> memoryCache = null;
    public ArrayList<ImageRequest> runningRequests = new ArrayList<ImageRequest>();
    /**
     * The core pool size of 4 bounds how many requests dispatchQueue starts at once.
     */
    public ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(4);
    public HashSet<String> cachedKeys;

    public int quality = 0;
    /**
     * Set when dispatch begins and cleared when the pending list empties or on clear. enqueue only
     * starts a dispatch itself while this is false.
     */
    public boolean busy = false;

    public GridThumbnailLoader() {
        try {
            // maxMemory is in bytes, so this is kilobytes, and the cache gets a quarter of it. For
            // example, a 256 MB heap gives 262144 KB and a 65536 KB cache, measured in the same
            // units as sizeOf.
            int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
            memoryCache = new BitmapLruCache(memClass / 4);
            cachedKeys = new HashSet<>();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static GridThumbnailLoader getInstance() {
        if (instance == null) {
            instance = new GridThumbnailLoader();
        }
        return instance;
    }

    /**
     * Dispatch a load up to how many free worker threads are free
     */
    public final void dispatchQueue() {
        busy = true;
        if (executor.getActiveCount() < executor.getCorePoolSize()) {
            // Free threads are the core size minus the active count. For example, 4 core with 1
            // active gives 3 requests to start.
            int startCount = executor.getCorePoolSize() - executor.getActiveCount();
            synchronized (pendingRequests) {
                // With no active threads, marks of requests no longer pending are dropped. A
                // pending one keeps its mark until delivered, as a finished load may still wait
                // for delivery.
                if (executor.getActiveCount() == 0)
                    runningRequests.retainAll(pendingRequests);
                // With fewer pending requests than free threads, all are submitted. Otherwise the
                // loop runs from the end, newest first: 10 pending and 3 free submits indices 9, 8
                // and 7.
                if (pendingRequests.size() < startCount) {
                    // dispatch all
                    for (ImageRequest req : pendingRequests) {
                        submit(req);
                    }
                } else {
                    // dispatch startCount number
                    for (int a = pendingRequests.size() - 1; a >= pendingRequests.size()
                            - startCount; a--) {
                        ImageRequest request = pendingRequests.get(a);
                        submit(request);
                    }
                }
            }
        }
    }

    /**
     * Requests submitted and not yet delivered are skipped. A rejected execution is only logged.
     */
    public final void submit(ImageRequest run) {
        if (runningRequests.contains(run)) {
            return;
        }
        try {
            // The handler is created on the calling thread and binds to its Looper, so dispatch
            // must run on a thread that has one. Results are delivered there. The request is
            // marked running only after the executor accepts it.
            executor.execute(new LoadRunnable(run, new DeliveryHandler(this, run)));
            runningRequests.add(run);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from DeliveryHandler once a load finishes. It drops the request from both lists, then
     * starts the next batch, or clears busy when nothing is left.
     */
    public final void removePending(ImageRequest request) {
        String path = request.getMediaItem().getPath();
        if (path == null) {
            // When the media item has no path, the request's media path is used; requests with
            // neither are ignored. enqueue applies the same rule.
            path = request.getMediaPath();
            if (path == null)
                return;
        }
        if (request == null || TextUtils.isEmpty(path) || pendingRequests == null) {
            return;
        }

        synchronized (pendingRequests) {
            if (request != null) {
                pendingRequests.remove(request);
                runningRequests.remove(request);
            }

            if (pendingRequests.size() > 0)
                dispatchQueue();
            else
                busy = false;
        }
    }

    /**
     * Clear queued items and free the cache.
     */
    public void clear() {
        // Loads already handed to the executor are not stopped and still deliver to their
        // listeners.
        if (pendingRequests != null)
            pendingRequests.clear();
        if (runningRequests != null)
            runningRequests.clear();

        if (memoryCache != null)
            memoryCache.evictAll();
        busy = false;
    }

    @SuppressLint("HandlerLeak")
    public Bitmap load(Context context, MediaImageItem source, int quality, int maxQueueSize, BitmapCallback callback) {

        // The callback receives the bitmap later only on a cache miss. A hit is returned directly
        // and the callback is not used.
        ImageRequest request = new ImageRequest(context, source, callback);
        String path = source.getPath();
        if (path == null) {
            path = request.getMediaPath();
            if (path == null)
                return null;
        }

        // These are shared fields, so the latest call's values apply to every load that runs after
        // it.
        this.quality = quality;
        this.maxQueueSize = maxQueueSize;

        Bitmap ret = null;
        if (path != null)
            ret = getFromCache(path);
        if (ret != null)
            return ret;

        enqueue(request);
        return ret;
    }

    public final void enqueue(ImageRequest request) {
        String path = request.getMediaItem().getPath();
        if (path == null) {
            path = request.getMediaPath();
            if (path == null)
                return;
        }
        if (request == null || TextUtils.isEmpty(path)) {
            return;
        }

        synchronized (pendingRequests) {
            // A maxQueueSize of zero or less falls back to 50.
            if (maxQueueSize <= 0)
                maxQueueSize = 50;
            // The oldest request at index 0 is dropped. The size is checked before the add, so the
            // list can reach maxQueueSize + 1: cap 50 at size 51 drops one, then adds, giving 51
            // again.
            if (pendingRequests.size() > maxQueueSize)
                pendingRequests.remove(0);

            // Ensure that the pending request is not queued already
            pendingRequests.remove(request);
            // Removing first and re-adding moves a repeated request to the end, making it newest
            // and so the first to be dispatched.
            pendingRequests.add(request);
        }
        if (!busy)
            dispatchQueue();
    }

    public final void putInCache(String path, Bitmap bitmap) {
        // Only the first bitmap for a path is stored; later ones are ignored while a cached entry
        // exists.
        if (path != null && getFromCache(path) == null && bitmap != null) {
            if (memoryCache != null) {
                synchronized (memoryCache) {
                    memoryCache.put(path, bitmap);
                    cachedKeys.add(path);
                }
            }
        }
    }

    public final Bitmap getFromCache(String path) {
        if (path == null)
            return null;
        if (memoryCache == null)
            return null;
        Bitmap found = null;
        synchronized (memoryCache) {
            found = memoryCache.get(path);
            if (found != null) {
                // Removing and re-inserting places the entry as most recently used.
                memoryCache.remove(path);
                memoryCache.put(path, found);
                return found;
            }
        }
        return null;
    }

    /**
     * Holds the loader through a WeakReference, so a pending message does not keep the loader
     * reachable.
     */
    private static class DeliveryHandler extends Handler {
        public final WeakReference<GridThumbnailLoader> owner;
        public ImageRequest request;

        public DeliveryHandler(GridThumbnailLoader loader, ImageRequest request) {
            owner = new WeakReference<GridThumbnailLoader>(loader);
            this.request = request;
        }

        @Override
        public void handleMessage(Message inputMessage) {
            if (request == null)
                return;
            GridThumbnailLoader owner = this.owner.get();
            // The request is removed and the next batch dispatched before the listener runs.
            if (owner != null)
                owner.removePending(request);

            // On a failed load the message carries no object, so the listener receives null.
            Bitmap bitmap = (Bitmap) inputMessage.obj;
            request.getListener().onImageReady(bitmap, request.getImageId());
        }
    }

    class BitmapLruCache extends LruCache<String, Bitmap> {
        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        public int sizeOf(String key, Bitmap value) {
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return value.getRowBytes() * value.getHeight() / 1024;
        }
    }

    class LoadRunnable implements Runnable {
        public final DeliveryHandler callback;
        public final ImageRequest request;

        public LoadRunnable(ImageRequest request, DeliveryHandler callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            Bitmap bitmap = null;

            try {
                // Below 90 is raised to 90; above 200 is cut to 80%. Because the shared field is
                // rewritten, successive runs compound: 300 becomes 240 and then 192, until load
                // sets it again.
                if (quality < 90)
                    quality = 90;
                if (quality > 200)
                    quality = (int) (quality * .8);

                bitmap = request.getMediaItem().getThumbnailOfSize(request.getContext(), quality);
                if (bitmap != null)
                    bitmap.isRecycled();
                // Cached under the media item's own path.
                putInCache(request.getMediaItem().getPath(), bitmap);
                Message message = callback.obtainMessage();
                message.obj = bitmap;
                callback.sendMessage(message);
            } catch (Exception e) {
                // The listener gets no bitmap, and the request leaves the pending list, so the
                // queue moves on.
                e.printStackTrace();
                callback.sendMessage(callback.obtainMessage());
            }
        }
    }
}
