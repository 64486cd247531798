/*
 * Writes a bitmap to a file on a single background thread and reports the result on the thread
 * that created the saver. Callers run init once, then setup and setCallback, then saveBitmap. Each
 * save task copies those fields when it is submitted, so the saver can be reconfigured while
 * earlier saves run. Success and failure come back through the Handler created with the instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageSaver {

    public Context context;
    public Bitmap bitmap;
    public String path;
    public Bitmap.CompressFormat format;
    public SaveCallback callback;
    public ExecutorService executor;
    /**
     * The shared saver; it is created by init and cleared by release, and getInstance returns null
     * outside that window.
     */
    public static ImageSaver instance;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so init must run on a
     * thread with a Looper, and the callbacks are delivered there.
     */
    public final Handler handler = new Handler();

    public static ImageSaver getInstance() {
        return instance;
    }

    /**
     * After release, the next init builds a new instance with a new Handler and executor.
     */
    public static void release() {
        ImageSaver saver = getInstance();
        if (saver != null) {
            saver.stopExecutor();
        }
        instance = null;
    }

    /**
     * One worker thread runs saves one at a time in the order they were submitted.
     */
    public void startExecutor() {
        if (executor != null) {
            stopExecutor();
        }
        executor = Executors.newFixedThreadPool(1);
    }

    /**
     * shutdown lets tasks that are already queued finish, but any later submit on this executor
     * throws RejectedExecutionException. Clearing context and bitmap does not reach queued tasks,
     * because they hold their own copies.
     */
    public void stopExecutor() {
        if (executor != null) {
            executor.shutdown();
        }
        this.context = null;
        this.bitmap = null;
    }

    /**
     * Calling init again keeps the instance but replaces its executor. The context argument is not
     * stored here; setup supplies it.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ImageSaver();
        }
        instance.startExecutor();
    }

    /**
     * Must run before saveBitmap, because the submitted task copies these fields at that moment.
     */
    public void setup(Context context, Bitmap bitmap, String savePath, Bitmap.CompressFormat format) {
        this.bitmap = bitmap;
        this.context = context;
        this.path = savePath;
        this.format = format;
    }

    public void setCallback(SaveCallback callback) {
        this.callback = callback;
    }

    public void saveBitmap() {
        // Throws NullPointerException before init. The task takes context, bitmap, path, format
        // and callback when it is submitted, so a later setup or release does not reach it.
        executor.submit(this.new SaveRunnable());
    }

    /**
     * Posted through the Handler, so onFailure runs on the Handler's thread rather than the
     * worker.
     */
    class ErrorRunnable implements Runnable {

        public final SaveCallback callback;
        public final Exception error;

        public ErrorRunnable(SaveCallback callback, Exception error) {
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void run() {
            callback.onFailure(error);
        }
    }

    /**
     * Carries the written path and its content Uri to onSuccess on the Handler's thread.
     */
    class SuccessRunnable implements Runnable {

        public final SaveCallback callback;
        public final String path;
        public final Uri uri;

        public SuccessRunnable(SaveCallback callback, String path, Uri uri) {
            this.callback = callback;
            this.path = path;
            this.uri = uri;
        }

        @Override
        public void run() {
            callback.onSuccess(path, uri);
        }
    }

    class SaveRunnable implements Runnable {
        /**
         * These initializers run when the task is constructed, on the thread that calls
         * saveBitmap, not when the worker runs it.
         */
        public final Context context = ImageSaver.this.context;
        public final Bitmap bitmap = ImageSaver.this.bitmap;
        public final String path = ImageSaver.this.path;
        public final Bitmap.CompressFormat format = ImageSaver.this.format;
        public final SaveCallback callback = ImageSaver.this.callback;

        @Override
        public void run() {
            Exception occurredException = null;
            FileOutputStream fileOutputStream = null;

            try {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The whole image is compressed into memory at quality 100 before any file is
                // opened, so a failing compress leaves no file behind.
                bitmap.compress(format, 100, stream);
                byte[] buffer = stream.toByteArray();

                fileOutputStream = new FileOutputStream(path);
                fileOutputStream.write(buffer, 0, buffer.length);
                // The finally block closes the stream again; that second close matters only when
                // write throws before this line.
                fileOutputStream.close();
                stream.close();


                // A content Uri, not a file Uri, so that a share intent may carry it.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));

                // A task with a callback posts exactly one of success or failure; a null callback
                // means the result is not reported.
                if (callback != null) {
                    getHandler(ImageSaver.this).post(new SuccessRunnable(callback, path, uri));
                }
            } catch (Exception e) {
                // This also catches a NullPointerException from an unset bitmap or context, and an
                // IllegalArgumentException from getUriForFile. In the second case the file has
                // already been written, yet failure is reported. An Error such as OutOfMemoryError
                // is not caught, so it posts no callback.
                occurredException = e;
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (callback != null && occurredException != null) {
                    getHandler(ImageSaver.this).post(
                            new ErrorRunnable(callback, occurredException));
                }
            }
        }
    }

    /**
     * Static accessor to the instance's Handler, which the inner tasks use for posting.
     */
    public static Handler getHandler(ImageSaver saver) {
        return saver.handler;
    }

}
