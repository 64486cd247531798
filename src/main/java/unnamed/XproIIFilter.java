package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The X-Pro II look: a colour strip and a vignette.
 */
public class XproIIFilter extends PreviewLoaderHost {
    public XproIIFilter(Context context) {
        super(context, shader("    v = map(T2, v) * vignette(T3);"));
        addTextureResource(R.drawable.xpro_map);
        addTextureResource(R.drawable.vignette_map);
    }
}
