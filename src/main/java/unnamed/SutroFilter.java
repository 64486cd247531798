package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Sutro look: a little metal texture and a vignette, a soft-light strip, edge burn, then a
 * curve strip.
 */
public class SutroFilter extends PreviewLoaderHost {
    public SutroFilter(Context context) {
        super(context, shader("    v = mix(v, v * at(T3), 0.3) * vignette(T2);\n"
                + "    v = map(T4, v) * at(T5);\n"
                + "    v = map(T6, v);"));
        addTextureResource(R.drawable.vignette_map);
        addTextureResource(R.drawable.sutro_metal);
        addTextureResource(R.drawable.soft_light);
        addTextureResource(R.drawable.sutro_edge_burn);
        addTextureResource(R.drawable.sutro_curves);
    }
}
