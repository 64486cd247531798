/*
 * Click handler for one background choice. It stores the picked drawable resource in the collage
 * activity's selectedIndex and applies it as textName's background.
 */
package unnamed;

import android.view.View;

public class BackgroundSelectClickListener implements View.OnClickListener {
    public final int index;
    public final CollageActivity.BackgroundAdapter holder;

    public BackgroundSelectClickListener(CollageActivity.BackgroundAdapter holder, int index){
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {

        // Index 0 clears the background
        if (index == 0) {
            this.holder.collageActivity.selectedIndex = 0;
            this.holder.collageActivity.textName.setBackgroundResource(0);
        } else {
            // Other positions look up backgroundResIds, so index must lie within that array.
            // selectedIndex then holds a resource ID, not the position.
            this.holder.collageActivity.selectedIndex = this.holder.collageActivity.backgroundResIds[index];
            this.holder.collageActivity.textName.setBackgroundResource(this.holder.collageActivity.selectedIndex);

        }
    }
}
