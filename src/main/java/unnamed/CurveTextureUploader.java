/*
 * Builds a 256x1 RGBA lookup texture from the owner's tone curves and uploads it into
 * owner.textures[0] on texture unit 3. Because it issues GLES20 calls, it must run on the thread
 * that holds the GL context. The texture is bound even when any of the four curves has fewer than
 * 256 entries, but its contents are then left unchanged.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class CurveTextureUploader implements Runnable {

    public final ToneCurveFilter owner;

    public CurveTextureUploader(ToneCurveFilter owner) {
        this.owner = owner;
    }

    public void run() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, owner.textures[0]);
        // Each curve is read at indices 0 to 255, so a shorter curve would fail inside the loop.
        if(owner.blueCurve.size() >= 256 && owner.greenCurve.size() >= 256 && owner.redCurve.size() >= 256 && owner.rgbCurve.size() >= 256) {
            // 256x1 RGBA lookup texture: each channel is the index plus the channel and RGB curve offsets
            byte[] bytes = new byte[1024];

            for(int x = 0; x < 256; ++x) {
                float value = owner.rgbCurve.get(x) + (owner.redCurve.get(x) + (float)x);
                // Clamped before the byte cast so overflow saturates; for x = 10, an RGB offset of
                // 5 and a red offset of 250 give 265, stored as 255.
                value = Math.min(Math.max(value, 0.0F), 255.0F);
                bytes[x * 4] = (byte)((int)value & 255);
                value = owner.rgbCurve.get(x) + (owner.greenCurve.get(x) + (float)x);
                value = Math.min(Math.max(value, 0.0F), 255.0F);
                bytes[x * 4 + 1] = (byte)((int)value & 255);
                value = owner.rgbCurve.get(x) + ((float)x + owner.blueCurve.get(x));
                value = Math.min(Math.max(value, 0.0F), 255.0F);
                bytes[x * 4 + 2] = (byte)((int)value & 255);
                // A byte of -1 is 0xFF, so alpha is always fully opaque.
                bytes[x * 4 + 3] = (byte)-1;
            }

            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(bytes));
        }

    }
}
