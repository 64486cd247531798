package unnamed;

import android.content.Context;

import com.Royale.blazing.RPE.R;

/**
 * The "1977" look: a colour strip, then a blowout strip that fades out towards the corners.
 */
public class Filter1977 extends PreviewLoaderHost {
    public Filter1977(Context context) {
        super(context, shader("    v = map(T2, v);\n"
                + "    v = mix(map(T3, v), v, smoothstep(0.0, 1.0, edge()));"));
        addTextureResource(R.drawable.nmap);
        addTextureResource(R.drawable.nblowout);
    }
}
