/*
 * Holds an image URI together with a rotation in degrees and a mirror flag.
 */
package unnamed;

import android.net.Uri;

public class RotatableUri {
    public boolean mirrored = false;
    public int rotation = 0;
    public Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getRotation() {
        // Only one 360 is taken off, and the result is stored back: 450 reads as 90, 720 as 360,
        // and negative values stay as they are.
        if (this.rotation >= 360) {
            this.rotation -= 360;
        }
        return this.rotation;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isMirrored() {
        return this.mirrored;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
