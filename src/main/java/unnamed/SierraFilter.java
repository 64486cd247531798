package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Sierra look: half of a vignette texture multiplied in, then two colour strips.
 */
public class SierraFilter extends PreviewLoaderHost {
    public SierraFilter(Context context) {
        super(context, shader(BACKGROUND_AND_MAPS));
        addTextureResource(R.drawable.sierra_vignette);
        addTextureResource(R.drawable.overlay_map);
        addTextureResource(R.drawable.sierra_map);
    }
}
