package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Rise look: half of a background texture multiplied in, then two colour strips.
 */
public class RiseFilter extends PreviewLoaderHost {
    public RiseFilter(Context context) {
        super(context, shader(BACKGROUND_AND_MAPS));
        addTextureResource(R.drawable.blackboard);
        addTextureResource(R.drawable.overlay_map);
        addTextureResource(R.drawable.rise_map);
    }
}
