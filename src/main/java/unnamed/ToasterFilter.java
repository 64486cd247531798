package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Toaster look: a little metal texture, soft-light and curve strips, a warm vignette, then
 * a colour shift strip.
 */
public class ToasterFilter extends PreviewLoaderHost {
    public ToasterFilter(Context context) {
        super(context, shader("    v = map(T4, map(T3, mix(v, v * at(T2), 0.3)));\n"
                + "    v = map(T6, v * vignette(T5));"));
        addTextureResource(R.drawable.toaster_metal);
        addTextureResource(R.drawable.toaster_soft_light);
        addTextureResource(R.drawable.toaster_curves);
        addTextureResource(R.drawable.toaster_overlay_map_warm);
        addTextureResource(R.drawable.toaster_color_shift);
    }
}
