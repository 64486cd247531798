package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Lord Kelvin look: a colour strip.
 */
public class LordKelvinFilter extends PreviewLoaderHost {
    public LordKelvinFilter(Context context) {
        super(context, shader("    v = map(T2, v);"));
        addTextureResource(R.drawable.kelvin_map);
    }
}
