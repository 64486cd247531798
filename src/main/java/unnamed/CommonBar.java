/*
 * A bar inflated from view_common_bar whose reset, gradient and shadow items report positions 0, 3
 * and 4 to one registered listener. Construction inflates the layout, finds the three items and
 * wraps each one in an ItemClickListener that holds its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.Royale.blazing.RPE.R;

public class CommonBar extends RelativeLayout {
    public OnCommonClickListener listener;
    public View resetItem, gradientItem, shadowItem;

    public CommonBar(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this bar and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.view_common_bar, this, true);

        resetItem = findViewById(R.id.item_reset);
        bindClick(resetItem, 0);
        gradientItem = findViewById(R.id.item_gradient);
        bindClick(gradientItem, 3);
        shadowItem = findViewById(R.id.item_shadow);
        bindClick(shadowItem, 4);
    }

    /**
     * Replaces any earlier listener; passing null makes item clicks do nothing.
     */
    public void setOnCommonClickedListener(OnCommonClickListener listener) {
        this.listener = listener;
    }

    public final void bindClick(View item, int position) {
        item.setOnClickListener(new ItemClickListener(position));
    }

    public interface OnCommonClickListener {
        void onItemClicked(int i);
    }

    /**
     * As an inner class it reads listener at click time, so a listener set after init still
     * receives clicks.
     */
    class ItemClickListener implements OnClickListener {
        public final int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicked(position);
            }
        }
    }
}
