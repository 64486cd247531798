/*
 * Inflates the bar's layout into itself and gives each of the two buttons its own
 * ItemClickListener, bound to the matching TopBarItem. A click reaches the listener field only if
 * one has been set, so clicks made before setOnTemplateTopBarListener are dropped.
 */
package research.visulizations.collagemakerphotoeditor.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.Royale.blazing.RPE.R;

/**
 * Top bar of the editors: a back button and a share button, each forwarded as a TopBarItem to the
 * registered listener.
 */
public class TemplateTopBar extends FrameLayout {

    public enum TopBarItem {
        TOP_SHARE, TOP_BACK
    }

    public interface OnTemplateTopBarListener {
        void onTopBarItemClick(TopBarItem item);
    }

    public OnTemplateTopBarListener listener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true makes the bar the parent, so the findViewById calls
        // below find both buttons; if the layout lacks either id, findViewById returns null and
        // setOnClickListener throws.
        LayoutInflater.from(context).inflate(R.layout.template_top_bar, this, true);
        findViewById(R.id.top_share).setOnClickListener(new ItemClickListener(TopBarItem.TOP_SHARE));
        findViewById(R.id.top_back).setOnClickListener(new ItemClickListener(TopBarItem.TOP_BACK));
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * As an inner class, it reads the outer listener field at click time, so a listener set or
     * replaced later also serves buttons already wired.
     */
    class ItemClickListener implements OnClickListener {
        public final TopBarItem item;

        ItemClickListener(TopBarItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onTopBarItemClick(item);
            }
        }
    }
}
