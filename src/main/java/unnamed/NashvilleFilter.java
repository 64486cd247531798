/*
 * Builds a filter that looks each colour channel up in one strip texture loaded from a drawable.
 */
package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The Nashville look: a colour strip.
 */
public class NashvilleFilter extends PreviewLoaderHost {
    public NashvilleFilter(Context context) {
        super(context, shader("    v = map(T2, v);"));
        // This one resource becomes T2, the first extra texture.
        addTextureResource(R.drawable.nashville_map);
    }
}
