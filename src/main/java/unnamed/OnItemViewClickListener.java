/*
 * Callback that receives the clicked item's position together with its view.
 */
package unnamed;

import android.view.View;

public interface OnItemViewClickListener {
    void onItemClick(int position, View item);
}
