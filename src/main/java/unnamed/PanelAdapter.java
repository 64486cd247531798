/*
 * Feeds a list or grid with one ImageView per entry of the activity's static maskIcons array, and
 * uses each entry's position as its id. Each cell only swaps in the drawable for its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import research.visulizations.collagemakerphotoeditor.activity.editor_FreeCollageActivity;

/**
 * The free collage's mask icons, one image per cell. Made as a field initializer, so the
 * constructor touches no resources.
 */
public class PanelAdapter extends BaseAdapter {
    public final editor_FreeCollageActivity activity;

    public PanelAdapter(editor_FreeCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return editor_FreeCollageActivity.maskIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return editor_FreeCollageActivity.maskIcons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convert view of any other type is ignored, and a fresh ImageView is built with the
        // activity as its context.
        ImageView icon = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        icon.setImageResource(editor_FreeCollageActivity.maskIcons[position]);
        return icon;
    }
}
