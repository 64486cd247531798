/*
 * Runs image queries on a single-thread executor and posts the results to a handler, kept as one
 * shared instance. init creates the instance on first use, then (re)starts its executor and stores
 * the caller's context. submitTask queues a LoadTask, which calls queryImages on the worker thread
 * and posts a CallbackTask to the handler. Tasks run one at a time in the order they were
 * submitted. destroyInstance shuts the executor down and drops the instance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public Context context;
    public static TaskExecutor instance;
    /**
     * Bound to the Looper of the thread that constructs the instance, so init must first be called
     * on a thread with a Looper; callbacks run on that thread.
     */
    public final Handler handler = new Handler();
    public MediaImageQuery loader = null;
    public MediaCatalog catalog = null;
    public OnSelectionChangedListener callback;

    public static TaskExecutor getInstance() {
        return instance;
    }

    public ExecutorService executor = null;

    public TaskExecutor(Context context, MediaImageQuery loader) {
        this.context = context;
        this.loader = loader;

    }

    public static void init(Context context, MediaImageQuery loader)
    {
        // Created once. Later init calls keep the first loader but restart the executor, whose
        // shutdown clears the context, so they hand in their own context again.
        if(instance == null){
            instance = new TaskExecutor(context,loader);
        }

        instance.startExecutor();
        instance.context = context;

    }

    public static void destroyInstance()
    {
        if(instance != null) {
            instance.shutdownExecutor();
        }

        instance = null;
    }

    public void startExecutor()
    {
        if(executor != null)
        {
            shutdownExecutor();
        }

        // A pool of one thread means queued loads never overlap.
        executor = Executors.newFixedThreadPool(1);
    }

    public void shutdownExecutor()
    {
        if(executor != null)
        {
            executor.shutdown();
        }

        context = null;
    }

    public void setCallback(OnSelectionChangedListener l){
        this.callback = l;
    }

    /**
     * Needs startExecutor to have run first. After shutdownExecutor, submit throws
     * RejectedExecutionException.
     */
    public void submitTask()
    {
        executor.submit(new LoadTask());
    }

    class LoadTask implements Runnable {

        @Override
        public void run() {
            // The context is read when the task runs, so it is the one set by the latest init, or
            // null if the executor has been shut down since.
            getHandler(TaskExecutor.this).post(new CallbackTask(loader.queryImages(context)));
        }



        class CallbackTask implements Runnable {

            public CallbackTask(MediaCatalog catalog1)
            {
            }

            @Override
            public void run() {
                if(callback != null){
                    // The delivered catalog is queried again on the handler thread.
                    callback.onSelectionChanged(new MediaImageQuery().queryImages(context));
                }
            }
        }
    }

    public static Handler getHandler(TaskExecutor executor)
    {
        return executor.handler;
    }
}
