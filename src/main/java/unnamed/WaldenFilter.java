package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Walden look: a colour strip and a vignette.
 */
public class WaldenFilter extends PreviewLoaderHost {
    public WaldenFilter(Context context) {
        super(context, shader("    v = map(T2, v) * vignette(T3);"));
        addTextureResource(R.drawable.walden_map);
        addTextureResource(R.drawable.vignette_map);
    }
}
