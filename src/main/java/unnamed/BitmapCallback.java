package unnamed;

import android.graphics.Bitmap;

/** Receives a bitmap together with a path string. */
public interface BitmapCallback {
	/**
	 * Receives the bitmap and its path together in a single call.
	 */
	public void onImageReady(final Bitmap bitmap, final String uriPath);
}
