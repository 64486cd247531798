/*
 * Runnable that sets one float shader uniform with glUniform1f when run. owner is stored but not
 * read.
 */
package unnamed;

import android.opengl.GLES20;

public class UniformFloatSetter implements Runnable {
    public final ShaderProgram owner;
    public final int location;
    public final float value;

    public UniformFloatSetter(ShaderProgram owner, int location, float value){
        this.owner = owner;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        // Needs a current GL context on the calling thread. It affects whichever program is in use
        // at that moment.
        GLES20.glUniform1f(this.location, this.value);
    }
}
