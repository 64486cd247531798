package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Amaro look: half of a background texture multiplied in, then two colour strips.
 */
public class AmaroFilter extends PreviewLoaderHost {
    public AmaroFilter(Context context) {
        super(context, shader(BACKGROUND_AND_MAPS));
        addTextureResource(R.drawable.blackboard);
        addTextureResource(R.drawable.overlay_map);
        addTextureResource(R.drawable.amaro_map);
    }
}
