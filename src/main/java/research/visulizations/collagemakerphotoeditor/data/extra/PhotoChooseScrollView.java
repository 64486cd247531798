/*
 * Keeps two sequences in the same order, the thumbnails in strip and the items list, so one index
 * addresses both. addPhoto appends to both and scrolls to the end, and a thumbnail's click removes
 * the pair at its current position. getChosenUris and getChosenMediaItems build new lists, while
 * the callback receives the live list.
 */
package research.visulizations.collagemakerphotoeditor.data.extra;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MediaImageItem;

/**
 * The strip of chosen photos in PhotoChooseBarView, in the order they were chosen. Tapping a
 * photo takes it out again; every change is reported to the SelectionCallback.
 */
public class PhotoChooseScrollView extends HorizontalScrollView {
    public final LinearLayout strip;
    public final List<MediaImageItem> items = new ArrayList<>();
    public SelectionCallback callback;

    public interface SelectionCallback {
        void onItemsChanged(Object items);
    }

    public PhotoChooseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    public void addPhoto(final MediaImageItem item) {
        // Thumbnails are square and as tall as the strip. Before layout the height is 0, so 60 dp
        // is used instead, which is 120 px at density 2.
        int size = getHeight() > 0 ? getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setPadding(4, 4, 4, 4);
        image.setImageBitmap(item.getThumbnail(getContext()));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at click time, because earlier removals shift the
                // children and a captured index would go stale.
                int i = strip.indexOfChild(view);
                strip.removeViewAt(i);
                items.remove(i);
                notifyChanged();
            }
        });
        strip.addView(image, new LinearLayout.LayoutParams(size, size));
        // There is no duplicate check, so adding the same item twice shows it twice.
        items.add(item);
        notifyChanged();
        // Scrolls to the end so the newest thumbnail is in view.
        fullScroll(FOCUS_RIGHT);
    }

    public final void notifyChanged() {
        if (callback != null) {
            // The live list is passed, not a copy, so later changes show through it.
            callback.onItemsChanged(items);
        }
    }

    public int getCount() {
        return items.size();
    }

    public List<Uri> getChosenUris() {
        List<Uri> uris = new ArrayList<>();
        for (MediaImageItem item : items) {
            uris.add(item.getUri());
        }
        return uris;
    }

    public List<MediaImageItem> getChosenMediaItems() {
        return new ArrayList<>(items);
    }
}
