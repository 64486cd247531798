package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Lomo look: a colour strip and a vignette.
 */
public class LomoFilter extends PreviewLoaderHost {
    public LomoFilter(Context context) {
        super(context, shader("    v = map(T2, v) * vignette(T3);"));
        addTextureResource(R.drawable.lomo_map);
        addTextureResource(R.drawable.vignette_map);
    }
}
