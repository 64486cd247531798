/*
 * Runs an image query on a new background thread and delivers the resulting MediaCatalog back on
 * the thread that created this loader. startLoading starts a LoaderThread, which calls
 * queryImages. The result is then posted through the handler as a ResultDelivery, which passes it
 * to the callback. Each startLoading call starts a separate thread and query.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class MediaCatalogLoader {

    public Context context;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be created on a thread that has a Looper, such as the main thread.
     */
    public final Handler handler = new Handler();
    public MediaImageQuery loader = null;
    public OnSelectionChangedListener callback;

    public MediaCatalogLoader(Context context, MediaImageQuery loader) {
        this.context = context;
        this.loader = loader;

    }

    class ResultDelivery implements Runnable{

        public final MediaCatalog result;

        public ResultDelivery(MediaCatalog result){
            this.result = result;
        }

        @Override
        public void run() {
            // The callback is read when the result is delivered, so a listener set or cleared
            // after loading started still takes effect.
            if(callback != null){
                callback.onSelectionChanged(result);
            }
        }
    }

    public static void runLoad(MediaCatalogLoader t){
        t.loadAndPost();
    }

    static class LoaderThread extends Thread{
        public MediaCatalogLoader owner;

        public LoaderThread(MediaCatalogLoader owner){
            this.owner = owner;
        }

        @Override
        public void run(){
            runLoad(owner);
        }
    }

    public final void loadAndPost(){
        MediaCatalog res = loader.queryImages(context);
        handler.post(new ResultDelivery(res));
    }

    public void setCallback(OnSelectionChangedListener l){
        this.callback = l;
    }

    public void startLoading(){
        new LoaderThread(this).start();
    }
}
