package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the folder covers of the pickers: each item's thumbnail is decoded on a worker thread and
 * delivered on the main thread. The pickers start it while they are shown and stop it when they
 * are not; getInstance is null while it is stopped.
 */
public class FolderCoverLoader {
    public static FolderCoverLoader instance;
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface BitmapLoadCallback {
        void onBitmapReady(MediaImageItem image, Bitmap result);

        void onLoadFailed(MediaImageItem image);
    }

    public static FolderCoverLoader getInstance() {
        return instance;
    }

    public static synchronized void start() {
        if (instance == null) {
            instance = new FolderCoverLoader();
        }
    }

    /**
     * Loads already running finish, but their results are dropped.
     */
    public static synchronized void stop() {
        if (instance != null) {
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /**
     * Delivers the item's thumbnail, or onLoadFailed when none can be decoded. The flag is the
     * callers' and has no effect here.
     */
    public void loadBitmap(final Context context, final MediaImageItem item, final BitmapLoadCallback callback, boolean flag) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = item.getThumbnail(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (executor.isShutdown()) {
                            return;
                        }
                        if (result != null) {
                            callback.onBitmapReady(item, result);
                        } else {
                            callback.onLoadFailed(item);
                        }
                    }
                });
            }
        });
    }
}
