package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Valencia look: a colour strip, half mixed with a gradient by luminance.
 */
public class ValenciaFilter extends PreviewLoaderHost {
    public ValenciaFilter(Context context) {
        super(context, shader("    v = map(T2, v);\n"
                + "    v = mix(v, map(T3, vec3(dot(v, luma))), 0.5);"));
        addTextureResource(R.drawable.valencia_map);
        addTextureResource(R.drawable.valencia_gradient_map);
    }
}
