package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Hudson look: half of a background texture multiplied in, then two colour strips.
 */
public class HudsonFilter extends PreviewLoaderHost {
    public HudsonFilter(Context context) {
        super(context, shader(BACKGROUND_AND_MAPS));
        addTextureResource(R.drawable.hudson_background);
        addTextureResource(R.drawable.overlay_map);
        addTextureResource(R.drawable.hudson_map);
    }
}
