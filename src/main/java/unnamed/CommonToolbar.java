/*
 * Inflates a toolbar layout into this RelativeLayout, finds seven item views and gives each a
 * click listener that carries a fixed index. A click forwards that index to whichever
 * OnCommonClickListener is set at the moment of the click, so the listener may be set before or
 * after construction. With no listener set, clicks are ignored.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.Royale.blazing.RPE.R;

public class CommonToolbar extends RelativeLayout {
    public View resetItem;
    public View scaleItem;
    public View gradientItem;
    public View blurItem;
    public View shadowItem;
    public View randomItem;
    public View borderItem;
    public OnCommonClickListener listener;

    public CommonToolbar(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Indices are 0 reset, 1 scale, 2 blur, 3 gradient, 4 shadow, 5 random and 6 border.
     * Listeners must switch on these numbers, not on the view order.
     */
    public final void initLayout(Context mContext) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the items under this view, which the
        // findViewById calls below rely on; an id absent from the layout yields null and
        // bindClickListener then throws a NullPointerException.
        layoutInflater.inflate(R.layout.view_free_common, this, true);
        this.resetItem = findViewById(R.id.item_reset);
        bindClickListener(this.resetItem, 0);
        this.scaleItem = findViewById(R.id.item_scale);
        bindClickListener(this.scaleItem, 1);
        this.blurItem = findViewById(R.id.item_blur);
        bindClickListener(this.blurItem, 2);
        this.gradientItem = findViewById(R.id.item_gradient);
        bindClickListener(this.gradientItem, 3);
        this.randomItem = findViewById(R.id.item_random);
        bindClickListener(this.randomItem, 5);
        this.shadowItem = findViewById(R.id.item_shadow);
        bindClickListener(this.shadowItem, 4);
        this.borderItem = findViewById(R.id.item_border);
        bindClickListener(this.borderItem, 6);

    }

    public void setOnCommonClickedListener(OnCommonClickListener clickListener) {
        listener = clickListener;
    }

    public final void bindClickListener(View view, int position) {
        // Each call makes a new ItemClickListener holding the position and replaces any click
        // listener the view already had.
        view.setOnClickListener(new ItemClickListener(position));
    }

   public interface OnCommonClickListener {
        public void onItemClicked(int i);
    }

    class ItemClickListener implements View.OnClickListener {
        public final int position;
        public ItemClickListener(int i) {
            position = i;
        }

        public void onClick(View view) {
            // The field is read on every click rather than captured at bind time, so replacing or
            // clearing the listener takes effect on the next click.
            OnCommonClickListener listener = CommonToolbar.this.listener;
            if (listener != null) {
                listener.onItemClicked(position);
            }
        }
    }
}
