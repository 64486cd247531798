package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Hefe look: edge burn and colour strip, a gradient by luminance, a soft-light strip and a
 * little of a metal texture.
 */
public class HefeFilter extends PreviewLoaderHost {
    public HefeFilter(Context context) {
        super(context, shader("    v = map(T3, v * at(T2));\n"
                + "    v = map(T5, mix(v, map(T4, vec3(dot(v, luma))), 0.5));\n"
                + "    v = mix(v, v * at(T6), 0.3);"));
        addTextureResource(R.drawable.edge_burn);
        addTextureResource(R.drawable.hefe_map);
        addTextureResource(R.drawable.hefe_gradient_map);
        addTextureResource(R.drawable.hefe_soft_light);
        addTextureResource(R.drawable.hefe_metal);
    }
}
