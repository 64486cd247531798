package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Inkwell look: black and white through a tone strip.
 */
public class InkwellFilter extends PreviewLoaderHost {
    public InkwellFilter(Context context) {
        super(context, shader("    v = map(T2, vec3(dot(v, luma)));"));
        addTextureResource(R.drawable.inkwell_map);
    }
}
