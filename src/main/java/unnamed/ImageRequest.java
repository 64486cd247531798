/*
 * Bundles a context, a media item and a bitmap callback into one request. Its media path is the
 * item's thumbnail path, looked up by media ID through the context's content resolver. Two
 * requests count as equal when their media IDs match, ignoring case.
 */
package unnamed;

import android.content.Context;

public class ImageRequest {

    public BitmapCallback listener = null;
    public MediaImageItem mediaItem;
    public Context context;

    public ImageRequest(Context ctx, MediaImageItem mediaItem, BitmapCallback listener) {
        this.listener = listener;
        this.mediaItem = mediaItem;
        this.context = ctx;
    }

    public BitmapCallback getListener() {
        return this.listener;
    }

    public String getMediaPath() {
        // Queried on every call and never cached, so each call goes through the content resolver
        // again.
        return mediaItem.queryThumbnailPathById(context.getContentResolver(),mediaItem.getMediaId());
    }

    public Context getContext() {
        return this.context;
    }

    public String getImageId() {
        return mediaItem.getMediaId();
    }

    public MediaImageItem getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass is never equal to a plain
        // ImageRequest.
        if (ImageRequest.class != obj.getClass()) {
            return false;
        }
        ImageRequest other = (ImageRequest) obj;
        // Only the media ID is compared; callback and context are ignored, so requests for the
        // same image from different callers are equal, e.g. IDs "ab" and "AB" also match.
        if (mediaItem.getMediaId().equalsIgnoreCase(other.getMediaItem().getMediaId())) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ImageRequest MediaItem.ImgId=" + mediaItem.getMediaId();
    }
}
