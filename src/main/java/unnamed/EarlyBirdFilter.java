package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Earlybird look: two curve strips and a vignette, a blowout fading out towards the
 * corners, then a colour strip.
 */
public class EarlyBirdFilter extends PreviewLoaderHost {
    public EarlyBirdFilter(Context context) {
        super(context, shader("    v = map(T3, map(T2, v)) * vignette(T4);\n"
                + "    v = mix(map(T5, v), v, smoothstep(0.0, 1.0, edge()));\n"
                + "    v = map(T6, v);"));
        addTextureResource(R.drawable.earlybird_curves);
        addTextureResource(R.drawable.earlybird_overlay_map);
        addTextureResource(R.drawable.vignette_map);
        addTextureResource(R.drawable.earlybird_blowout);
        addTextureResource(R.drawable.earlybird_map);
    }
}
